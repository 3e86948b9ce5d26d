/*
 * Alert dialog fragment with a title and two buttons. The caller may set the title beforehand.
 * Both buttons share the one listener given to setClickListener before the dialog is created, so
 * that listener must tell them apart by its which argument.
 */
package com.dratavo.editor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratavo.common_uses.CustomTitleDialogBuilder;
import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.R;

public class AccessDeniedDialog extends BaseDialogFragment {
    /**
     * Title and listener are kept only in memory and not in the arguments bundle, so a fragment
     * the system recreates starts with both null.
     */
    private String title;

    private DialogInterface.OnClickListener clickListener;

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Create access denied dialog.
     *
     * @param savedInstanceState instance state
     * @return created dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();

        AlertDialog.Builder builder = new CustomTitleDialogBuilder(activity, R.style.DrataVoDialog);

        // TextUtils.isEmpty covers both a null title and an empty one, and either falls back to
        // the resource title.
        builder.setTitle(TextUtils.isEmpty(title)
                        ? activity.getResources().getString(R.string.dialog_factory_access_denied_project_busy) : title)
                .setPositiveButton(activity.getResources().getString(R.string.dialog_factory_btn_receive_access), clickListener)
                .setNegativeButton(R.string.dialog_factory_close, clickListener);

        return builder.create();
    }

}
