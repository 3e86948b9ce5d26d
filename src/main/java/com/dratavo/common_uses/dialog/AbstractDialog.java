package com.dratavo.common_uses.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's dialogs: each dialog has an id, and its button clicks and cancel go to the
 * host (the parent fragment when it listens, otherwise the activity) as CustomDialog.ClickListener
 * calls carrying that id. The new-design screens (BaseMvpActivity) listen as app.dialog3.CustomDialog
 * does, the others as this package's CustomDialog.
 */
public abstract class AbstractDialog extends DialogFragment {

    protected int DIALOG_ID;

    private CustomDialog.ClickListener clickListener;
    private app.dialog3.CustomDialog.ClickListener newDesignClickListener;

    protected AbstractDialog(int dialogId) {
        this.DIALOG_ID = dialogId;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof CustomDialog.ClickListener) {
            clickListener = (CustomDialog.ClickListener) parent;
        } else if (parent instanceof app.dialog3.CustomDialog.ClickListener) {
            newDesignClickListener = (app.dialog3.CustomDialog.ClickListener) parent;
        } else if (context instanceof CustomDialog.ClickListener) {
            clickListener = (CustomDialog.ClickListener) context;
        } else if (context instanceof app.dialog3.CustomDialog.ClickListener) {
            newDesignClickListener = (app.dialog3.CustomDialog.ClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clickListener = null;
        newDesignClickListener = null;
    }

    protected void onPositiveClick(Object data) {
        onPositiveClick(data, DIALOG_ID);
    }

    protected void onPositiveClick(Object data, int dialogId) {
        if (clickListener != null) {
            clickListener.onClickPositive(data, dialogId);
        } else if (newDesignClickListener != null) {
            newDesignClickListener.onClickPositive(data, dialogId);
        }
    }

    protected void onNegativeClick(int dialogId) {
        if (clickListener != null) {
            clickListener.onNegativeClick(dialogId);
        } else if (newDesignClickListener != null) {
            newDesignClickListener.onNegativeClick(dialogId);
        }
    }

    protected void onCancelled(int dialogId) {
        if (clickListener != null) {
            clickListener.onCanceled(dialogId);
        } else if (newDesignClickListener != null) {
            newDesignClickListener.onCanceled(dialogId);
        }
    }
}
