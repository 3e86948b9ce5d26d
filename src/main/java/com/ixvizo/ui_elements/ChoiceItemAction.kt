/*
 * Function object that maps a choice item to its action string.
 */
package com.ixvizo.ui_elements

import com.dalreza.choice.adapter.model.ChoiceItem

internal object ChoiceItemAction : (ChoiceItem) -> String {
    override fun invoke(chi: ChoiceItem): String = chi.action
}
