/*
 * Makes a bottom sheet dialog open fully expanded and behave as all-or-nothing. On show it swaps a
 * new behavior onto the sheet's frame and starts it expanded. Any drag snaps back to expanded, and
 * the dialog is dismissed as soon as the sheet leaves the fully expanded position.
 */
package com.dratavo.common_uses.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogUtils {

    /**
     * Shows the bottom sheet dialog expanded, disables dragging and dismisses the dialog when it slides
     * @param dialog - dialog that needed to be shown
     */
    public static void disableGesturesAndShowAll(final Dialog dialog){
        // A Dialog holds one show listener, so this replaces any listener set earlier.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = dialogInterface instanceof BottomSheetDialog
                    ? (BottomSheetDialog) dialogInterface
                    : null;
            // Other dialog types are shown unchanged.
            if (bottomSheetDialog == null) {
                return;
            }
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if(bottomSheet == null) {
                return;
            }
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

                SomeBehavior bottomSheetBehavior = new SomeBehavior();
                // The new behavior replaces the sheet's existing one in the coordinator's layout
                // params, and setLayoutParams below applies it.
                layoutParams.setBehavior(bottomSheetBehavior);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheet.setLayoutParams(layoutParams);

            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // An offset of 1 means fully expanded, so any slide toward collapse closes the
                    // dialog instead of leaving it half open.
                    if(slideOffset != 1f) {
                        dialog.dismiss();
                    }
                }
            });
        });
    }
}
