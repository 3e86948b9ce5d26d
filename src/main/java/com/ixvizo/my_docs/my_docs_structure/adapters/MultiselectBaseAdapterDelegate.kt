/*
 * Base delegate for selectable lists: the plain AdapterDelegate bind throws IllegalStateException,
 * so binding has to use the overload that takes a SelectionTracker, which does nothing unless
 * overridden.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.editor.adapters.AdapterDelegate

abstract class MultiselectBaseAdapterDelegate : AdapterDelegate {

    open val multiselectState = false

    override fun onBindViewHolder(data: List<@JvmSuppressWildcards Any>, position: Int, holder: RecyclerView.ViewHolder) {
        throw IllegalStateException()
    }

    open fun onBindViewHolder(
        data: List<@JvmSuppressWildcards Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        tracker: SelectionTracker<String>
    ) {
    }
}
