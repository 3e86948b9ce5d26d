/*
 * Shows a list of TopFormsItem as RecyclerView rows, one form name per row. Tapping a row sends
 * its item to the FormsSearchClickListener given in the constructor. setItems replaces the whole
 * list and redraws the rows.
 */
package com.ixvizo.add_new

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R
import com.dratavo.mydocs.activity.top.data.TopFormsItem

class FormsSearchAdapterNewDesign(val listener: FormsSearchClickListener) : RecyclerView.Adapter<FormsSearchAdapterNewDesign.ViewHolder>() {

    /**
     * This is null until setItems is called. While it is null, getItemCount reports 0, so the
     * non-null assertion in onBindViewHolder is only reached once a list is set.
     */
    private var items: List<TopFormsItem>? = null

    fun setItems(items: List<TopFormsItem>?) {
        this.items = items
        // Redraws every row, since no per-item difference is worked out.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_popular_forms_new_design, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items!![position])
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(topFormsItem: TopFormsItem) {
            itemView.findViewById<TextView>(R.id.formName).text = topFormsItem.formName
            // The click listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener { listener.onFormChosen(topFormsItem) }
        }
    }

    interface FormsSearchClickListener {
        fun onFormChosen(item: TopFormsItem)
    }
}
