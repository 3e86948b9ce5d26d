/*
 * Returns true when the pair's list is the same size as the given item list and the selection type
 * does not show that action's button.
 */
package com.ixvizo.ui_elements

import com.dratavo.mydocs.data.IMultiSelectItem

internal class CountMatchesPredicate(
    private val items: List<IMultiSelectItem>,
    private val selectionType: BottomActionsMenuNewDesign.SelectionType,
    private val design: BottomActionsMenuNewDesign
) : (Pair<String, List<IMultiSelectItem>>) -> Boolean {
    override operator fun invoke(pair: Pair<String, List<IMultiSelectItem>>): Boolean {
        return pair.second.size == items.size && !selectionType.showActionButton(pair.first, design)
    }
}
