/*
 * Checked exception raised when a recipient is already selected; it carries an isHost flag and a
 * string resource id for its error text.
 */
package com.dalreza.s2s.model.exception;

import com.dratavo.R;

public class RecipientSelectedException extends Exception {
    public boolean isHost;

    public RecipientSelectedException(boolean isHost) {
        super();
        this.isHost = isHost;
    }

    /**
     * Leaves isHost at its default of false, and like the other constructor passes no detail
     * message.
     */
    public RecipientSelectedException() {
        super();
    }

    public int getErrorRes() {
        return R.string.s2s_email_selected_error;
    }
}
