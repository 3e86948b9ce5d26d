/*
 * Two-button alert shown over EditorActivityV2. Both buttons set RESULT_OK on the activity; the
 * positive button then calls saveDraft and the negative one calls closeConnection. The host must
 * be an EditorActivityV2, since getActivity is cast directly without an instanceof check.
 */
package com.dratavo.editor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.editor.activity.EditorActivityV2;
import com.dratavo.R;

public class L2FDialogFragment extends BaseDialogFragment {


    /**
     * Create l2f dialog.
     *
     * @param savedInstanceState instance state
     * @return created dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_l2f_title)
                .setMessage(R.string.dialog_l2f_text)
                .setPositiveButton(R.string.dialog_l2f_btn_pos,
                        (dialog, which) -> {
                            EditorActivityV2 activity = (EditorActivityV2) getActivity();
                            // getActivity returns null once the fragment is detached, so a click
                            // that arrives late does nothing instead of failing.
                            if (activity == null) {
                                return;
                            }
                            activity.setResult(Activity.RESULT_OK);
                            activity.saveDraft();
                        }
                )
                .setNegativeButton(R.string.dialog_l2f_btn_neg,
                        (dialog, which) -> {
                            EditorActivityV2 activity = (EditorActivityV2) getActivity();
                            if (activity == null) {
                                return;
                            }
                            // The same RESULT_OK is set on both paths, so the result code does not
                            // tell a saved draft from a closed connection.
                            activity.setResult(Activity.RESULT_OK);
                            activity.closeConnection();
                        }
                );

        return builder.create();
    }
}
