/*
 * Targets a menu anchor with the stock RoundedRectangle highlight and shows the menu tutorial card
 * above it, with next, previous and skip forwarded to the owning Hint. The card is placed the same
 * way as for the add-button target: it is measured at its natural size and lifted so its bottom
 * sits 100 px above the anchor's top.
 */
package com.ixvizo.my_docs.hint

import android.view.View
import android.widget.FrameLayout
import com.ixvizo.ui_elements.HintOverlayViewNewDesign
import com.dratavo.R
import com.dalreza.hint.Hint
import com.dalreza.hint.shape.RoundedRectangle
import com.dalreza.hint.target.HintTarget
import com.takusemba.spotlight.shape.Shape

class MenuHintTargetNewDesign(anchorView: View, hint: Hint, position: Int) :
    HintTarget(anchorView, hint, position) {

    override fun getPreferenceName(): String = "MenuHintTargetNewDesign"

    override fun getHighlightShape(): Shape = RoundedRectangle(anchorView)

    override fun getTitleRes(): Int = R.string.tutorial_menu_title_new_design

    override fun getMessageRes(): Int = R.string.tutorial_menu_message_new_design

    override fun overlayLayout(): View {
        val overlay = HintOverlayViewNewDesign(anchorView.context)
        overlay.setTitle(titleRes)
        overlay.setMessage(messageRes)
        overlay.setHintsCount(hint.targetsCount)
        // This passes the target's own index, whereas the menu-row target always passes 0.
        overlay.setSelectedPosition(position)
        overlay.setNextClickListener { hint.next() }
        overlay.setPreviousClickListener { hint.previous() }
        overlay.setSkipClickListener { hint.hide() }
        customizeOverlay(overlay)

        return overlay
    }

    override fun customizeOverlay(overlay: FrameLayout) {
        val xy: IntArray = IntArray(2)
        anchorView.getLocationOnScreen(xy)
        overlay.measure(0, 0)
        overlay.y = xy[1] - overlay.measuredHeight - 100f
        (overlay as HintOverlayViewNewDesign).setExtraShapeGravity(false)
    }
}
