/*
 * Shows a list of documents where each row has the document name, an add button and a nested list
 * of that document's files, which AdapterAuthDocumentsNewDesign renders. Upload progress comes in
 * through onProgress. It finds the outer row by the file's parentId and the inner row by the
 * file's order, using stable-id lookups in both lists. It then switches that file row between a
 * progress bar and a delete icon. The outer lookup only succeeds if the caller has enabled stable
 * ids on this adapter.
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

class AdapterAuthAttachmentsNewDesign(val recyclerView: RecyclerView) :
    RecyclerView.Adapter<AdapterAuthAttachmentsNewDesign.AttachmentsViewHolder>(),
    S2SAttachmentProgressListenerNewDesign {

    var onAddClickListener: ((S2SAttachedDocument) -> Unit)? = null
    var onDeleteClickListener: ((S2SAttachedDocument, S2SAttachedFile) -> Unit)? = null

    /**
     * Assigning a new list redraws every row, but changing the current list in place sends no
     * notification.
     */
    var items: MutableList<S2SAttachedDocument> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.s2s_attachments_new_design,
            parent,
            false
        )
        return AttachmentsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttachmentsViewHolder, position: Int) {
        holder.textViewDocumentName.text = items[position].name
        // Each bind creates a new child adapter. It gets a separate copy of the attachment list,
        // though the file objects inside it are shared.
        val adapter: AdapterAuthDocumentsNewDesign =
            AdapterAuthDocumentsNewDesign(items[position], onDeleteClickListener)
        // onProgress finds the file row through findViewHolderForItemId, which returns null unless
        // stable ids are on.
        adapter.setHasStableIds(true)
        adapter.items = items[position].attachments.toMutableList()
        holder.childRecyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.childRecyclerView.adapter = adapter

        holder.buttonAddAttachment.setOnClickListener {
            // The whole document is passed so the listener knows which document the new file
            // belongs to.
            onAddClickListener?.invoke(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The document id is the stable id, so it must equal S2SAttachedFile.parentId for onProgress
     * to find this row.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    /**
     * If either row is off screen the update is dropped. For example, progress 50 shows the bar at
     * 50 and hides delete, while 100 (anything above 99) hides the bar and shows delete again.
     */
    override fun onProgress(attachment: S2SAttachedFile, progress: Int) {
        val holder: AttachmentsViewHolder =
            recyclerView.findViewHolderForItemId(attachment.parentId) as? AttachmentsViewHolder ?: return
        val childHolder: RecyclerView.ViewHolder? =
            holder.childRecyclerView.findViewHolderForItemId(attachment.order.toLong())
        val documentsViewHolder: AdapterAuthDocumentsNewDesign.DocumentsViewHolder =
            childHolder as? AdapterAuthDocumentsNewDesign.DocumentsViewHolder ?: return

        documentsViewHolder.progressBar.progress = progress
        documentsViewHolder.imageDelete.visibility = View.GONE
        documentsViewHolder.progressBar.visibility = View.VISIBLE
        if (progress > 99) {
            documentsViewHolder.imageDelete.visibility = View.VISIBLE
            documentsViewHolder.progressBar.visibility = View.GONE
        }
    }

    inner class AttachmentsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val textViewDocumentName: TextView = itemView.findViewById(R.id.documentName)
        val childRecyclerView: RecyclerView = itemView.findViewById(R.id.recyclerViewFile)
        val buttonAddAttachment: ImageButton = itemView.findViewById(R.id.buttonAddAttachment)
    }
}
