/*
 * Tells the RecyclerView selection library which item a touch hits, using the details of the child
 * view under the touch point. Touches on empty space give null.
 */
package app.folders

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.mydocs.ui.BaseViewHolderNewDesign

class MyDocsItemDetailsLookup(private val list: RecyclerView) :
    ItemDetailsLookup<String>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<String>? {
        val view = list.findChildViewUnder(event.x, event.y)
        if (view != null) {
            // Every view holder in this list must be a BaseViewHolderNewDesign, or this cast
            // throws.
            return (list.getChildViewHolder(view) as BaseViewHolderNewDesign).getItemDetails()
        }
        return null
    }
}
