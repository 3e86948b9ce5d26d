/*
 * BaseProjectSyncException subtype that needs a message and inherits the project id.
 */
package com.dratavo.editor.exceptions;

public class EmptyOperationsException extends BaseProjectSyncException {
    public EmptyOperationsException(String message) {
        super(message);
    }
}
