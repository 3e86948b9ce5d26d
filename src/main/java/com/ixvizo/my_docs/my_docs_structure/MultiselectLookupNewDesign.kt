/*
 * Tells the selection library which list item lies under a touch event.
 */
package com.ixvizo.my_docs.my_docs_structure

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.ixvizo.my_docs.my_docs_structure.adapters.BaseViewHolderNewDesign

class MultiselectLookupNewDesign(private val list: RecyclerView) : ItemDetailsLookup<String>() {

    override fun getItemDetails(event: MotionEvent): ItemDetails<String>? {
        list.findChildViewUnder(event.x, event.y)?.run {
            // Every child's view holder must be a BaseViewHolderNewDesign, or this cast throws.
            val holder = list.getChildViewHolder(this) as BaseViewHolderNewDesign
            return holder.getItemDetails()
        }
        return null
    }
}
