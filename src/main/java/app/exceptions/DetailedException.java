/*
 * Checked exception whose title and message are held only in its own public fields.
 */
package app.exceptions;

public class DetailedException extends Exception {

    public String title;
    public String message;

    public DetailedException(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
