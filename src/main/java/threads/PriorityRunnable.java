package threads;

final class PriorityRunnable implements Runnable {
    private final Runnable delegate;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        // Always sets priority 0; the priority passed to the constructor is ignored.
        android.os.Process.setThreadPriority(0);
        delegate.run();
    }
}
