/*
 * Supplies the manage-mask index of the DELETE choice's action name, looked up through
 * ActionMaskIndex.
 */
package com.ixvizo.ui_elements

import com.dalreza.choice.adapter.model.ChoiceItem
import app.mydocs.ui.ActionMaskIndex

internal object DeleteManageIndex : () -> Int {
    override fun invoke(): Int = ActionMaskIndex.manageIndex(ChoiceItem.DELETE.action)
}
