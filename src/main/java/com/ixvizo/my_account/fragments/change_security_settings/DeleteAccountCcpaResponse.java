/*
 * Holds the text of a delete-account CCPA response, with equality and hashing based only on that
 * text.
 */
package com.ixvizo.my_account.fragments.change_security_settings;

import com.google.gson.annotations.Expose;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountCcpaResponse {

    /**
     * Gson fills this from JSON when exposed fields are read; if the JSON lacks it, it stays null.
     */
    @Expose
    private String text;

    public final String getText() {
        return this.text;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteAccountCcpaResponse)) {
            return false;
        }
        DeleteAccountCcpaResponse deleteAccountCcpaResponse = (DeleteAccountCcpaResponse) other;
        return Intrinsics.areEqual(this.text, deleteAccountCcpaResponse.text);
    }

    public int hashCode() {
        String str = this.text;
        // A null text hashes to 0, which matches equals treating two null texts as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public String toString() {
        return "DeleteAccountCcpaResponse(text=" + this.text + ")";
    }
}
