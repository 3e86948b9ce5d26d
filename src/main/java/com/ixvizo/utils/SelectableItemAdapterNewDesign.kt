/*
 * Lists one- or two-line entries and marks the selected one with a tick and selectionColor, while
 * the others get the default text color. selectedItem is matched back to a position by firstLine,
 * and every selection change redraws the whole list. The optional listener receives the selected
 * position on taps and whenever the selected row is bound.
 */
package com.ixvizo.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R

class SelectableItemAdapterNewDesign(
    private var items: List<SelectableItem>,
    var selectedItem: SelectableItem?,
    private val selectionListener: ((Int) -> Unit)? = null,
    private val selectionColor: Int = Color.RED
) :
    RecyclerView.Adapter<SelectableItemAdapterNewDesign.SelectableItemViewHolder>() {

    fun setItems(items: List<SelectableItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no item has that firstLine, so the previous selection stays.
     */
    fun setSelectedItemByFirstLine(selectableItemFirstLine: String) {
        items.firstOrNull { it.firstLine == selectableItemFirstLine }?.let {
            selectedItem = it
            notifyDataSetChanged()
        }
    }

    /**
     * Gives -1 when nothing is selected or when the selected firstLine no longer appears in items.
     */
    private fun indexOfSelectedItem(): Int {
        return items.indexOfFirst { it.firstLine == selectedItem?.firstLine }
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].secondLine.isNullOrEmpty()) {
            R.layout.selectable_item_single_adpter_new_design
        } else {
            R.layout.selectable_item_adpter_new_design
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableItemViewHolder {
        return SelectableItemViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(viewType, parent, false)

        )
    }

    override fun onBindViewHolder(holder: SelectableItemViewHolder, position: Int) {
        val item = items[position]
        val selected = indexOfSelectedItem()

        // The listener is told of the current selection each time that row is bound, not only on
        // taps.
        if (position == selected) {
            selectionListener?.invoke(selected)
        }

        val textColor = if (selected == position && selected != -1) {
            holder.tick.visibility = View.VISIBLE
            selectionColor
        } else {
            holder.tick.visibility = View.GONE
            ContextCompat.getColor(holder.itemView.context, R.color.dark_default_text_color_new_design)
        }

        holder.firstLine.setTextColor(textColor)
        holder.firstLine.text = item.firstLine

        // Rows with empty secondLine text get the single-line layout in getItemViewType, so only
        // two-line rows reach the secondLine view.
        if (!item.secondLine.isNullOrEmpty()) {
            holder.secondLine!!.text = item.secondLine
            holder.secondLine.setTextColor(textColor)
        }

        // The captured position is the one from bind time; the full redraw rebinds every row so
        // the tick moves.
        holder.itemView.setOnClickListener {
            selectedItem = items[position]
            selectionListener?.invoke(position)
            notifyDataSetChanged()
        }

        holder.tick.imageTintList = ColorStateList.valueOf(textColor)
    }

    override fun getItemCount() = items.size

    inner class SelectableItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstLine: TextView = itemView.findViewById(R.id.firstLine)
        val secondLine: TextView? = itemView.findViewById(R.id.secondLine)
        val tick: ImageView = itemView.findViewById(R.id.tick)
    }

    /**
     * Two items count as equal when either line matches, so two items with null secondLine are
     * always equal.
     */
    class SelectableItem(val firstLine: String, val secondLine: String? = null) {
        override fun equals(other: Any?): Boolean {
            val item = other as SelectableItem
            return item.firstLine == this.firstLine || item.secondLine == this.secondLine
        }
    }

    companion object {
        /**
         * Converts each element with the caller's mapper, keeping list order.
         */
        fun <T> mapItems(items: List<T>, mapper: (T) -> SelectableItem): List<SelectableItem> {
            return items.map { mapper(it) }
        }
    }
}
