// Stand-in for an HTTP library's connection-pool cleanup scheduling: timed work run by its own cleanup runnable on an executor.
package scheduler;

import java.util.PriorityQueue;
import java.util.concurrent.Executor;

import app.task.TaskRunnable;

public final class FrameScheduler {
    private static final class Work {
        final long dueNanos;
        final Runnable runnable;

        Work(long dueNanos, Runnable runnable) {
            this.dueNanos = dueNanos;
            this.runnable = runnable;
        }
    }

    private final Executor executor;
    private final PriorityQueue<Work> queue = new PriorityQueue<>((a, b) -> Long.compare(a.dueNanos, b.dueNanos));
    private boolean cleanupRunning;
    /** Runs the due work and waits for the next until none is left. */
    public final Runnable cleanupRunnable = new TaskRunnable(this, 2);

    public FrameScheduler(Executor executor) {
        this.executor = executor;
    }

    /** Queues work due at the System.nanoTime() value dueNanos; starts the cleanup loop unless it runs. */
    public void schedule(long dueNanos, Runnable runnable) {
        synchronized (this) {
            queue.add(new Work(dueNanos, runnable));
            notifyAll();
            if (cleanupRunning) {
                return;
            }
            cleanupRunning = true;
        }
        executor.execute(cleanupRunnable);
    }

    /** Runs the work due at now; returns the nanos until the next work, or -1 when none is left. */
    public long cleanup(long now) {
        while (true) {
            Work work;
            synchronized (this) {
                work = queue.peek();
                if (work == null) {
                    cleanupRunning = false;
                    return -1L;
                }
                if (work.dueNanos > now) {
                    return work.dueNanos - now;
                }
                queue.poll();
            }
            work.runnable.run();
        }
    }
}
