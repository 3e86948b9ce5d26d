/*
 * Describes the recent-documents step. It builds the same navigation overlay as the other targets
 * and places it above or below the anchored row, depending on the view type of the adapter's first
 * item. The row is highlighted with RecentRectangleNewDesign, which also covers the row before it
 * and up to two rows after it.
 */
package com.ixvizo.my_docs.hint

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.ui_elements.HintOverlayViewNewDesign
import com.dratavo.R
import com.dratavo.common_uses.Utils
import com.dalreza.hint.Hint
import com.dalreza.hint.target.HintTarget
import com.takusemba.spotlight.shape.Shape

class RecentTargetNewDesign(
    anchorView: View?,
    hint: Hint?,
    position: Int
) : HintTarget(anchorView, hint, position) {

    override fun getTitleRes(): Int = R.string.tutorial_recent_documents_title_new_design

    override fun getPreferenceName(): String = "recent"

    override fun getMessageRes(): Int = R.string.tutorial_recent_documents_message_new_design

    override fun overlayLayout(): View {
        val overlay = HintOverlayViewNewDesign(anchorView.context).apply {
            setTitle(getTitleRes())
            setMessage(getMessageRes())
            setHintsCount(hint.targetsCount)
            setSelectedPosition(position)
            setNextClickListener { hint.next() }
            setPreviousClickListener { hint.previous() }
            setSkipClickListener { hint.hide() }
        }
        customizeOverlay(overlay)
        return overlay
    }

    override fun customizeOverlay(overlay: FrameLayout) {
        // Without a RecyclerView parent, the overlay keeps its default position.
        val recyclerView = anchorView.parent as RecyclerView? ?: return
        val itemViewType = recyclerView.adapter
            ?.getItemViewType(SIMPLE_ADAPTER_POSITION)
        // True only when the adapter item at position 0 has view type 56789.
        val isItemRecents = itemViewType != null && itemViewType == RECENT_ADAPTER_IDENTIFIER

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        if (isItemRecents){
            overlay.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val height = overlay.measuredHeight
            // The overlay is measured unspecified to learn its height, then lifted above the
            // anchor by that height, the list's second child's height and 100.
            overlay.y = (location[1] - height - recyclerView.getChildAt(1).height - OFFSET_DP.toFloat())
            (overlay as HintOverlayViewNewDesign).setExtraShapeGravity(false)

        } else {
            // Example: an anchor at y 400 that is 80 tall puts the overlay at 400 + 240 + 100 =
            // 740.
            overlay.y = (location[1] + anchorView.height * 3 + OFFSET_DP).toFloat()
            (overlay as HintOverlayViewNewDesign).setExtraShapeGravity(true)
        }

        // Large screens align the overlay with the anchor's left edge and cap its width to the
        // anchor's. They also force the extra shape gravity flag to true, whichever branch ran
        // above.
        if(Utils.isLargeScreen(anchorView.context)) {
            val contentWidth = anchorView.width
            ( overlay as HintOverlayViewNewDesign).x = location[0].toFloat()
            overlay.setMaxWidth(contentWidth)
            overlay.setExtraShapeGravity(true)
        }
    }

    override fun getHighlightShape(): Shape = RecentRectangleNewDesign(anchorView)

    companion object {

        private const val RECENT_ADAPTER_IDENTIFIER = 56789

        private const val SIMPLE_ADAPTER_POSITION = 0

        private const val OFFSET_DP = 100
    }
}
