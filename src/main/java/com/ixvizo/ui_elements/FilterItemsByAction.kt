/*
 * Maps an action name to a pair holding that name and the items whose mask holds a 1 for the
 * action.
 */
package com.ixvizo.ui_elements

import com.dratavo.mydocs.data.IMultiSelectItem
import com.dalreza.choice.adapter.model.ChoiceItem
import app.mydocs.ui.ActionMaskIndex

internal class FilterItemsByAction(
    private val items: List<IMultiSelectItem>
) : (String) -> Pair<String, List<IMultiSelectItem>> {
    override operator fun invoke(action: String): Pair<String, List<IMultiSelectItem>> {
        // Manage actions read the manage mask and all other actions read the action mask, each at
        // the index ActionMaskIndex gives for the name.
        val manageAction = ChoiceItem.isManageAction(action)
        return Pair(
            action,
            items.filter {
                if (manageAction) it.mask.manage[ActionMaskIndex.manageIndex(action)] == 1
                else it.mask.action[ActionMaskIndex.actionIndex(action)] == 1
            }
        )
    }
}
