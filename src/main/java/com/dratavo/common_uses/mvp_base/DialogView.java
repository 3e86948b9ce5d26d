/*
 * The dialogs a presenter can open on its view: by text, string resource, text with a Bundle,
 * ResolvableException, or a final dialog.
 */
package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import app.exception.ResolvableException;

public interface DialogView {
    void showCustomDialog(String message, Bundle args);

    void showCustomDialog(ResolvableException ex);

    void showFinalDialog(String message);

    void showCustomDialog(int messageRes);

    void showCustomDialog(String message);
}
