/*
 * Shows a mixed list of date header strings and AuditTrailAction entries in a RecyclerView.
 * getItemViewType picks a layout resource for each item, and onCreateViewHolder uses that same
 * layout id both to inflate the view and to choose the holder class. The holders are inner classes
 * that read their item from the adapter's items list by position, so the list must be set before
 * binding. The nested DiffUtil callback compares an old and a new list of the same mixed shape.
 */
package com.ixvizo.audit_trail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.ixvizo.audit_trail.model.AuditTrailAction
import com.ixvizo.utils.FlowActionType
import com.dratavo.R
import com.dratavo.common_uses.AppUtils

class AuditTrailAdapterNewDesign : RecyclerView.Adapter<AuditTrailAdapterNewDesign.BindableViewHolder>() {

    // Date headers are Strings, all other entries are AuditTrailAction items
    var items: List<Any> = mutableListOf()

    fun getItem(position: Int) = items[position]

    /**
     * The layout resource id serves as the view type, so no separate type constants are needed.
     * Any item that is not a String, including null, gets the action layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is String -> R.layout.audit_trail_date_item_new_design
            else -> R.layout.audit_trail_action_item_new_design
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type other than the action layout falls back to the date holder.
        return when (viewType) {
            R.layout.audit_trail_action_item_new_design -> AuditTrailActionViewHolder(itemView)
            else -> AuditTrailDateViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * bind takes a position rather than an item, so each subclass fetches its own item from the
     * adapter and checks its type.
     */
    abstract class BindableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(position: Int)

    }

    inner class AuditTrailDateViewHolder(itemView: View) : BindableViewHolder(itemView) {

        private val dateTextView: TextView = itemView.findViewById(R.id.date_text_view)

        override fun bind(position: Int) {
            val item = getItem(position)

            if (item !is String) {
                return
            }

            dateTextView.text = item
        }
     }

    inner class AuditTrailActionViewHolder(itemView: View) : BindableViewHolder(itemView) {

        private val icon: ImageView = itemView.findViewById(R.id.icon)
        private val iconBackground: CardView = itemView.findViewById(R.id.icon_background)
        private val messageTextView: TextView = itemView.findViewById(R.id.message_text_view)
        private val dateTimeTextView: TextView = itemView.findViewById(R.id.date_time_text_view)

        override fun bind(position: Int) {
            val item = getItem(position)

            if (item !is AuditTrailAction) {
                return
            }

            // getItem can return null here. When no type matches, the icon, tint and background
            // are left as they are and only the two text fields are updated.
            val flowActionTypeItem = FlowActionType.getItem(item.iconType)
            val context = itemView.context

            flowActionTypeItem?.let {
                icon.setImageResource(flowActionTypeItem.getIcon(context, item.iconType, item.message))
                icon.setColorFilter(ContextCompat.getColor(context, flowActionTypeItem.iconTintColorRes))
                iconBackground.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        flowActionTypeItem.iconBackgroundRes
                    )
                )
            }

            // The message is parsed as HTML by AppUtils.fromHtmlText, while the time string is
            // shown exactly as stored.
            messageTextView.text = AppUtils.fromHtmlText(item.message)
            dateTimeTextView.text = item.time
        }
    }

    /**
     * Both lists hold the same mix of Strings and AuditTrailAction items as the adapter's items.
     */
    class AuditTrailActionDiffUtils(
        var oldList: List<Any>,
        var newList: List<Any>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * An action's identity is its message plus time, and iconType is ignored. Items of
         * different kinds, such as a String against an action, never match. For example, two
         * actions with message "Signed" and time "10:00" count as the same item even if their
         * icons differ.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]

            return when {
                newItem is AuditTrailAction && oldItem is AuditTrailAction -> {
                    oldItem.message == newItem.message && oldItem.time == newItem.time
                }
                newItem is String && oldItem is String -> {
                    oldItem == newItem
                }
                else -> false
            }
        }

        /**
         * This uses exactly the same test as areItemsTheSame. Any pair judged the same item is
         * therefore also judged unchanged, so an iconType change alone does not trigger a rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]

            return when {
                newItem is AuditTrailAction && oldItem is AuditTrailAction -> {
                    oldItem.message == newItem.message && oldItem.time == newItem.time
                }
                newItem is String && oldItem is String -> {
                    oldItem == newItem
                }
                else -> false
            }
        }
    }
}
