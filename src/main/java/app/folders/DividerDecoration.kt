/*
 * Draws a divider drawable under the visible rows of a RecyclerView, inset by horizontalMargin on
 * both sides. Rows tagged "title" get no divider, and neither does the row directly above a title.
 */
package app.folders

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    context: Context?,
    drawableRes: Int,
    private val horizontalMargin: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once at construction, and a null context throws here.
     */
    private var divider: Drawable? = ContextCompat.getDrawable(context!!, drawableRes)

    /**
     * Метод класа [ItemDecoration], вінициалізований щоб відмалювати поверх усіх елементів, окрім хедеру списку
     */
    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (child.tag == "title") continue
            // For the last child, index i + 1 is past the end, so this is null and the last row
            // still gets a divider.
            val nextChild = parent.getChildAt(i + 1)
            if (nextChild?.tag == "title") continue
            val params =
                child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin, e.g. bottom 200 and
            // bottomMargin 8 with an intrinsic height of 2 fill 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight
            divider!!.setBounds(
                left + horizontalMargin,
                top,
                right - horizontalMargin,
                bottom
            )
            divider!!.draw(c)
        }
    }
}
