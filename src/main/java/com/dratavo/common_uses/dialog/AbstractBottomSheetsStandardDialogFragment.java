package com.dratavo.common_uses.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Base of the dialogs shown as bottom sheets: the sheet opens fully expanded and each subclass
 * fills it in customizeDialog. Clicks go to the host as with AbstractDialog.
 */
public abstract class AbstractBottomSheetsStandardDialogFragment extends AbstractDialog {

    protected AbstractBottomSheetsStandardDialogFragment(int dialogId) {
        super(dialogId);
    }

    /**
     * Sets the content and the listeners of the sheet.
     */
    @NonNull
    public abstract Dialog customizeDialog(@NonNull Dialog dialog);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        dialog.setOnShowListener(getExpandedBottomSheetShowListener());
        return customizeDialog(dialog);
    }

    protected void onNegativeClick() {
        onNegativeClick(DIALOG_ID);
    }

    /**
     * Show listener that opens a bottom sheet dialog fully expanded instead of peeking.
     */
    public static DialogInterface.OnShowListener getExpandedBottomSheetShowListener() {
        return dialogInterface -> {
            if (!(dialogInterface instanceof BottomSheetDialog)) {
                return;
            }
            View sheet = ((BottomSheetDialog) dialogInterface)
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        };
    }
}
