/*
 * Shows the locked-user prompt as a full-width dialog built from a view-binding layout. Its two
 * buttons report to the base dialog fragment's callbacks and then close the dialog. Both callbacks
 * receive the same code that is passed to the base constructor.
 */
package app.lockeduser;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.dialog3.BaseDialogFragment;
import com.dratavo.databinding.DialogLockedUserNewDesignBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LockedUserDialog extends BaseDialogFragment {
    public LockedUserDialog() {
        super(8230);
    }

    /**
     * Dismissing with state loss allowed means a click that arrives after the host has saved its
     * state still closes the dialog instead of throwing.
     */
    private static final void negativeClick(LockedUserDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.onNegativeClick(8230);
        dialog.dismissAllowingStateLoss();
    }

    private static final void positiveClick(LockedUserDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The positive result carries no data, hence the null argument.
        dialog.onPositiveClick(null, 8230);
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        DialogLockedUserNewDesignBinding dialogLockedUserNewDesignBinding = DialogLockedUserNewDesignBinding.inflate(dialog.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(dialogLockedUserNewDesignBinding, "inflate(layoutInflater)");
        dialog.setContentView(dialogLockedUserNewDesignBinding.getRoot());
        dialogLockedUserNewDesignBinding.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LockedUserDialog.negativeClick(LockedUserDialog.this, view);
            }
        });
        dialogLockedUserNewDesignBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LockedUserDialog.positiveClick(LockedUserDialog.this, view);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent decor background lets the layout's own background decide how the
            // dialog looks.
            window.getDecorView().getBackground().setAlpha(0);
        }
        return dialog;
    }
}
