package com.dratavo.common_uses.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's dialogs: each dialog has an id, and its button clicks and cancel go to the
 * host (the parent fragment when it listens, otherwise the activity) as CustomDialog.ClickListener
 * calls carrying that id.
 */
public abstract class AbstractDialog extends DialogFragment {

    protected int DIALOG_ID;

    private CustomDialog.ClickListener clickListener;

    protected AbstractDialog(int dialogId) {
        this.DIALOG_ID = dialogId;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        clickListener = listenerOf(parent);
        if (clickListener == null) {
            clickListener = listenerOf(context);
        }
    }

    /**
     * The host as a click listener: hosts listen through either CustomDialog's ClickListener
     * (BaseActivity this package's, BaseMvpActivity app.dialog3's; both have the same three calls).
     */
    private static CustomDialog.ClickListener listenerOf(Object host) {
        if (host instanceof CustomDialog.ClickListener) {
            return (CustomDialog.ClickListener) host;
        }
        if (!(host instanceof app.dialog3.CustomDialog.ClickListener)) {
            return null;
        }
        app.dialog3.CustomDialog.ClickListener listener = (app.dialog3.CustomDialog.ClickListener) host;
        return new CustomDialog.ClickListener() {
            @Override
            public void onClickPositive(Object addArg, int dialogId) {
                listener.onClickPositive(addArg, dialogId);
            }

            @Override
            public void onNegativeClick(int dialogId) {
                listener.onNegativeClick(dialogId);
            }

            @Override
            public void onCanceled(int dialogId) {
                listener.onCanceled(dialogId);
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clickListener = null;
    }

    protected void onPositiveClick(Object data) {
        onPositiveClick(data, DIALOG_ID);
    }

    protected void onPositiveClick(Object data, int dialogId) {
        if (clickListener != null) {
            clickListener.onClickPositive(data, dialogId);
        }
    }

    protected void onNegativeClick(int dialogId) {
        if (clickListener != null) {
            clickListener.onNegativeClick(dialogId);
        }
    }

    protected void onCancelled(int dialogId) {
        if (clickListener != null) {
            clickListener.onCanceled(dialogId);
        }
    }
}
