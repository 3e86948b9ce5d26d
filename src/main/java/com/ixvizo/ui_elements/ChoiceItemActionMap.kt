/*
 * Reusable function that extracts the action string from a choice item.
 */
package com.ixvizo.ui_elements

import com.dalreza.choice.adapter.model.ChoiceItem

internal object ChoiceItemActionMap : (ChoiceItem) -> String {
    override fun invoke(chi: ChoiceItem): String = chi.action
}
