package editor;

/**
 * Utility class that could perform some action is counter reaches a threshold number of
 * failed (or lost) ticks.
 * <p>
 * When timer starts the counter is set to 0, after each failed call  - incremented by one.
 * Each successful event call resets the counter to -1
 * <p>
 */
public class RetryCounter {
    private int count = -1;

    private Countable callback;
    public RetryCounter(Countable callback) {
        this.callback = callback;
    }

    void start() {
        count = 0;
    }

    public void tick() {
        if (count >= 0) {
            count++;
        }
        if (count >= 3) {
            callback.onThreshold();
        }
    }

    public void stop() {
        count = -1;
    }

    public interface Countable {
        void onThreshold();
    }
}
