/*
 * RecyclerView adapter that shows a list of color strings as tinted circles and tracks one
 * selected index. setItems replaces the list, and each bound row tints its circle with the parsed
 * color. A row shows the check mark only when its position equals selectedPosition. Tapping a row
 * assigns selectedPosition, whose setter rebinds every row so the old check hides and the new one
 * shows.
 */
package com.ixvizo.tag

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dratavo.R

class TagColorAdapterNewDesign : RecyclerView.Adapter<TagColorAdapterNewDesign.ViewHolder>() {

    private var items: List<String> = emptyList()
    /**
     * Starts at 0, so the first color is preselected before any tap.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tag_color_new_design, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.tagColor.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.v2_text_left_circle_drawable))
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // item must be a form it accepts, such as "#RRGGBB".
        holder.tagColor.imageTintList = ColorStateList.valueOf(Color.parseColor(items[position]))

        holder.itemView.setOnClickListener { selectedPosition = position }

        holder.tagCheck.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE

    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagColor: ImageView = itemView.findViewById(R.id.tagColor)
        val tagCheck: ImageView = itemView.findViewById(R.id.tagCheck)
    }
}
