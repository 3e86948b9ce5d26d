/*
 * Checked exception for a user entering their own email, with an isHost flag and a string resource
 * id for the error text.
 */
package com.dalreza.s2s.model.exception;

import com.dratavo.R;

public class SelfEmailUsesException extends Exception {
    public boolean isHost;

    public SelfEmailUsesException(boolean isHost) {
        // No detail message is passed, so getMessage returns null; callers show the text behind
        // getError instead.
        super();
        this.isHost = isHost;
    }

    public int getError() {
        return R.string.s2s_self_email_error;
    }
}
