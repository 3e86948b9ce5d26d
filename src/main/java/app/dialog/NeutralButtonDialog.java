/*
 * Builds a dialog with a single neutral button that forwards clicks to a caller-set listener, with
 * an optional title. A non-empty title set through setTitle is applied after defaultTitle, so it
 * replaces it. When both are empty, no title is set.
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

public class NeutralButtonDialog extends BaseDialogFragment2 {

    private String title;
    private String defaultTitle;
    private DialogInterface.OnClickListener listener;

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setListener(final DialogInterface.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Activity activity = getActivity();

        final AlertDialog.Builder builder = new CustomTitleDialogBuilder(activity, TextIds.textTwo);

        // The two setTitle calls run in order, so a later non-empty value overwrites an earlier
        // one.
        if (!TextUtils.isEmpty(defaultTitle)) {
            builder.setTitle(defaultTitle);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // The listener may be null, which is passed to the builder unchanged.
        builder.setNeutralButton(activity.getResources().getString(AppStrings.neutralText), listener);

        return builder.create();
    }

}
