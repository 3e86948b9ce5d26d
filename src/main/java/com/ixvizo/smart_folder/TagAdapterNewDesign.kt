/*
 * Shows tag catalog entries as rows with a colored dot, or a gray settings icon for system tags,
 * plus the tag name and an optional close icon. Tapping a row reports the tag together with this
 * adapter's listId. One listener can therefore tell apart several lists that use separate
 * instances. setItems replaces the list and redraws all rows.
 */
package com.ixvizo.smart_folder

import android.content.Context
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
import com.dratavo.common_uses.data.entity.UserInfo

class TagAdapterNewDesign(
    private val onClickListener: OnTagClickListener,
    private val listId: Int = 0,
    private val showCloseIcons: Boolean = false
) : RecyclerView.Adapter<TagAdapterNewDesign.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items: List<UserInfo.Tag.Catalog> = emptyList()

    fun setItems(items: List<UserInfo.Tag.Catalog>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.tag_item_new_design, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val context: Context = holder.itemView.context

        // System tags ignore color_id and always use the same tinted settings icon.
        if (items[position].is_system) {
            holder.tagColor.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.new_design_ic_settings)
            )
            holder.tagColor.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.color_7C909B_newDesign)
            )
        } else {
            holder.tagColor.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.v2_text_left_circle_drawable))
            // color_id is treated as a 1-based index into UserInfo.Tag.colors, so color_id 1 picks
            // colors[0]. A value of 0 or one past the array's size throws
            // IndexOutOfBoundsException. An entry that parseColor cannot read throws
            // IllegalArgumentException.
            holder.tagColor.imageTintList = ColorStateList.valueOf(
                Color.parseColor(UserInfo.Tag.colors[items[position].color_id - 1])
            )
        }

        // This is set on every bind, but since showCloseIcons is fixed per adapter, all rows in
        // one list match.
        holder.tagClose.visibility = if (showCloseIcons) View.VISIBLE else View.GONE
        holder.tagName.text = items[position].name

        // The lambda captures the bind-time position and looks it up in the items list that is
        // current when the row is tapped.
        holder.itemView.setOnClickListener {
            onClickListener.onTagChosen(items[position], listId)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Caches the icon, name and close views once per inflated row for reuse across binds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagColor: ImageView = itemView.findViewById(R.id.tagColor)
        val tagName: TextView = itemView.findViewById(R.id.tagName)
        val tagClose: ImageView = itemView.findViewById(R.id.tagClose)
    }

    interface OnTagClickListener {
        fun onTagChosen(tag: UserInfo.Tag.Catalog, listId: Int)
    }

}
