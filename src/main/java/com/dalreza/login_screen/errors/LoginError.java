/*
 * Exception for login failures that holds either a user-facing message or a dialog code; dialog
 * stays -1 when it is built from a message.
 */
package com.dalreza.login_screen.errors;

public class LoginError extends Exception {
    public static final int DIALOG_UPDATE = 0;
    public static final int DIALOG_NEW_VERSION = 1;

    private int dialog = -1;

    public LoginError(int dialog) {
        this.dialog = dialog;
    }

    public LoginError(String message) {
        super(message);
    }

    public int getDialog() {
        return dialog;
    }
}
