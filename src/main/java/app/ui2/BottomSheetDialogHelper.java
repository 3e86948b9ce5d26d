/*
 * Makes a bottom-sheet dialog open fully expanded. expandOnShow sets a show listener, and when the
 * dialog appears, expandBottomSheet puts a new SomeBehavior on the sheet container's
 * CoordinatorLayout params. It then sets that behavior expanded and adds a callback that holds it
 * there while it is dragged. Dialogs that are not a BottomSheetDialog, or that have no
 * design_bottom_sheet view, are left as they are.
 */
package app.ui2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.common_uses.utils.SomeBehavior;

public class BottomSheetDialogHelper {
    /**
     * Call this before the dialog is shown, since all the work runs in onShow. It replaces any
     * show listener set earlier on the dialog.
     */
    public static void expandOnShow(final Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                expandBottomSheet(dialog, dialogInterface);
            }
        });
    }

    private static void expandBottomSheet(final Dialog dialog, final DialogInterface dialogInterface) {
        BottomSheetDialog d = dialogInterface instanceof BottomSheetDialog ? (BottomSheetDialog) dialogInterface : null;
        if (d == null) {
            return;
        }
        FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        // The cast assumes the sheet's parent is a CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

        final SomeBehavior behavior = new SomeBehavior();
        params.setBehavior(behavior);
        // State 3 is BottomSheetBehavior's expanded state.
        behavior.setState(3);
        // Re-applying the params requests a new layout with the behavior attached.
        bottomSheet.setLayoutParams(params);
        // Keep the sheet expanded while it is dragged and dismiss the dialog once it slides away.
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // State 1 is dragging, and the sheet is sent straight back to expanded (3).
                if (newState == 1) {
                    behavior.setState(3);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Any offset other than exactly 1, the fully expanded position, dismisses the
                // dialog, so even a small drag down closes it.
                if (slideOffset != 1f) {
                    dialog.dismiss();
                }
            }
        });
    }
}
