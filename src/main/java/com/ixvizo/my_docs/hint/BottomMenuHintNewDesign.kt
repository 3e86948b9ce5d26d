/*
 * Runs a one-step tutorial inside the add-menu bottom sheet, highlighting the row that matches the
 * onboarding template carried by the launching intent. tutorialIfNecessary stores the sheet view
 * and shows the hint over the dialog window. createTargets then finds the RecyclerView, maps the
 * template name to a row text and wraps that row's view in a BottomMenuItemHintTargetNewDesign. If
 * the sheet, the template or the laid-out row is absent, no target is produced.
 */
package com.ixvizo.my_docs.hint

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvizo.common.BottomMenuAdapterNewDesign
import com.ixvizo.common.BottomMenuItemTextWithIcon
import com.dratavo.R
import com.dalreza.hint.Hint
import com.dalreza.hint.target.IHintTarget
import com.dalreza.login_screen.data.RouterContainer

class BottomMenuHintNewDesign(
    activity: FragmentActivity,
    val doOnDismiss: (() -> Unit)? = null
) : Hint(activity) {

    /**
     * This stays null until tutorialIfNecessary sets it, and while it is null createTargets
     * returns an empty list.
     */
    private var bottomSheet: View? = null

    override val preferenceName: String
        get() = "BottomMenuHintNewDesign"

    override val targetsCount: Int
        get() = 1

    override fun createTargets(): Collection<IHintTarget> {
        val targets = ArrayList<IHintTarget>()

        bottomSheet?.findViewById<RecyclerView>(R.id.recycler)?.let { recyclerView ->
            val hintMessage =
                activityWeakReference.get()?.intent?.getParcelableExtra<RouterContainer>(
                    "ROUTER_CONTAINER"
                )?.templateName

            hintMessage?.let {
                val position =
                    getPositionToHighlight(recyclerView, hintMessage)

                // A holder is found only for a row that is currently laid out, so a row outside
                // the visible list gets no target.
                val view: View? =
                    recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                view?.let {
                    targets.add(
                        BottomMenuItemHintTargetNewDesign(
                            it,
                            this,
                            position,
                            hintMessage
                        )
                    )
                }
            }
        }

        return targets
    }

    // Index of the menu item whose text matches the hint type, or -1 if there is none.
    private fun getPositionToHighlight(
        recyclerViewCreateDoc: RecyclerView,
        hintMessage: String?
    ): Int {
        // The expected text is resolved through the activity and compared with each adapter item,
        // so the adapter must be a BottomMenuAdapterNewDesign filled with the same strings. For
        // example, "pdf-mobile-onboarding-02" matches the row whose text is
        // add_new_capture_document. An unrecognised type is compared against Unit, which matches
        // nothing.
        val activity = activityWeakReference.get()
        (recyclerViewCreateDoc.adapter as BottomMenuAdapterNewDesign).items.forEachIndexed { index, item ->
            val shouldBeHighlighted = item is BottomMenuItemTextWithIcon && item.text ==
                    when (hintMessage) {
                        TYPE_UPLOAD_DOCUMENTS -> {
                            activity?.getString(R.string.add_new_upload_document)
                        }
                        TYPE_DOCUMENT_FROM_CAMERA -> {
                            activity?.getString(R.string.add_new_capture_document)
                        }
                        TYPE_SEARCH_IN_PDF_LIBRARY -> {
                            activity?.getString(R.string.add_new_search_in_library)
                        }
                        else -> {
                            Unit
                        }
                    }
            if (shouldBeHighlighted) {
                return index
            }
        }

        return -1
    }

    override fun doOnEnd() {
        super.doOnEnd()
        doOnDismiss?.invoke()
    }

    fun tutorialIfNecessary(bottomSheet: View, bottomSheetDialog: BottomSheetDialog) {
        this.bottomSheet = bottomSheet
        // Using the dialog window's decor view as the container draws the overlay over the bottom
        // sheet instead of over the activity.
        show(bottomSheetDialog.window?.decorView as ViewGroup)
    }

    companion object {
        const val TYPE_WELCOME_PROJECT = "pdf-mobile-onboarding-01"
        const val TYPE_DOCUMENT_FROM_CAMERA = "pdf-mobile-onboarding-02"
        const val TYPE_SEARCH_IN_PDF_LIBRARY = "pdf-mobile-onboarding-03"
        const val TYPE_UPLOAD_DOCUMENTS = "pdf-mobile-onboarding-04"

        /**
         * TYPE_WELCOME_PROJECT is left out, so only the three add-menu templates return true, and
         * null returns false.
         */
        fun String?.isAddMenuHint(): Boolean =
            this == TYPE_DOCUMENT_FROM_CAMERA ||
                    this == TYPE_SEARCH_IN_PDF_LIBRARY ||
                    this == TYPE_UPLOAD_DOCUMENTS
    }
}
