/*
 * Collects Runnables with priorities and later posts them all to one Handler, highest priority
 * first. Nothing runs until flush is called, and flush drains the queue.
 */
package app.util;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.PriorityQueue;

public final class OperationQueue {

    private final PriorityQueue<PrioritizedOperation> operations = new PriorityQueue<>();
    /**
     * new Handler() binds to the Looper of the thread that creates this queue, so flushed
     * operations run on that thread.
     */
    private final Handler handler = new Handler();

    public final void enqueue(int priority, @NonNull Runnable operation) {
        // Operations with equal priority have no guaranteed relative order, since PriorityQueue is
        // not stable.
        operations.add(new PrioritizedOperation(priority, operation));
    }

    // Posts the queued operations from the highest priority down and empties the queue.
    public final void flush() {
        while (!operations.isEmpty()) {
            // Example: enqueue(1, a) then enqueue(5, b); flush posts b, then a.
            handler.post(operations.poll().getOperation());
        }
    }

    public final class PrioritizedOperation implements Comparable<PrioritizedOperation> {

        private final int priority;
        @NonNull
        private final Runnable operation;

        public PrioritizedOperation(int priority, @NonNull Runnable operation) {
            this.priority = priority;
            this.operation = operation;
        }

        // Higher priority comes first.
        @Override
        public int compareTo(PrioritizedOperation other) {
            return Integer.compare(other.priority, priority);
        }

        @NonNull
        public final Runnable getOperation() {
            return operation;
        }
    }
}
