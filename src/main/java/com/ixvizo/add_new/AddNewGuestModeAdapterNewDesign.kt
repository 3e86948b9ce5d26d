/*
 * Shows the six welcome entries of AddNewItemNewDesign as rows of icon and title, and passes the
 * tapped entry to the caller's callback. The item array is fixed when the adapter is built, so
 * getItemCount and onBindViewHolder always index the same entries. Each holder finds its two views
 * once, when it is created.
 */
package com.ixvizo.add_new

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dratavo.R

class AddNewGuestModeAdapterNewDesign(
    private val clickListener: (item: AddNewItemNewDesign) -> Unit
) : RecyclerView.Adapter<AddNewGuestModeAdapterNewDesign.AddNewGuestModeViewHolder>() {

    val items = AddNewItemNewDesign.welcomeValues()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddNewGuestModeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.welcome_import_document_adapter_item_view_new_design, parent, false)
        return AddNewGuestModeViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AddNewGuestModeViewHolder, position: Int) {
        items[position].run {
            // Uses the welcome-screen icon first and falls back to itemIcon. Every entry in
            // welcomeValues() has a welcome icon.
            holder.icon.setImageResource(itemWelcomeIcon ?: itemIcon)
            holder.title.text = holder.itemView.context.getString(itemName)
            holder.itemView.setOnClickListener {
                // Here this is the enum entry taken from run, not the view, so the callback
                // receives the item for this row.
                clickListener.invoke(this)
            }
        }
    }

    inner class AddNewGuestModeViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val title: TextView = itemView.findViewById(R.id.title)
    }
}
