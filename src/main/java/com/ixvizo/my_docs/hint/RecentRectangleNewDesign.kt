package com.ixvizo.my_docs.hint

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.common_uses.Utils
import com.dalreza.hint.shape.Rectangle

/**
 * Highlight stretched vertically to cover neighbouring rows of the anchor inside its RecyclerView.
 */
class RecentRectangleNewDesign(view: View) : Rectangle(view) {

    companion object {
        private const val PADDING_IN_DP = 8

        private const val RADIUS_IN_DP = 4
    }

    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        val padding = Utils.dpToPx(PADDING_IN_DP, view.context)
        val radius = Utils.dpToPx(RADIUS_IN_DP, view.context).toFloat()
        val xy = intArrayOf(0, 0)
        view.getLocationOnScreen(xy)
        // No shape is drawn when the anchor is not a direct child of a RecyclerView.
        val parent = view.parent as RecyclerView? ?: return
        // Highlight spans the previous item, this one and the two following it
        val index = parent.indexOfChild(view)
        // A missing previous child adds no height, so the first row still draws.
        val previousFrame = parent.getChildAt(index - 1)
        val prevHeight = previousFrame?.height ?: 0
        // Uses up to two following children; getChildAt returns null past the end, and a missing
        // child adds no height.
        val nextFrame = parent.getChildAt(index + 1)?.height ?: 0
        val nextFrameThree = parent.getChildAt(index + 2)?.height ?: 0

        // Horizontal edges are inset by the padding on each side; only the last following row's
        // height is scaled by value.
        canvas.drawRoundRect(
            point.x - view.width / 2.0f * value + padding.toFloat(),
            point.y - view.height / 2 * value - prevHeight,
            point.x + view.width / 2.0f * value - padding.toFloat(),
            point.y + view.height / 2.0f * 1 + nextFrame + nextFrameThree * value,
            radius,
            radius,
            paint
        )
    }
}
