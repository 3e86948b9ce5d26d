/*
 * Takes the action name out of a pair of action and item list.
 */
package com.ixvizo.ui_elements

import com.dratavo.mydocs.data.IMultiSelectItem

internal object PairFirst : (Pair<String, List<IMultiSelectItem>>) -> String {
    override operator fun invoke(pair: Pair<String, List<IMultiSelectItem>>) = pair.first
}
