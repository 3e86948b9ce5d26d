/*
 * Forwards each Snackbar dismissal, with the bar and its event code, to the owning design's
 * onSnackBarDismiss.
 */
package com.ixvizo.base

import com.google.android.material.snackbar.Snackbar

class ActivityBaseNewDesignSnackBarCallbackClosure2x1 internal constructor(private val design: ActivityBaseNewDesign<*>) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        design.onSnackBarDismiss(transientBottomBar, event)
    }
}
