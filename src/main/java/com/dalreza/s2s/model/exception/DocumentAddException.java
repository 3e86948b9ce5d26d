/*
 * Checked exception whose fixed message asks the user to choose another document.
 */
package com.dalreza.s2s.model.exception;

public class DocumentAddException extends Exception {
    public DocumentAddException() {
        super("Please, choose another document");
    }
}
