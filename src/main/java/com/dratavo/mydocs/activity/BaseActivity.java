package com.dratavo.mydocs.activity;

import androidx.annotation.StringRes;

import com.dratavo.common_uses.dialog.DialogFactory;

/**
 * Base of the My Docs screens: they share the permission, payment and protected-project handling
 * of AbstractFragmentActivityWithProgress (and so its injected members).
 */
public abstract class BaseActivity extends AbstractFragmentActivityWithProgress {

    public void showErrorDialog(@StringRes int messageRes) {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), this, messageRes);
    }
}
