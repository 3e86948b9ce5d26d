/*
 * Maps list positions to selection keys and keys back to positions for the RecyclerView selection
 * library, over the data list it is given.
 */
package com.ixvizo.my_docs.my_docs_structure

import androidx.recyclerview.selection.ItemKeyProvider

import com.ixvizo.my_docs.my_docs_structure.adapters.MultiselectState
import com.ixvizo.my_docs.my_docs_structure.adapters.getItemKey
import com.dratavo.mydocs.data.IMultiSelectItem

class MultiselectItemKeyProviderNewDesign(
    var data: List<Any?>,
    var multiselectState: MultiselectState
) : ItemKeyProvider<String>(SCOPE_MAPPED) {

    /**
     * The key also depends on whether multiselect is currently enabled.
     */
    override fun getKey(position: Int): String? {
        return getItemKey(
            position,
            data,
            multiselectState == MultiselectState.Enabled
        )
    }

    /**
     * Finds the first selectable item with the key, then its index by equality; -1 if none
     * matches.
     */
    override fun getPosition(key: String): Int {
        return data.firstOrNull { it is IMultiSelectItem && it.getItemUniqueId() == key }
            ?.let(data::indexOf)
            ?: -1
    }
}
