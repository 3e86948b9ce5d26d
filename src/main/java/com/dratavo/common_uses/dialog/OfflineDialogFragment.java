package com.dratavo.common_uses.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment for Offline Mode alert.
 */
public class OfflineDialogFragment extends ErrorDialogFragment {

    /**
     * Identifier for navigate to Offline Mode
     */
    public static final int OFFLINE_DIALOG_ID = 723;


    /**
     * Identifier for navigate to Offline Mode
     * after a tool was selected
     */
    public static final int OFFLINE_DIALOG_TOOL_SELECTED_ID = 724;

    /**
     * Identifier for navigate to Offline Mode
     * after the gallery was selected
     */
    public static final int OFFLINE_DIALOG_GALLERY_SELECTED_ID = 725;


    /**
     * Returns a plain ErrorDialogFragment with the given id rather than this subclass; the ids
     * above are passed as dialogId.
     */
    public static DialogFragment newInstance(@NonNull final String message, @NonNull final String header, final int dialogId) {

        final Bundle bundle = new Bundle();
        // Keys must match what ErrorDialogFragment reads.
        bundle.putString("MESSAGE", message);
        bundle.putString("HEADER", header);
        bundle.putInt("ID", dialogId);
        final DialogFragment fragment = new ErrorDialogFragment(dialogId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
