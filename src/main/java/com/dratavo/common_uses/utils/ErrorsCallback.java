/*
 * Shows an error dialog from either a message text or a string resource.
 */
package com.dratavo.common_uses.utils;

import androidx.annotation.StringRes;

public interface ErrorsCallback {
    void showErrorDialog(String error);
    void showErrorDialog(@StringRes int stringId);
}
