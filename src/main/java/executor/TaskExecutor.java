package executor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** The app's worker thread: tasks run one at a time, in the order given. */
public final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "task-executor");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Object, Future<?>> QUEUED = new ConcurrentHashMap<>();

    private TaskExecutor() {
    }

    /**
     * Queues the task. With a tag, a task queued earlier under an equal tag that has not started yet is
     * dropped, so repeated refreshes of one kind run once; a null tag keeps every task.
     */
    public static void execute(Runnable task, Object tag) {
        if (tag == null) {
            EXECUTOR.execute(task);
            return;
        }
        FutureTask<Void> future = new FutureTask<Void>(task, null) {
            @Override
            public void run() {
                QUEUED.remove(tag, this);
                super.run();
            }
        };
        Future<?> older = QUEUED.put(tag, future);
        if (older != null) {
            older.cancel(false);
        }
        EXECUTOR.execute(future);
    }
}
