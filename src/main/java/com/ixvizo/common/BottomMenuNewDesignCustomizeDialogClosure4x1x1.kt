/*
 * Bottom-sheet callback that may start a menu hint tutorial whenever the sheet's state changes. It
 * reads the template name from the RouterContainer extra on the design's activity intent. When
 * that name passes isAddMenuHint and the design has no hint yet, it creates a
 * BottomMenuHintNewDesign, stores it on the design and runs its tutorial.
 */
package com.ixvizo.common

import android.content.DialogInterface
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvizo.my_docs.hint.BottomMenuHintNewDesign
import com.dalreza.login_screen.data.RouterContainer

class BottomMenuNewDesignCustomizeDialogClosure4x1x1 internal constructor(
    private val design: BottomMenuNewDesign,
    private val bottomSheetDialog: DialogInterface
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // A missing activity, intent or extra leaves templateName null, and that null still goes
        // to isAddMenuHint.
        val templateName = design.activity?.intent?.getParcelableExtra<RouterContainer>("ROUTER_CONTAINER")?.templateName
        // Show the menu hint only once per dialog
        if (with(BottomMenuHintNewDesign) { templateName.isAddMenuHint() } && design.bottomMenuHint == null) {
            design.bottomMenuHint = BottomMenuHintNewDesign(design.activity!!)
            // The dialog passed in must be a BottomSheetDialog, or this cast throws.
            design.bottomMenuHint?.tutorialIfNecessary(bottomSheet, bottomSheetDialog as BottomSheetDialog)
        }
    }

    /**
     * Slide offsets are ignored, so only state changes can start the hint.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
