/*
 * Shimmer placeholder row holder whose bind ignores the position, item, click listener and
 * tracker, so the row keeps whatever its itemView already shows.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import android.view.View
import androidx.recyclerview.selection.SelectionTracker
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign

class MyDocsShimmerViewHolderNewDesign(
    itemView: View
) : BaseViewHolderNewDesign(itemView) {

    override fun bind(
        position: Int,
        project: Any,
        itemClickListener: MyDocsRecyclerViewNewDesign.ItemClickListener?,
        tracker: SelectionTracker<String>
    ) {
        // Shimmer placeholders have nothing to bind
    }
}
