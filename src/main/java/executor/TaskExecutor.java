package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's worker thread: tasks run one at a time, in the order given. */
public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "task-executor");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    /** Queues the task on the worker thread; the tag is the caller's and is not used here. */
    public static void execute(Runnable task, Object tag) {
        EXECUTOR.execute(task);
    }
}
