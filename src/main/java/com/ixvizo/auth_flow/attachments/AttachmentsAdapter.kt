/*
 * Lists documents, each row showing its name, an add button and a nested list of its files driven
 * by a new AttachmentsAdapter2 built on every bind. Add-button taps go out through
 * onItemClickListener, while file actions are handed to the nested adapter through
 * onAttachmentActionListener. Upload progress arrives through onProgressChanged. It finds the
 * document row by its stable id and then the file row inside it. So the outer ids must be document
 * ids and the nested ids must be attachment order values.
 */
package com.ixvizo.auth_flow.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R

class AttachmentsAdapter(
        private val recyclerView: RecyclerView
) : RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder>(), ProgressListener {

    var onItemClickListener: ((AttachedDocument) -> Unit)? = null

    var onAttachmentActionListener: ((AttachedDocument, AttachedFile) -> Unit)? = null

    /**
     * Assigning a new list redraws every row; changing the current list in place sends no
     * notification.
     */
    var items: MutableList<AttachedDocument> = mutableListOf<AttachedDocument>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun onItemClicked(position: Int, view: View) {
        onItemClickListener?.invoke(items[position])
    }

    inner class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val documentName: TextView = itemView.findViewById(R.id.documentName)
        val filesRecyclerView: RecyclerView = itemView.findViewById(R.id.recyclerViewFile)
        val addButton: ImageButton = itemView.findViewById(R.id.buttonAddAttachment)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The document id doubles as the stable id, which onProgressChanged relies on to find a row
     * from attachment.parentId.
     */
    override fun getItemId(position: Int): Long = items[position].id

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.documentName.text = items[position].name

        val adapter = AttachmentsAdapter2(items[position], onAttachmentActionListener)
        // Stable ids are switched on before the adapter is attached, because RecyclerView rejects
        // this change once an adapter has observers.
        adapter.setHasStableIds(true)
        adapter.items = items[position].attachments.toMutableList()
        holder.filesRecyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.filesRecyclerView.adapter = adapter
        holder.addButton.setOnClickListener { v ->
            onItemClicked(position, v)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.s2s_attachments_new_design, parent, false)

        return AttachmentViewHolder(view)
    }

    override fun onProgressChanged(attachment: AttachedFile, progress: Int) {
        // Document rows that are not currently laid out have no holder to update
        val documentHolder = recyclerView.findViewHolderForItemId(attachment.parentId) as? AttachmentViewHolder ?: return
        val viewHolder = documentHolder.filesRecyclerView.findViewHolderForItemId(attachment.order.toLong()) as? AttachmentsAdapter2.AttachmentViewHolder
        viewHolder ?: return

        viewHolder.progressBar.progress = progress
        viewHolder.deleteButton.visibility = View.GONE
        viewHolder.progressBar.visibility = View.VISIBLE
        // Any value above 99 counts as finished: 100 shows the delete button again and hides the
        // bar, while 40 leaves the bar visible at 40 with delete hidden.
        if (progress > 99) {
            viewHolder.deleteButton.visibility = View.VISIBLE
            viewHolder.progressBar.visibility = View.GONE
        }
    }

}
