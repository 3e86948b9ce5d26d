package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.dialog.AbstractDialog;

/**
 * A dialog with an id whose button clicks go to the host as CustomDialog.ClickListener calls.
 * Subclasses fill the dialog in customizeDialog.
 */
public abstract class BaseButtonDialog extends AbstractDialog {

    protected BaseButtonDialog(int dialogId) {
        super(dialogId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return customizeDialog(super.onCreateDialog(savedInstanceState));
    }

    public Dialog customizeDialog(Dialog dialog) {
        return dialog;
    }

    protected void onNegativeClick() {
        onNegativeClick(DIALOG_ID);
    }
}
