/*
 * Gives action dialogs built on the full-screen base a fixed theme, and sets the custom window
 * animation again after every configuration change.
 */
package com.dratavo.mydocs.dialog;

import android.content.res.Configuration;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractActionsFullScreenDialogFragment;

public abstract class AbstractActionsDialogFragment extends AbstractActionsFullScreenDialogFragment {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getDialog() is null before the dialog is created and after it is torn down, so the
        // animation is set only when one exists.
        if (getDialog() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.CustomAnimation);
        }
    }

    @Override
    public int getTheme() {
        return R.style.ActionListDialogTheme;
    }
}
