/*
 * Builds a PIN entry dialog inside MyDocsActivity, using the app's custom title builder and the
 * pin_dialog layout. The positive button and the keyboard's enter or done action both run the same
 * click listener, which reads the typed PIN and opens an error dialog when it is empty. The
 * fragment must be hosted by MyDocsActivity, because getActivity is cast to that type.
 */
package com.dratavo.mydocs.dialog.custom_dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.common_uses.CustomTitleDialogBuilder;
import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.mydocs.activity.MyDocsActivity;

public class PinDialogAttachment extends BaseDialogFragment {
    public String projectId;
    public long systemId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MyDocsActivity formsActivity = (MyDocsActivity) getActivity();
        AlertDialog.Builder builder = new CustomTitleDialogBuilder(formsActivity, R.style.DrataVoDialog);
        View view = formsActivity.getLayoutInflater().inflate(R.layout.pin_dialog, null);
        final EditText edit = (EditText) view.findViewById(R.id.pin_dialog_edittext);

        String continueText = getResources().getString(R.string.form_action_fragment_continue_button);
        String pinEmpty = getResources().getString(R.string.form_action_fragment_pin_empty);
        // One listener is shared by the button and the editor action, so both paths apply the same
        // empty-PIN check.
        final DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int id) {
                String currentPin = edit.getText().toString();
                if (TextUtils.isEmpty(currentPin)) {
                    // The error appears as a separate dialog shown through the fragment manager,
                    // not inside this dialog.
                    DialogFactory.showErrorDialog(getFragmentManager(), formsActivity, pinEmpty);
                }
            }
        };

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (null != keyEvent &&
                        (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                        (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // The listener is called directly with a null dialog, so it must not use its
                    // dialog argument. The fragment then dismisses itself, because no button click
                    // closes it on this path.
                    okClickListener.onClick(null, Dialog.BUTTON_POSITIVE);
                    dismissAllowingStateLoss();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling of
                // the action still runs.
                return false;
            }
        });

        builder.setTitle(R.string.folders_fragment_dialog_pin_title).setView(view)
                .setMessage(R.string.folders_fragment_dialog_pin_subtitle)
                .setPositiveButton(continueText, okClickListener);

        return builder.create();
    }
}
