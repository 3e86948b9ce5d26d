/*
 * Spotlights the add button with a padded rounded rectangle that grows from the button's centre.
 * It also builds the hint card that sits above the button, with its next, previous and skip
 * buttons forwarded to the owning Hint. The Hint supplies the step count and the navigation; this
 * target supplies the shape, the texts and where the card is placed.
 */
package com.ixvizo.my_docs.hint

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.ixvizo.ui_elements.HintOverlayViewNewDesign
import com.dratavo.R
import com.dratavo.common_uses.Utils
import com.dalreza.hint.Hint
import com.dalreza.hint.target.HintTarget
import com.takusemba.spotlight.shape.Shape

class AddButtonHintTargetNewDesign(anchorView: View, hint: Hint, position: Int) :
    HintTarget(anchorView, hint, position) {

    override fun getPreferenceName(): String = "AddButtonHintTargetNewDesign"

    /**
     * The highlight animates over 300 ms with ease-in-out, and draw receives the animation
     * progress as value.
     */
    override fun getHighlightShape(): Shape {
            return object : Shape {
                override fun getDuration(): Long = 300

                override fun getInterpolator(): TimeInterpolator = AccelerateDecelerateInterpolator()

                override fun draw(
                    canvas: Canvas,
                    pointF: PointF,
                    value: Float,
                    paint: Paint
                ) {
                    val roundRadius = Utils.dpToPx(8, anchorView.context)
                    val padding = Utils.dpToPx(8, anchorView.context).toFloat()

                    // The half extents scale with value, so at 0 only the padding is drawn around
                    // the centre, and at 1 the whole view is covered plus the padding on every
                    // side. For a 100x40 view centred at (200, 300) with padding 16, value 1 gives
                    // 134..266 across and 264..336 down.
                    val left = pointF.x - anchorView.width / 2f * value
                    val right =
                        pointF.x + anchorView.width / 2f * value + padding
                    val top = pointF.y - anchorView.height / 2f * value - padding
                    val bottom =
                        pointF.y + anchorView.height / 2f * value + padding

                    canvas.drawRoundRect(
                        left - padding,
                        top,
                        right,
                        bottom,
                        roundRadius.toFloat(),
                        roundRadius.toFloat(),
                        paint
                    )
                }
            }
        }

    override fun getTitleRes(): Int = R.string.tutorial_add_documents_title_new_design

    override fun getMessageRes(): Int = R.string.tutorial_add_documents_message_new_design

    override fun overlayLayout(): View {
        val overlay = HintOverlayViewNewDesign(anchorView.context)
        overlay.setTitle(titleRes)
        overlay.setMessage(messageRes)
        overlay.setHintsCount(hint.targetsCount)
        overlay.setSelectedPosition(position)
        overlay.setNextClickListener { hint.next() }
        overlay.setPreviousClickListener { hint.previous() }
        overlay.setSkipClickListener { hint.hide() }
        // Placement comes last, after the texts and listeners are set, because it measures the
        // finished card.
        customizeOverlay(overlay)

        return overlay
    }

    override fun customizeOverlay(overlay: FrameLayout) {
        val xy: IntArray = IntArray(2)
        anchorView.getLocationOnScreen(xy)
        // Zero specs measure the card unconstrained, which gives its natural height to place it
        // by.
        overlay.measure(0, 0)
        // The card's bottom sits 100 px above the anchor's top on screen, and false is the gravity
        // these targets use whenever the card is placed above the anchor.
        overlay.y = xy[1] - overlay.measuredHeight - 100f
        (overlay as HintOverlayViewNewDesign).setExtraShapeGravity(false)
    }
}
