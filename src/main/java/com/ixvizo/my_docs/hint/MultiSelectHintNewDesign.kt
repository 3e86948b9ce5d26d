/*
 * Builds the multi-select tutorial step from the first visible list row that has an item key,
 * wrapped in one MultiSelectTargetNewDesign at position 0. The RecyclerView is held weakly, but
 * createTargets dereferences it with !!. So the list must still exist and use a
 * LinearLayoutManager and a MultiSelectAdapter when targets are built.
 */
package com.ixvizo.my_docs.hint

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mydocs.ui.MultiSelectAdapter
import com.ixvizo.my_docs.my_docs_structure.adapters.getItemKey
import com.dalreza.hint.Hint
import com.dalreza.hint.target.IHintTarget
import java.lang.ref.WeakReference

class MultiSelectHintNewDesign(
    activity: Activity?,
    recyclerView: RecyclerView
) : Hint(activity) {

    private val recyclerView: WeakReference<RecyclerView> = WeakReference(recyclerView)

    override val targetsCount: Int
        get() = TARGETS_COUNT

    override val preferenceName: String
        get() = "multi_select"

    override fun createTargets(): Collection<IHintTarget> {
        // -1 means no keyed row was found; it stays -1 when no row is visible or just one is.
        var position = -1
        val lm = recyclerView.get()!!.layoutManager as LinearLayoutManager
        val adapter = recyclerView.get()!!.adapter as MultiSelectAdapter

        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()

        // First visible item that has a key
        if (firstVisible < lastVisible) {
            // The range stops before lastVisible: with rows 3 to 7 visible, positions 3 to 6 are
            // checked.
            for (i in firstVisible until lastVisible) {
                val item = getItemKey(i, adapter.visibleItems, true)
                if (item != null) {
                    position = i
                    break
                }
            }
        }

        if (position != -1) {
            // The view is looked up by adapter position through the layout manager.
            val viewGroup = lm.findViewByPosition(position) ?: return ArrayList()
            val target =
                MultiSelectTargetNewDesign(
                    viewGroup,
                    this,
                    0,
                    false
                )
            // A target that already reports isShown yields no targets, so at most one target is
            // returned.
            return if (target.isShown) {
                ArrayList()
            } else {
                listOf(target)
            }
        }
        return emptyList()
    }

    companion object {
        const val TARGETS_COUNT = 1
    }
}
