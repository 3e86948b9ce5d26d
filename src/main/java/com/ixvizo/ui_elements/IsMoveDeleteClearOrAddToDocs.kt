/*
 * Predicate that is true only for the MOVE, DELETE, CLEAR and ADD_TO_MY_DOCS choice items,
 * compared by equality.
 */
package com.ixvizo.ui_elements

import com.dalreza.choice.adapter.model.ChoiceItem

internal object IsMoveDeleteClearOrAddToDocs : (ChoiceItem) -> Boolean {
    override fun invoke(chi: ChoiceItem): Boolean {
        return chi == ChoiceItem.MOVE || chi == ChoiceItem.DELETE || chi == ChoiceItem.CLEAR || chi == ChoiceItem.ADD_TO_MY_DOCS
    }
}
