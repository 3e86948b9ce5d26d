/*
 * IOException subtype whose only constructor takes a message.
 */
package validation;

import java.io.IOException;

public final class InvalidDataException extends IOException {
    public InvalidDataException(String message) {
        super(message);
    }
}
