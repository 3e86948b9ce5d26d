/*
 * IOException subtype, not final, built only with a message.
 */
package validation;

import java.io.IOException;

public class IoFailureException extends IOException {
    public IoFailureException(String message) {
        super(message);
    }
}
