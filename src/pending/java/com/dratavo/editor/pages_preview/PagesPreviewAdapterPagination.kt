/*
 * Shows paged PdfPage thumbnails in a RecyclerView, highlights one as selected and reports taps.
 * The adapter reads items from a PagedList through PagedListAdapter, with PagesDiffUtilCallback
 * comparing items. A null item means that page is not loaded yet, so only the progress bar is
 * shown for it. Each view holder shows the bitmap and a one-based page number. On a tap, the
 * holder updates the adapter's selectedPage before calling PageSelectListener. Every holder reads
 * selectedPage while binding, which is why changing it rebinds the whole list.
 */
package com.dratavo.editor.pages_preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.editor.model.PdfPage
import com.dratavo.editor.pages_list.PagesDiffUtilCallback
import com.dratavo.R

class PagesPreviewAdapterPagination(
    private val pageSelectListener: PageSelectListener,
    selectedPage: Int
) : PagedListAdapter<PdfPage, PagesPreviewAdapterPagination.PagePreviewViewHolder>(PagesDiffUtilCallback()) {

    // Changing the selection redraws every thumbnail so the highlight moves
    var selectedPage: Int = selectedPage
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagePreviewViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.v2_item_list_page_thumb, parent, false)
        return PagePreviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: PagePreviewViewHolder, position: Int) {
        // getItem returns null for a position whose page has not loaded yet, and it also asks the
        // PagedList to load pages around that position.
        getItem(position)?.let {
            holder.progress.visibility = View.GONE
            holder.bind(it, position)
        } ?: let {
            holder.progress.visibility = View.VISIBLE
        }
    }

    inner class PagePreviewViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val pageView: ImageView = itemView.findViewById(R.id.page_image)
        private val selectionBorder: FrameLayout = itemView.findViewById(R.id.border_hui)
        val progress: ProgressBar = itemView.findViewById(R.id.progress)
        private val pageNumber: TextView = itemView.findViewById(R.id.tv_page_number)

        fun bind(item: PdfPage, position: Int) {
            pageView.setImageBitmap(item.page)
            // The position is zero-based, so the label is one-based; position 0 shows "1".
            pageNumber.text = (position + 1).toString()

            // The lambda keeps the position from bind time. Setting selectedPage first starts the
            // rebind, so the highlight moves even if the listener does nothing.
            itemView.setOnClickListener {
                this@PagesPreviewAdapterPagination.selectedPage = position
                this@PagesPreviewAdapterPagination.pageSelectListener.onPageSelected(position)
            }

            // This runs on every bind because a recycled holder still has the border and label
            // colour from its last page.
            selectPage(position, itemView.context)
        }

        private fun selectPage(position: Int, context: Context) {
            // The selected thumbnail gets the orange border and red label. All others get no
            // border and a gray label.
            if (this@PagesPreviewAdapterPagination.selectedPage == position) {
                selectionBorder.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.v2_page_thumb_border_orange
                )
                pageNumber.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_red_nc))
            } else {
                selectionBorder.background = null
                pageNumber.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.darker_gray
                    )
                )
            }
        }
    }

    /**
     * Receives the zero-based adapter position of the tapped thumbnail.
     */
    interface PageSelectListener {
        fun onPageSelected(position: Int)
    }
}
