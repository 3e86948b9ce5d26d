/*
 * Common base for fetch errors, passing a message and optional cause to BaseException.
 */
package app.remoteconfig;

import errors.BaseException;

public class FetchException extends BaseException {
    public FetchException(String message) {
        super(message);
    }

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
