/*
 * Draws horizontal divider lines below list rows, leaving out lines around title rows. The
 * drawable comes from the theme's list divider or from a given resource, with optional padding at
 * both ends.
 */
package com.ixvizo.my_docs.my_docs_structure

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class MyDocsDividerItemDecorationNewDesign : RecyclerView.ItemDecoration {
    /**
     * Theme attribute read by the one-argument constructor.
     */
    private val ATTRS = intArrayOf(android.R.attr.listDivider)
    private var divider: Drawable? = null
    /**
     * Inset in pixels applied to both the left and the right end of each line.
     */
    private var padding = 0

    constructor(context: Context) {
        val a: TypedArray = context.obtainStyledAttributes(ATTRS)
        divider = a.getDrawable(0)
        a.recycle()
    }

    constructor(context: Context?, @DrawableRes dividerResource: Int) {
        divider = ContextCompat.getDrawable(context!!, dividerResource)
    }

    /**
     * Only this constructor sets padding; the other two leave it at 0.
     */
    constructor(context: Context?, @DrawableRes dividerResource: Int, padding: Int) {
        divider = ContextCompat.getDrawable(context!!, dividerResource)
        this.padding = padding
    }

    /**
     * Requires a non-null divider drawable; divider!! throws otherwise.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.paddingLeft + padding
        val right: Int = parent.width - parent.paddingRight - padding
        val childCount: Int = parent.childCount
        if (childCount <= 0) return

        // Only attached children are walked, so the last one always gets a line, even if the next
        // row, not yet laid out, is a title.
        for (i in 0 until childCount) {
            // No divider on a title row or directly above one
            val current = parent.getChildAt(i)
            if (current.tag == "title") {
                continue
            } else {
                val nextPosition: Int = i + 1
                if (nextPosition < childCount) {
                    val next = parent.getChildAt(nextPosition)
                    if (next.tag == "title") continue
                }
            }
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The line starts under the child's bottom margin and is as tall as the drawable:
            // bottom 200, margin 8 and height 2 give 208 to 210.
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + divider!!.intrinsicHeight
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }

}
