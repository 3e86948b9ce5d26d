/*
 * Describes the multi-select step shown over a list row. overlayLayout fills a
 * HintOverlayViewNewDesign and wires it to the parent hint's next, previous and skip calls.
 * customizeOverlay then places it beside the anchor. Placement needs the overlay's height before
 * layout, so getViewGroupHeight estimates it, and the anchor is highlighted with a
 * RoundedRectangle.
 */
package com.ixvizo.my_docs.hint

import android.content.Context.WINDOW_SERVICE
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.ixvizo.ui_elements.HintOverlayViewNewDesign
import com.dratavo.R
import com.dratavo.common_uses.Utils
import com.dalreza.hint.Hint
import com.dalreza.hint.shape.RoundedRectangle
import com.dalreza.hint.target.HintTarget
import com.dalreza.hint.view.HintOverlayView
import com.takusemba.spotlight.shape.Shape

class MultiSelectTargetNewDesign(
    anchorView: View?,
    parentHint: Hint?,
    position: Int,
    private val isInGroup: Boolean
) : HintTarget(anchorView, parentHint, position) {

    override fun getTitleRes(): Int = R.string.tutorial_multiselect_title_new_design

    override fun getPreferenceName(): String = "multi_select"

    override fun getMessageRes(): Int = R.string.tutorial_multiselect_message_new_design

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
        // Runs after title and message are set, so the height estimate sees the filled-in text.
        customizeOverlay(overlay)
        return overlay
    }

    override fun customizeOverlay(overlay: FrameLayout) {

        val height = getViewGroupHeight(overlay)
        val windowManager = anchorView.context.getSystemService(WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // The default spot is 33 px below the anchor's bottom on screen. Example: an anchor with
        // top 500 and height 120 gives y 653. With an overlay 300 tall on a 900 px screen, 953
        // exceeds 900, so the overlay moves above to 500 - 33 - 300 = 167.
        val y = location[1] + anchorView.height + 33.toFloat()
        if (height + y > screenHeight) {
            overlay.y = location[1] - 33 - height.toFloat()
        } else {
            overlay.y = y
        }
        val hintLayout = overlay as HintOverlayViewNewDesign
        hintLayout.setSkipVisibility(View.VISIBLE)
        hintLayout.setExtraShapeGravity(true)
        // On large screens the overlay starts at the anchor's left edge and is no wider than the
        // anchor.
        if (Utils.isLargeScreen(anchorView.context)) {
            val contentWidth = anchorView.width
            hintLayout.x = location[0].toFloat()

            if (!Utils.isNewDesign(anchorView.context)){
                (overlay as HintOverlayView).setMaxWidth(contentWidth)
            } else {
                hintLayout.setMaxWidth(contentWidth)
            }
        }
        // MultiSelectHintNewDesign passes false, so that hint never shows this extra previous
        // button.
        if (isInGroup) {
            val tvPrevious: View = overlay.findViewById(R.id.previous)
            tvPrevious.setOnClickListener { hint.previous() }
            tvPrevious.visibility = View.VISIBLE
        }
    }

    /**
     * Rough method to measure ViewGroup height without waiting for layout.
     */
    private fun getViewGroupHeight(viewGroup: ViewGroup): Int {
        val count = viewGroup.childCount
        var height = 0
        if (count > 0) {
            // Child heights are summed as if stacked vertically; nested groups recurse and add
            // their own padding.
            for (i in 0 until count) {
                val view = viewGroup.getChildAt(i)
                if (view is ViewGroup) {
                    height += getViewGroupHeight(view)
                } else {
                    // measure(0, 0) gives an unspecified size both ways, so each leaf reports its
                    // natural height.
                    view.measure(0, 0)
                    height += view.measuredHeight
                }
            }
        }
        return height + viewGroup.paddingBottom + viewGroup.paddingTop
    }

    override fun getHighlightShape(): Shape = RoundedRectangle(anchorView)
}
