/*
 * Checked exception carrying a code and a user id in public, mutable fields.
 */
package com.dalreza.login_screen.model.exceptions;

public class ResetPasswordException extends Exception {

    public String code;
    public String userId;

    public ResetPasswordException(String code, String userId) {
        this.code = code;
        this.userId = userId;
    }

}
