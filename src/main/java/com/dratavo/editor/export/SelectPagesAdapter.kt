/*
 * Binds paged page thumbnails to RecyclerView items and lets the user toggle each page's selection
 * by tapping it. Selection lives in checkedList, keyed by page position and shared with whoever
 * supplied the map, so every toggle is visible to that caller. A tap flips the flag, restyles the
 * page number background and the border, then notifies PageSelectionListener. Items arrive through
 * PagedListAdapter and are diffed by SelectedPagesDiffUtilCallback.
 */
package com.dratavo.editor.export

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dratavo.R

class SelectPagesAdapter(private val pageSelectioListener: PageSelectionListener,
                         var checkedList: HashMap<Int, Boolean>) :
    PagedListAdapter<SelectedPagePreview, SelectPagesAdapter.PageViewHolder>(
        SelectedPagesDiffUtilCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        LayoutInflater
            .from(parent.context)
            .inflate(R.layout.select_page_thumb_item, parent, false)
            .let {
                PageViewHolder(it)
            }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and then the holder is
        // left showing whatever it was last bound to.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val previewImage: ImageView = itemView.findViewById(R.id.page_image)
        private val pageNumber: TextView = itemView.findViewById(R.id.tv_page_number)
        private val border = itemView.findViewById<View>(R.id.view_border)

        /**
         * Drawables and colors are resolved once per holder and reused on every rebind.
         */
        private val checkedBorderDrawable: Drawable? =
            ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.v2_page_thumb_border_orange,
                null
            )

        private val uncheckedBorderDrawable: Drawable? =
            ResourcesCompat.getDrawable(itemView.resources,
                R.drawable.v2_page_thumb_border_gray, null)

        private val checkedBgcolor =
            ResourcesCompat.getColor(
                itemView.resources,
                R.color.btn_red_nc,
                null
            )

        private val uncheckedBgColor =
            ResourcesCompat.getColor(
                itemView.resources,
                R.color.unselected_page_border,
                null
            )

        fun bind(page: SelectedPagePreview) {
            // The listener is replaced on each bind, so a recycled holder toggles the page it
            // currently shows.
            itemView.setOnClickListener {
                invertSelection(page, it)
                pageSelectioListener.onSelect()
            }
            previewImage.setImageBitmap(page.pageBitmap)
            previewImage.layoutParams = RelativeLayout.LayoutParams(
                page.previewSize.x,
                page.previewSize.y
            )
            // Positions are zero-based, so page 0 is labelled 1.
            pageNumber.text = (page.position + 1).toString()
            setSelectionState(page)
        }

        fun invertSelection(page: SelectedPagePreview, view: View) {
            view.isSelected = !view.isSelected
            // checkedList must already hold an entry for this position, because the !! throws on a
            // missing key.
            checkedList[page.position] = !checkedList[page.position]!!
            setSelectionState(page)
        }

        fun setSelectionState(page: SelectedPagePreview) {

            // A missing entry counts as unchecked here, unlike in invertSelection.
            pageNumber.setBackgroundColor(if (checkedList[page.position] == true)
                checkedBgcolor else
                uncheckedBgColor)

            border.background = if (checkedList[page.position] == true)
                checkedBorderDrawable else
                uncheckedBorderDrawable

        }
    }

    interface PageSelectionListener {
        fun onSelect()
    }
}
