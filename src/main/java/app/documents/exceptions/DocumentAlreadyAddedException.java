/*
 * Checked exception with a fixed message reporting that the document was already added.
 */
package app.documents.exceptions;

public class DocumentAlreadyAddedException extends Exception {

    public DocumentAlreadyAddedException() {
        super("This document is already added");
    }
}
