/*
 * Asks the user for one line of text and passes it to an optional TextInputCallback. The text is
 * delivered either by the positive button or by pressing Enter or the keyboard's Done action in
 * the input field. Both paths read the same EditText, which onCreateDialog inflates and captures
 * in each lambda.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavo.common_uses.CustomTitleDialogBuilder;

import app.dialog3.BaseDialogFragment2;

import app.resources2.AppStrings;
import app.resources2.LayoutRes;
import app.resources2.TextIds;
import app.resources2.ViewIds;

public class TextInputDialog extends BaseDialogFragment2 {

    private TextInputCallback callback;

    /**
     * Positive-button path. The AlertDialog closes itself after the click, so no explicit dismiss
     * is needed.
     */
    private void onConfirm(final EditText text, final DialogInterface dialog, final int which) {
        if (callback != null) {
            callback.onTextEntered(text.getText().toString());
        }
    }

    private boolean onEditorAction(final EditText text, final TextView v, final int actionId, final KeyEvent event) {
        // Reacts to a hardware Enter key event or the IME Done action. Other editor actions fall
        // through without delivering text.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || (actionId == EditorInfo.IME_ACTION_DONE)) {
            if (callback != null) {
                callback.onTextEntered(text.getText().toString());
            }

            dismissAllowingStateLoss();
        }
        // Returns false, so the event is not reported as handled and default editor processing
        // still runs.
        return false;
    }

    /**
     * Optional: with no callback set, both paths close without reporting.
     */
    public void setCallback(final TextInputCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new CustomTitleDialogBuilder(getActivity(), TextIds.textTwo);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, because the builder attaches the view to the dialog itself.
        View textInputLayout = inflater.inflate(LayoutRes.textInput, null);
        final EditText text = (EditText) textInputLayout.findViewById(ViewIds.inputField);
        final String okText = getResources().getString(AppStrings.inputOk);
        builder.setTitle(AppStrings.inputTitle).setView(textInputLayout)
                .setMessage(AppStrings.inputMessage)
                .setPositiveButton(okText, (dialog, which) -> onConfirm(text, dialog, which));

        text.setOnEditorActionListener((v, actionId, event) -> onEditorAction(text, v, actionId, event));

        return builder.create();
    }


    public interface TextInputCallback {
        /**
         * Called when user provides some text
         *
         * @param text entered text. This string might be empty even if user clicks on DONE button on KB
         */
        void onTextEntered(String text);
    }
}
