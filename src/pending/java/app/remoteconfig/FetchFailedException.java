/*
 * Fetch failure type, carrying only a message and an optional cause.
 */
package app.remoteconfig;

public class FetchFailedException extends FetchException {
    public FetchFailedException(String message) {
        super(message);
    }

    public FetchFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
