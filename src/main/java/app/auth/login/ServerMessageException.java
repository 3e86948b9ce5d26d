/*
 * Checked exception carrying optional display text, null unless set, for showLoginError.
 */
package app.auth.login;

public class ServerMessageException extends Exception {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
