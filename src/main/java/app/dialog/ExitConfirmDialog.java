package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dratavo.editor.activity.EditorActivityV2;

import app.dialog3.BaseDialogFragment2;

import app.resources2.AppStrings;

public class ExitConfirmDialog extends BaseDialogFragment2 {

    /**
     * Marks the result as OK and saves the draft.
     *
     * @param dialog dialog
     * @param i      clicked button
     */
    private void onSaveDraftClick(DialogInterface dialog, int i) {
        // The cast requires the host to be EditorActivityV2. getActivity() is null once the
        // fragment is detached, hence the early return.
        final EditorActivityV2 activity = (EditorActivityV2) getActivity();

        if (activity == null) {
            return;
        }

        // Both buttons report RESULT_OK. They differ only in whether the draft is saved or the
        // connection is closed.
        activity.setResult(Activity.RESULT_OK);
        activity.saveDraft();
    }

    /**
     * Marks the result as OK and closes the connection.
     *
     * @param dialog dialog
     * @param i      clicked button
     */
    private void onCloseClick(DialogInterface dialog, int i) {
        final EditorActivityV2 activity = (EditorActivityV2) getActivity();

        if (activity == null) {
            return;
        }

        activity.setResult(Activity.RESULT_OK);
        activity.closeConnection();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(AppStrings.exitTitle)
                .setMessage(AppStrings.exitMessage)
                .setPositiveButton(AppStrings.saveDraftText, this::onSaveDraftClick)
                .setNegativeButton(AppStrings.closeText, this::onCloseClick);

        return builder.create();
    }
}
