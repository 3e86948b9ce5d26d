/*
 * Shows one- or two-line choices in a RecyclerView and marks one of them with a tick and a
 * highlight color. The selection lives in selectedItem and is matched to rows by first-line text
 * only. A row tap and selectItemByFirstLine change it, and setItems replaces the list; each then
 * redraws every row with notifyDataSetChanged. Each row picks its layout from whether it has a
 * second line, and that layout id doubles as the view type that onCreateViewHolder inflates.
 */
package app.dialog2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R

class SelectableItemAdapter(
    private var items: List<SelectableItem>,
    selectedItem: SelectableItem?,
    private val onItemClick: ((Int) -> Unit)? = null,
    @ColorInt private val selectedColor: Int = Color.RED
) : RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder>() {

    /**
     * Readable from outside but set only by a row tap or selectItemByFirstLine.
     */
    var selectedItem: SelectableItem? = selectedItem
        private set

    class SelectableItem(
        val firstLine: String,
        val secondLine: String? = null
    ) {
        /**
         * Two items count as equal when either their first lines or their second lines match.
         */
        override fun equals(other: Any?): Boolean {
            return (other as SelectableItem).let {
                it.firstLine == firstLine
                        || it.secondLine == secondLine
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstLineView: TextView = itemView.findViewById(R.id.firstLine)
        /**
         * Nullable so the lookup can return null in a layout without R.id.secondLine;
         * onBindViewHolder touches it only for items with a second line, which get the two-line
         * layout.
         */
        val secondLineView: TextView? = itemView.findViewById(R.id.secondLine)
        val tickView: ImageView = itemView.findViewById(R.id.tick)
    }

    override fun getItemCount() = items.size
    /**
     * Returns a layout resource id rather than a small index, so onCreateViewHolder can inflate
     * viewType directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!items[position].secondLine.isNullOrEmpty()) {
            R.layout.selectable_item_adpter_new_design
        } else {
            R.layout.selectable_item_single_adpter_new_design
        }
    }

    /**
     * Linear scan by first line that returns the first matching index, or -1 when nothing is
     * selected or the selected text is not in items.
     */
    private fun findSelectedPosition(): Int {
        items.forEachIndexed { index, item ->
            if (item.firstLine == selectedItem?.firstLine) {
                return index
            }
        }
        return -1
    }

    /**
     * Text and tick colors depend on whether this position equals findSelectedPosition; the -1
     * check keeps every row plain when nothing matches.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.firstLineView.setTextColor(
            if (findSelectedPosition() == position && findSelectedPosition() != -1) {
                holder.tickView.visibility = View.VISIBLE
                selectedColor
            } else {
                holder.tickView.visibility = View.GONE
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.dark_default_text_color_new_design
                )
            }
        )
        holder.firstLineView.text = item.firstLine
        if (!item.secondLine.isNullOrEmpty()) {
            holder.secondLineView!!.text = item.secondLine
            holder.secondLineView.setTextColor(
                if (findSelectedPosition() == position && findSelectedPosition() != -1) {
                    holder.tickView.visibility = View.VISIBLE
                    selectedColor
                } else {
                    holder.tickView.visibility = View.GONE
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.dark_default_text_color_new_design
                    )
                }
            )
        }
        // Stores the tapped item, passes its position to the callback, then rebinds all rows so
        // the old tick is cleared and the new one shown.
        holder.itemView.setOnClickListener {
            selectedItem = items[position]
            onItemClick?.invoke(position)
            notifyDataSetChanged()
        }
        holder.tickView.imageTintList = ColorStateList.valueOf(
            if (findSelectedPosition() == position && findSelectedPosition() != -1) {
                selectedColor
            } else ContextCompat.getColor(
                holder.itemView.context,
                R.color.dark_default_text_color_new_design
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Leaves the current selection unchanged when no item has that first line.
     */
    fun selectItemByFirstLine(selectableItemFirstLine: String) {
        items.firstOrNull { it.firstLine == selectableItemFirstLine }?.let {
            selectedItem = it
            notifyDataSetChanged()
        }
    }

    /**
     * selectedItem is kept, so a row stays highlighted if the new list holds an item with the same
     * first line.
     */
    fun setItems(items: List<SelectableItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    companion object
}
