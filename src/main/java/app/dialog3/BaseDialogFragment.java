package app.dialog3;

import com.dratavo.common_uses.dialog.AbstractDialog;

/**
 * A dialog with an id whose clicks go to the host as CustomDialog.ClickListener calls.
 */
public abstract class BaseDialogFragment extends AbstractDialog {

    protected BaseDialogFragment(int dialogId) {
        super(dialogId);
    }
}
