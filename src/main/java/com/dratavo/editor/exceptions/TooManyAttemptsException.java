/*
 * BaseProjectSyncException subtype, built with or without a message, inheriting the project id.
 */
package com.dratavo.editor.exceptions;

public class TooManyAttemptsException extends BaseProjectSyncException {
    public TooManyAttemptsException() {
    }

    public TooManyAttemptsException(String message) {
        super(message);
    }
}
