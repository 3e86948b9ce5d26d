/*
 * Highlights one row of the add-menu bottom sheet and shows a card whose title and message depend
 * on the onboarding template: camera, library search, or upload as the fallback. overlayLayout
 * builds the card, and customizeOverlay then places it above or below the row according to the
 * row's index in the list. The card's next, previous and skip buttons forward to the owning Hint.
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

class BottomMenuItemHintTargetNewDesign(
    anchorView: View,
    hint: Hint,
    position: Int,
    private val hintMessage: String
) :
    HintTarget(anchorView, hint, position) {

    override fun getPreferenceName(): String = "BottomMenuItemHintTargetNewDesign"

    override fun getHighlightShape(): Shape {
            return object : Shape {
                override fun draw(
                    canvas: Canvas,
                    point: PointF,
                    value: Float,
                    paint: Paint
                ) {
                    val roundRadius = Utils.dpToPx(8, anchorView.context)
                    val padding = Utils.dpToPx(8, anchorView.context).toFloat()

                    // The rectangle grows with value as the add-button highlight does, but its
                    // right edge is pulled in by the padding while its left edge is pushed out by
                    // it. For a row 300 wide centred at x 200 with padding 16, value 1 spans
                    // 34..334.
                    val left = point.x - anchorView.width / 2f * value
                    val right =
                        point.x + anchorView.width / 2f * value - padding
                    val top = point.y - anchorView.height / 2f * value - padding
                    val bottom =
                        point.y + anchorView.height / 2f * value + padding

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

                override fun getDuration(): Long = 300

                override fun getInterpolator(): TimeInterpolator = AccelerateDecelerateInterpolator()
            }
        }

    /**
     * Any template other than camera or search, including the welcome template, falls through to
     * the upload texts.
     */
    override fun getTitleRes(): Int {
            return when (hintMessage) {
                BottomMenuHintNewDesign.TYPE_DOCUMENT_FROM_CAMERA -> {
                    R.string.tutorial_capture_title_new_design
                }
                BottomMenuHintNewDesign.TYPE_SEARCH_IN_PDF_LIBRARY -> {
                    R.string.tutorial_search_title_new_design
                }
                else -> {
                    R.string.tutorial_upload_title_new_design
                }
            }
        }

    override fun getMessageRes(): Int {
            return when (hintMessage) {
                BottomMenuHintNewDesign.TYPE_DOCUMENT_FROM_CAMERA -> {
                    R.string.tutorial_capture_message_new_design
                }
                BottomMenuHintNewDesign.TYPE_SEARCH_IN_PDF_LIBRARY -> {
                    R.string.tutorial_search_message_new_design
                }
                else -> {
                    R.string.tutorial_upload_message_new_design
                }
            }
        }

    override fun overlayLayout(): View {
        val overlay = HintOverlayViewNewDesign(anchorView.context)
        overlay.setTitle(titleRes)
        overlay.setMessage(messageRes)
        overlay.setHintsCount(hint.targetsCount)
        // This is always index 0, which fits the single step declared by BottomMenuHintNewDesign.
        overlay.setSelectedPosition(0)
        overlay.setNextClickListener { hint.next() }
        overlay.setPreviousClickListener { hint.previous() }
        overlay.setSkipClickListener { hint.hide() }
        // The gravity is set to true for a card below the row, and customizeOverlay may switch it
        // to false, so that call must come after this one.
        overlay.setExtraShapeGravity(true)
        customizeOverlay(overlay)

        return overlay
    }

    override fun customizeOverlay(overlay: FrameLayout) {
        val xy: IntArray = IntArray(2)
        anchorView.getLocationOnScreen(xy)
        overlay.measure(0, 0)
        // Rows after index 5 get the card above them, so position 6 puts the card's bottom 100 px
        // above the row. Position 3 instead puts the card's top 100 px below the row's bottom.
        if (position > 5) {
            overlay.y = xy[1] - overlay.measuredHeight - 100f
            (overlay as HintOverlayViewNewDesign).setExtraShapeGravity(false)
        } else {
            overlay.y = xy[1] + anchorView.height + 100f
        }
    }
}
