/*
 * Builds a two-button confirmation dialog whose title falls back to a default string, and sends
 * both button clicks to one caller-supplied listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratavo.common_uses.CustomTitleDialogBuilder;

import app.dialog3.BaseDialogFragment2;

import app.resources2.AppStrings;
import app.resources2.TextIds;

/**
 * This dialog shows a two-button action dialog with a custom title.
 */
public class ConfirmDialog extends BaseDialogFragment2 {
    /**
     * The same listener serves both buttons, so it must tell them apart by the button id it is
     * given (positive or negative).
     */
    private DialogInterface.OnClickListener listener;
    private String title;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Activity activity = getActivity();

        final AlertDialog.Builder builder = new CustomTitleDialogBuilder(activity, TextIds.textTwo);

        // A null or empty title falls back to the default resource string, so the dialog always
        // shows a title.
        builder.setTitle(TextUtils.isEmpty(title) ?
                activity.getResources().getString(AppStrings.defaultTitle) : title)
                .setPositiveButton(activity.getResources().getString(AppStrings.positiveText), listener)
                .setNegativeButton(AppStrings.negativeText, listener);

        return builder.create();
    }

    /**
     * Call this and setTitle before the dialog is created, because onCreateDialog reads both
     * fields only once.
     */
    public void setListener(final DialogInterface.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * This method sets custom dialog title
     *
     * @param s new dialog title
     */
    public void setTitle(String s) {
        this.title = s;
    }
}
