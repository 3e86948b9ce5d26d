/*
 * Checked exception with a fixed message asking the user to pick a different document.
 */
package app.documents.exceptions;

public class ChooseAnotherDocumentException extends Exception {

    public ChooseAnotherDocumentException() {
        super("Please, choose another document");
    }
}
