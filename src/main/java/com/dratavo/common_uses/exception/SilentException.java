/*
 * Checked exception, with or without a message, that adds no state.
 */
package com.dratavo.common_uses.exception;

public class SilentException extends Exception {

    public SilentException() {
    }

    public SilentException(final String message) {
        super(message);
    }
}
