/*
 * Offers a one-step tutorial on the bottom menu's add button and shows it only once. It runs
 * doOnDismiss when the tutorial ends, or right away if it was already shown, so callers can chain
 * follow-up work either way.
 */
package com.ixvizo.my_docs.hint

import androidx.fragment.app.FragmentActivity
import com.ixvizo.ui_elements.BottomActionsMenuNewDesign
import com.dratavo.R
import com.dalreza.hint.Hint
import com.dalreza.hint.target.IHintTarget

class BottomMenuAddButtonHintNewDesign(
    private val activity: FragmentActivity,
    val doOnDismiss: (() -> Unit)? = null
) : Hint(activity) {

    override val preferenceName: String
        get() = "BottomMenuAddButtonHintNewDesign"

    override val targetsCount: Int
        get() = 1

    override fun createTargets(): Collection<IHintTarget> {
        val targets = ArrayList<IHintTarget>()
        // When the menu has no add button, the list stays empty and no target is shown.
        activity.findViewById<BottomActionsMenuNewDesign>(R.id.bottom_actions_menu)
            .getAddNewButton()?.let { addButton ->
                targets.add(AddButtonHintTargetNewDesign(addButton, this, 0))
            }
        return targets
    }

    override fun doOnEnd() {
        super.doOnEnd()
        doOnDismiss?.invoke()
    }

    fun tutorialIfNecessary() {
        if (!wasShown()) {
            show()
        } else {
            doOnDismiss?.invoke()
        }
    }
}
