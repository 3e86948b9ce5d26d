/*
 * Defines the main documents tutorial with up to three steps in order: the menu's add button, a
 * document row of the list, and the whole bottom menu. The list and menu are looked up once, at
 * construction. So the activity's layout must already contain both, and the adapter must be set
 * before createTargets runs. doOnDismiss is called after the base end handling.
 */
package com.ixvizo.my_docs.hint

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.ui_elements.BottomActionsMenuNewDesign
import com.dratavo.R
import com.dalreza.hint.Hint
import com.dalreza.hint.target.IHintTarget

class MyDocsHintNewDesign(
    activity: FragmentActivity,
    val doOnDismiss: (() -> Unit)? = null
) : Hint(activity) {

    override val preferenceName: String
        get() = PREFERENCE_NAME

    override val targetsCount: Int
        get() = TARGETS_COUNT

    private val recyclerView = activity.findViewById<RecyclerView>(R.id.docs_recycler_view)

    private val menu = activity.findViewById<BottomActionsMenuNewDesign>(R.id.bottom_actions_menu)

    override fun createTargets(): Collection<IHintTarget> {
        val result = mutableListOf<IHintTarget>()
        // Steps keep fixed positions 0, 1 and 2 even when an earlier one is skipped.
        val addButton = menu.getAddNewButton()
        if (addButton != null) {
            result.add(AddButtonHintTargetNewDesign(addButton, this, 0))
        }
        val recentView = getViewFromRecycler(recyclerView)
        // Skipped, as the add button's, when no document row is shown (a list with folders only).
        recentView?.let { result.add(RecentTargetNewDesign(it, this, 1)) }
        result.add(MenuHintTargetNewDesign(menu, this, 2))
        return result
    }

    private fun getViewFromRecycler(recyclerView: RecyclerView): View? {
        // Finds the first adapter position with the document-row view type and returns the list
        // child at that same index. It returns null when the adapter is empty or no such row
        // exists.
        val size = recyclerView.adapter!!.itemCount
        if (size > 0) {
            for (i in 0 until size) {
                if (recyclerView.adapter!!
                        .getItemViewType(i) == R.layout.my_docs_project_simple_adapter_new_design
                ) {
                    return recyclerView.getChildAt(i)
                }
            }
        }
        return null
    }

    override fun doOnEnd() {
        super.doOnEnd()
        doOnDismiss?.invoke()
    }

    companion object {

        const val PREFERENCE_NAME = "MyDocsHintNewDesign"

        const val TARGETS_COUNT = 3
    }
}
