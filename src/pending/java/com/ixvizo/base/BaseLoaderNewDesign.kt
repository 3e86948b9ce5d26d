/*
 * Shows a full-screen loading overlay by inflating a layout into the activity's content view
 * instead of opening a dialog window. Nesting is tracked through the activity's shared counter.
 * The first show inflates the overlay, later shows only increment the counter, and each dismiss
 * decrements it until reaching zero removes the view. If a force-dismiss runnable was set
 * beforehand, every inflation arms a 51-second timeout that clears the counter, removes the
 * overlay and runs that runnable. After rotation, restoreDialogIfNeeded re-adds the overlay based
 * on a saved counter.
 */
package com.ixvizo.base

import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvizo.ui_elements.LoaderNewDesign
import com.dratavo.R
import com.dratavo.common_uses.mvp_base.BaseActivity
import com.dratavo.common_uses.mvp_base.BaseLoader

/**
 * Base new design loader implementation.
 *
 * Can show a dialog with a specific indeterminate spinner (@see [LoaderNewDesign]).
 */
class BaseLoaderNewDesign(private val activity: BaseActivity) : BaseLoader {

    /**
     * While this stays null, initForceDismissRunnable posts nothing, so no timeout exists.
     */
    private var forceDismissRunnable: Runnable? = null
    private var forceDismissHandler: Handler? = null
    private lateinit var progressBar: LoaderNewDesign
    private lateinit var tvMessage: TextView

    override fun setForceDismissRunnable(forceDismissRunnable: Runnable) {
        this.forceDismissRunnable = forceDismissRunnable
        // The handler is created only alongside the runnable, which keeps the non-null assertion
        // in initForceDismissRunnable from failing.
        forceDismissHandler = Handler()
    }

    private fun initForceDismissRunnable() {
        if (forceDismissRunnable != null) {
            forceDismissHandler!!.postDelayed({
                // Zeroing first makes the dismiss below compute -1, clamp to 0 and remove the
                // overlay however many shows are outstanding.
                activity.counter = 0
                dismissNewDialog()
                forceDismissRunnable!!.run()
            }, 51000L)
        }
    }

    /**
     * After screen rotation dialog in Window is without relation to Window.
     * So we add it again
     *
     * @param loaderCounter bundled loader state
     */
    override fun restoreDialogIfNeeded(loaderCounter: Int) {
        if (loaderCounter > 0) {
            val rootViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
            // notify loader to not recreate dialog if it is already exists
            if (rootViewGroup.findViewById<View>(R.id.loading_dialog_rootview) == null) {
                showDialog(rootViewGroup)
            }
        }
    }

    override fun showNewDialog() {
        // Only the 0-to-1 step inflates; for example, two calls leave counter 2 with a single
        // overlay view.
        if (activity.counter == 0) {
            val rootViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
            showDialog(rootViewGroup)
        }
        activity.counter++
    }

    private fun showDialog(rootViewGroup: ViewGroup) {
        val layout = LayoutInflater.from(activity)
                .inflate(R.layout.loading_dialog_new_design, null)
        rootViewGroup.addView(layout)
        // These lateinit views are assigned only here, which is why showProgress and
        // showProgressText show the overlay first when the counter is zero.
        progressBar = layout.findViewById(R.id.progressBar)
        tvMessage = layout.findViewById(R.id.text_progress)
        //if no dismiss dialog, will be called Force dismiss runnable in 51 sec
        initForceDismissRunnable()
    }

    override fun dismissNewDialog() {
        // Example: counter 2 becomes 1 and the overlay stays; counter 1 or 0 becomes 0, the
        // overlay is removed and any pending timeout is cancelled.
        var counter = activity.counter - 1
        if (counter <= 0) {
            counter = 0
            val rootViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
            val rootProgressView = rootViewGroup
                    .findViewById<View>(R.id.loading_dialog_rootview)
            rootProgressView?.let { rootViewGroup.removeView(rootProgressView) }
            if (forceDismissHandler != null) {
                forceDismissHandler!!.removeCallbacksAndMessages(null)
            }
        }
        activity.counter = counter
    }

    override fun showProgress(progress: Int) {
        if (activity.counter == 0) {
            showNewDialog()
        }
        progressBar.visibility = View.INVISIBLE
    }

    override fun showProgressText(text: String) {
        if (activity.counter == 0) {
            showNewDialog()
        }
        tvMessage.visibility = View.VISIBLE
        tvMessage.text = text
    }

    override fun setWhiteBg() {
        val rootViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val rootProgressView = rootViewGroup
                .findViewById<View>(R.id.loading_dialog_rootview)
        if (rootProgressView != null) {
            rootProgressView.setBackgroundColor(Color.WHITE)
        }
    }

    override fun isNewDialogShowing(): Boolean {
        val rootViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val rootProgressView = rootViewGroup
                .findViewById<View>(R.id.loading_dialog_rootview)
        // Both conditions are required, so a positive counter with no attached overlay, as before
        // a restore, reads as not showing.
        return activity.counter > 0 && rootProgressView != null
    }
}
