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
        if (parent instanceof CustomDialog.ClickListener) {
            clickListener = (CustomDialog.ClickListener) parent;
        } else if (context instanceof CustomDialog.ClickListener) {
            clickListener = (CustomDialog.ClickListener) context;
        } else if (context instanceof app.dialog3.CustomDialog.ClickListener) {
            // the new design's activities (BaseMvpActivity) listen through the app.dialog3 dialogs' interface
            app.dialog3.CustomDialog.ClickListener host = (app.dialog3.CustomDialog.ClickListener) context;
            clickListener = new CustomDialog.ClickListener() {
                @Override
                public void onClickPositive(Object addArg, int dialogId) {
                    host.onClickPositive(addArg, dialogId);
                }

                @Override
                public void onNegativeClick(int dialogId) {
                    host.onNegativeClick(dialogId);
                }

                @Override
                public void onCanceled(int dialogId) {
                    host.onCanceled(dialogId);
                }
            };
        }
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
