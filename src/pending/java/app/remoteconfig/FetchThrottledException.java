/*
 * Fetch error for throttling. The one-argument constructor supplies the default message "Fetch was
 * throttled."
 */
package app.remoteconfig;

public class FetchThrottledException extends FetchException {

    public FetchThrottledException(long retryAfterSeconds) {
        this("Fetch was throttled.", retryAfterSeconds);
    }

    public FetchThrottledException(String message, long retryAfterSeconds) {
        super(message);
    }
}
