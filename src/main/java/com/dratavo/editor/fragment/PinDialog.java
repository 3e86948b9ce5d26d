/*
 * Alert dialog with one text field and a Continue button. The entered text reaches the registered
 * ActionDoneListener either from the button or from the keyboard's Enter or Done action. The
 * listener is optional, and with none set both paths simply close the dialog.
 */
package com.dratavo.editor.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dratavo.common_uses.CustomTitleDialogBuilder;
import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.R;

public class PinDialog extends BaseDialogFragment {
    /**
     * Kept only in memory, so a fragment the system recreates has no listener until
     * setActionDoneListener is called again.
     */
    private ActionDoneListener actionDoneListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new CustomTitleDialogBuilder(getActivity(), R.style.DrataVoDialog);

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.pin_dialog, null);

        EditText editText = layout.findViewById(R.id.pin_dialog_edittext);

        String continueButton = getResources().getString(R.string.form_action_fragment_continue_button);

        builder.setTitle(R.string.folders_fragment_dialog_pin_title).setView(layout)
                .setMessage(R.string.folders_fragment_dialog_pin_subtitle)
                .setPositiveButton(continueButton, (dialog, id) -> {
                    if (actionDoneListener != null) {
                        actionDoneListener.onActionDone(editText.getText().toString());
                    }
                });

        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on a hardware Enter key event or on the soft keyboard's Done action; event is
            // null for plain IME actions, hence the null check.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                if (actionDoneListener != null) {
                    actionDoneListener.onActionDone(editText.getText().toString());
                }
                // This path has to close the dialog itself, since only the button click dismisses
                // an AlertDialog on its own.
                dismissAllowingStateLoss();
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the dialog closes.
            return false;
        });

        return builder.create();
    }

    public interface ActionDoneListener {
        void onActionDone(String text);
    }

    public void setActionDoneListener(ActionDoneListener actionDoneListener) {
        this.actionDoneListener = actionDoneListener;
    }
}
