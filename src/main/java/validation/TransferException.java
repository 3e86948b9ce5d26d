/*
 * IOException subtype that can be built empty, with a message, or with a message and a cause.
 */
package validation;

import java.io.IOException;

public class TransferException extends IOException {
    public TransferException() {
    }

    public TransferException(String message) {
        super(message);
    }

    public TransferException(String message, Throwable cause) {
        super(message, cause);
    }
}
