/*
 * Checked exception with only a no-argument constructor and no message.
 */
package com.dratavo.editor.exceptions;

public class EditorIsLoadedException extends Exception {
    public EditorIsLoadedException() {
    }
}
