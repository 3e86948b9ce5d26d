/*
 * Shows swipe actions as rows inflated from one layout. Each row is filled with its action's text,
 * icon and background colour, and taps are reported through a callback. Assigning a new action
 * list rebinds every row.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R
import com.dalreza.choice.adapter.model.ChoiceItem

class SwipeActionsAdapterNewDesign : RecyclerView.Adapter<SwipeActionsAdapterNewDesign.SwipeActionViewHolder>() {
    /**
     * icon and bgColor are resource ids: icon goes to setImageResource, and bgColor is resolved
     * with ContextCompat.getColor against the row's context.
     */
    data class SwipeAction(
        val action: ChoiceItem,
        val text: String,
        val icon: Int,
        val bgColor: Int
    )

    /**
     * The click handler checks isInitialized, so taps made before this is assigned are ignored
     * instead of throwing.
     */
    lateinit var itemClickListener: (SwipeAction) -> Unit

    var actions: List<SwipeAction> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeActionViewHolder {
        return SwipeActionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.swipe_action_list_item_new_design,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SwipeActionViewHolder, position: Int) {
        holder.bind(actions[position], position)
    }

    override fun getItemCount() = actions.size

    inner class SwipeActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        private val text = itemView.findViewById<TextView>(R.id.text)
        private val icon = itemView.findViewById<ImageView>(R.id.icon)
        private val root = itemView.findViewById<View>(R.id.root)

        fun bind(action: SwipeAction, position: Int) {
            text.text = action.text
            icon.setImageResource(action.icon)
            root.setBackgroundColor(ContextCompat.getColor(itemView.context, action.bgColor))

            // A new listener is set on each bind and captures this row's current action, so a
            // recycled holder reports the action it now shows.
            itemView.setOnClickListener {
                if (this@SwipeActionsAdapterNewDesign::itemClickListener.isInitialized) {
                    itemClickListener.invoke(action)
                }
            }
        }
    }
}
