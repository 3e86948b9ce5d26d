/*
 * Forwards each snackbar dismissal, together with its dismiss event code, to the given activity's
 * onSnackBarDismiss handler.
 */
package com.ixvizo.base

import com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DismissEvent
import com.google.android.material.snackbar.Snackbar

class SnackbarDismissCallback(private val activity: ActivityBaseNewDesign<*>) : Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar?, @DismissEvent event: Int) {
        activity.onSnackBarDismiss(transientBottomBar, event)
    }
}
