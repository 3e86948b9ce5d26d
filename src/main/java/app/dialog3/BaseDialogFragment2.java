package app.dialog3;

import com.dratavo.common_uses.dialog.AbstractDialog;

/**
 * A dialog with an id whose clicks go to the host as CustomDialog.ClickListener calls.
 */
public abstract class BaseDialogFragment2 extends AbstractDialog {

    protected BaseDialogFragment2() {
        this(0);
    }

    protected BaseDialogFragment2(int dialogId) {
        super(dialogId);
    }
}
