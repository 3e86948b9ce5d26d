/*
 * Reports whether an action is enabled by checking only the first item, reading its manage or
 * action mask at the action's index.
 */
package com.ixvizo.ui_elements

import com.dratavo.mydocs.data.IMultiSelectItem
import com.dalreza.choice.adapter.model.ChoiceItem
import app.mydocs.ui.ActionMaskIndex

internal class HasMaskForAction(private val items: List<IMultiSelectItem>) : (String) -> Boolean {
    override operator fun invoke(action: String): Boolean {
        return when {
            // The -1 check short-circuits before indexing, so an unknown action gives false; an
            // empty item list throws on items[0].
            ChoiceItem.isManageAction(action) ->
                ActionMaskIndex.manageIndex(action) != -1 && items[0].mask.manage[ActionMaskIndex.manageIndex(action)] == 1
            else ->
                ActionMaskIndex.actionIndex(action) != -1 && items[0].mask.action[ActionMaskIndex.actionIndex(action)] == 1
        }
    }
}
