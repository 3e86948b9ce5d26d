/*
 * Feeds a RecyclerView from either a data list or a list of shimmer placeholders, and lets
 * registered delegates pick the view type, create holders and bind rows. On construction the
 * adapter attaches itself to the list, then builds a string-keyed selection tracker over a key
 * provider. That provider gets a copy of the current list on every data or shimmer change. A
 * selection observer turns tracker changes into listener callbacks and rebinds all rows when
 * multiselect mode starts or ends.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.my_docs.my_docs_structure.MultiselectItemKeyProviderNewDesign
import com.dratavo.editor.adapters.AdapterDelegate
import com.dratavo.mydocs.data.IMultiSelectItem

class MyDocsMergeAdapterNewDesign(
    val list: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the setter passes the state to the key provider; the initial value reaches it through
     * the constructor. Switching to Disabled clears any selection, which runs the observer's
     * disabled path.
     */
    var multiselectState: MultiselectState = MultiselectState.Enabled
        /**
         * Set the type of the multiselect.
         * Default state - [MultiselectState.Enabled]
         */
        set(value) {
            field = value
            itemKeyProvider.multiselectState = value
            if (value == MultiselectState.Disabled)
                multiselectTracker.clearSelection()
        }

    /**
     * List of user's selection listeners
     * @see SelectionListener
     */
    var selectionListeners: List<SelectionListener>? = null

    var delegates = ArrayList<AdapterDelegate>()
        set(value) {
            field = value
        }

    /**
     * isShimmer is cleared before the copy, so correctList already returns the new data; swapping
     * those steps would hand the provider the old list.
     */
    var data: List<Any> = emptyList()
        set(value) {
            field = value
            isShimmer = false
            itemKeyProvider.data = ArrayList(correctList)
            notifyDataSetChanged()
        }

    var shimmer: List<ShimmerType> = emptyList()
        set(value) {
            field = value
            isShimmer = true
            itemKeyProvider.data = ArrayList(correctList)
            notifyDataSetChanged()
        }

    private var isShimmer = false

    private val itemKeyProvider = MultiselectItemKeyProviderNewDesign(correctList, multiselectState)

    /**
     * Properties and init blocks run in declaration order, so the adapter is attached to the list
     * before multiselectTracker below is built.
     */
    init {
        list.adapter = this
    }

    private val multiselectTracker: SelectionTracker<String> = buildTracker(list, itemKeyProvider) { multiselectState }.apply {
        addObserver(object : SelectionTracker.SelectionObserver<String>() {
            // multiselect records whether a selection existed at the last callback, and prevSize
            // holds the count last reported to listeners.
            private var multiselect = false
            private var prevSize = 0

            override fun onSelectionChanged() {
                // When the selection becomes empty, listeners get onDisabled but no empty
                // onSelectionChanged, and all rows are rebound.
                if (!multiselectTracker.hasSelection() && multiselect) {
                    selectionListeners?.forEach { it.onDisabled() }
                    multiselect = false
                    prevSize = 0
                    notifyDataSetChanged()
                    return
                }

                if (multiselectTracker.hasSelection() && !multiselect) {
                    multiselect = true
                    selectionListeners?.forEach { it.onEnabled() }
                    notifyDataSetChanged()
                }

                // Listeners are told only when the count differs from the last report. For
                // example, after onEnabled the count goes from 0 to 1, so the one selected item is
                // reported.
                if (prevSize == multiselectTracker.selection.size()) return

                // Selected items follow correctList order, limited to IMultiSelectItem entries
                // whose itemUniqueId is in the selection.
                selectionListeners?.forEach { listener ->
                    listener.onSelectionChanged(
                        correctList
                            .filterIsInstance<IMultiSelectItem>()
                            .filter { multiselectTracker.selection.contains(it.itemUniqueId) }
                    )
                }
                prevSize = multiselectTracker.selection.size()
            }
        })
    }

    val correctList: List<Any>
        get() = if (isShimmer) shimmer else data

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Falls back to a holder wrapping an empty View when no delegate has this viewType.
        return delegates
            .firstOrNull { it.viewType == viewType }
            ?.onCreateViewHolder(parent)
            ?: object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates
            .firstOrNull { it.isForViewType(correctList, position) }
            ?.run {
                // Multiselect delegates get a mutable copy of the list plus the tracker; other
                // delegates get the list as is.
                if (this is MultiselectBaseAdapterDelegate) onBindViewHolder(
                    correctList.toMutableList(),
                    position,
                    holder,
                    multiselectTracker
                )
                else onBindViewHolder(
                    correctList,
                    position,
                    holder
                )
            }
    }

    override fun getItemViewType(position: Int): Int {
        // Every delegate is checked and the last match wins; 0 is returned when none matches.
        var itemType = 0
        val items = delegates.iterator()

        while (items.hasNext()) {
            val adapterDelegate = items.next()
            if (adapterDelegate.isForViewType(correctList, position)) {
                itemType = adapterDelegate.viewType
            }
        }

        return itemType
    }

    override fun getItemCount() = correctList.size

    /**
     * Saves the selection state into the given bundle
     */
    fun saveStates(outState: Bundle?) {
        if (outState == null) return
        multiselectTracker.onSaveInstanceState(outState)
    }

    /**
     * Restores the selection state from the given bundle
     */
    fun restoreStates(inState: Bundle?) {
        multiselectTracker.onRestoreInstanceState(inState)
    }

    /**
     * Call this to remove selection
     */
    fun disableMultiselect() {
        multiselectTracker.clearSelection()
    }

    override fun getItemId(position: Int) = position.toLong()


    interface SelectionListener {
        fun onEnabled()
        fun onDisabled()
        fun onSelectionChanged(list: List<IMultiSelectItem>)
    }
}
