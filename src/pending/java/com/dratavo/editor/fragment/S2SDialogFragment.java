/*
 * Builds an alert dialog for the hosting EditorActivity. Both buttons clear focus on the current
 * overlay and set RESULT_OK; the positive button then saves a draft, while the negative one closes
 * the connection.
 */
package com.dratavo.editor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.editor.activity.EditorActivity;
import com.dratavo.R;
import com.dratavo.widget.OverlayLayout;

public class S2SDialogFragment extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        alertDialog.setTitle(R.string.dialog_s2s_title)
            .setMessage(R.string.dialog_s2s_text)
            .setPositiveButton(R.string.dialog_s2s_btn_pos, (dialog, which) -> {
                EditorActivity editorActivity = (EditorActivity) getActivity();
                // A click can arrive after the fragment has been detached, when getActivity()
                // returns null; in that case nothing is done.
                if (editorActivity == null) {
                    return;
                }
                OverlayLayout overlayLayout = editorActivity.getCurrentOverlayLayout();
                // When there is no current overlay the focus step is skipped, and the result is
                // still set.
                if (overlayLayout != null) {
                    overlayLayout.onFocusCleared();
                }
                editorActivity.setResult(Activity.RESULT_OK);
                editorActivity.saveDraft();
            })
            .setNegativeButton(R.string.dialog_s2s_btn_neg, (dialog, which) -> {
                EditorActivity editorActivity = (EditorActivity) getActivity();
                // Same guard as for the positive button.
                if (editorActivity == null) {
                    return;
                }
                OverlayLayout overlayLayout = editorActivity.getCurrentOverlayLayout();
                if (overlayLayout != null) {
                    overlayLayout.onFocusCleared();
                }
                editorActivity.setResult(Activity.RESULT_OK);
                editorActivity.closeConnection();
            });

        return alertDialog.create();
    }
}
