/*
 * Fetch error that keeps the HTTP status code alongside the message and optional cause, readable
 * through getStatusCode().
 */
package app.remoteconfig;

public class FetchHttpException extends FetchException {

    private final int statusCode;

    public FetchHttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public FetchHttpException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
