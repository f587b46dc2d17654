// Stand-in for androidx.lifecycle's DispatchQueue: queued runnables run in order; a() is its enqueue step.
package androidx.lifecycle;

import java.util.ArrayDeque;

public class DispatchQueue {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean isDraining;

    /** Queues the runnable and drains the queue. */
    public static void a(DispatchQueue dispatchQueue, Runnable runnable) {
        dispatchQueue.enqueue(runnable);
    }

    private void enqueue(Runnable runnable) {
        if (!queue.offer(runnable)) {
            throw new IllegalStateException("cannot enqueue any more runnables");
        }
        drainQueue();
    }

    /** Runs the queued runnables in order; a runnable queued while draining runs in the same pass. */
    private void drainQueue() {
        if (isDraining) {
            return;
        }
        isDraining = true;
        try {
            Runnable next;
            while ((next = queue.poll()) != null) {
                next.run();
            }
        } finally {
            isDraining = false;
        }
    }
}
