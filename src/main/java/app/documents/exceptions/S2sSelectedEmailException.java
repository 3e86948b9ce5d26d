/*
 * Checked exception for an already-selected email. It carries a boolean flag, which stays false
 * with the no-argument constructor, and maps to one fixed string resource.
 */
package app.documents.exceptions;

import com.dratavo.R;

public class S2sSelectedEmailException extends Exception {

    public boolean selectedEmail;

    public S2sSelectedEmailException(boolean selectedEmail) {
        this.selectedEmail = selectedEmail;
    }

    public S2sSelectedEmailException() {
    }

    public int getErrorMessageRes() {
        return R.string.s2s_email_selected_error;
    }
}
