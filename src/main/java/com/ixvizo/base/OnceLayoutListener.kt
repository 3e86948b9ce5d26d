/*
 * Runs a callback on the next global layout pass and removes itself first, so later layouts never
 * call it again.
 */
package com.ixvizo.base

import android.view.View
import android.view.ViewTreeObserver

class OnceLayoutListener(private val view: View, private val callback: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback()
    }
}
