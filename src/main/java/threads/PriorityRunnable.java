package threads;

final class PriorityRunnable implements Runnable {
    private final Runnable delegate;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        // Always sets the default priority; the priority passed to the constructor is ignored.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        delegate.run();
    }
}
