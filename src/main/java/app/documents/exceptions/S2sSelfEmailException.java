/*
 * Checked exception for the self-email case. It carries a boolean flag and always points to one
 * fixed string resource.
 */
package app.documents.exceptions;

import com.dratavo.R;

public class S2sSelfEmailException extends Exception {

    public boolean selfEmail;

    public S2sSelfEmailException(boolean selfEmail) {
        this.selfEmail = selfEmail;
    }

    public int getErrorMessageRes() {
        return R.string.s2s_self_email_error;
    }
}
