/*
 * Contract for views that show a message dialog from a string resource id, plain text, a
 * TextException, or text plus a Bundle, and that show a final dialog from an id or from text.
 */
package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.exception.TextException;

public interface BaseView {
    void showCustomDialog(int messageId);
    void showCustomDialog(String message);
    void showCustomDialog(TextException message);

    void showCustomDialog(String message, Bundle bundle);

    void showFinalDialog(int messageId);
    void showFinalDialog(String message);
}
