/*
 * Checked exception that wraps a cause and also exposes it publicly.
 */
package com.dalreza.my_account.exception;

public class IncorrectPinException extends Exception {
    public Throwable error;

    public IncorrectPinException(Throwable error) {
        super(error);
        this.error = error;
    }
}
