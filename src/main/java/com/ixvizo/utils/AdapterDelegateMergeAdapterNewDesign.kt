/*
 * A RecyclerView adapter that hands view creation, binding and view-type lookup to a list of
 * delegates, matching them by their viewType. The flow is as follows: getItemViewType asks each
 * delegate in order whether it handles a position, and the returned type then picks the delegate
 * for creating and binding the holder. Delegates that are SwipeRefreshAdapter instances also take
 * part in saving and restoring Bundle state. The nested Builder gathers delegates and data before
 * construction.
 */
package com.ixvizo.utils

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.editor.adapters.AdapterDelegate

class AdapterDelegateMergeAdapterNewDesign(
    val delegates: List<AdapterDelegate>,
    items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list replaces it wholesale and calls notifyDataSetChanged, so every visible
     * row is rebound with no diffing or item animations.
     */
    var data: List<Any> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The first delegate whose viewType matches creates the holder, so delegate order decides
     * ties; an unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        for (delegate in delegates) {
            if (viewType == delegate.viewType) {
                return delegate.onCreateViewHolder(parent)
            }
        }
        throw IllegalArgumentException("No delegate found")
    }

    /**
     * Unlike creation, every delegate with a matching viewType binds, so two delegates sharing a
     * type would both bind the same holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates.forEach {
            if (holder.itemViewType == it.viewType) {
                it.onBindViewHolder(data, position, holder)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * With delegates [A, B] that both accept position 3, A's viewType is returned; a position no
     * delegate accepts throws.
     */
    override fun getItemViewType(position: Int): Int {
        delegates.forEach {
            if (it.isForViewType(data, position)) {
                return it.viewType
            }
        }
        throw IllegalArgumentException("No delegate found")
    }

    fun saveInstanceState(outState: Bundle) {
        delegates.filterIsInstance<SwipeRefreshAdapter>()
            .forEach { it.saveInstanceState(outState) }
    }

    fun restoreInstanceState(savedState: Bundle?) {
        // A null bundle, as on first creation, means there is nothing to restore.
        savedState ?: return
        delegates.filterIsInstance<SwipeRefreshAdapter>()
            .forEach { it.restoreInstanceState(savedState) }
    }

    class Builder {

        private val delegates: MutableList<AdapterDelegate> = mutableListOf()
        private var data: List<Any>? = null

        fun addDelegate(delegate: AdapterDelegate): Builder {
            delegates.add(delegate)
            return this
        }

        fun addData(data: List<Any>?): Builder {
            this.data = data
            return this
        }

        /**
         * Null or absent data becomes an empty list, so getItemCount starts at 0.
         */
        fun build(): AdapterDelegateMergeAdapterNewDesign {
            return AdapterDelegateMergeAdapterNewDesign(delegates, data ?: emptyList())
        }
    }
}
