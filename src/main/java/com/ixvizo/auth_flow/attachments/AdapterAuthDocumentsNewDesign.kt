/*
 * Renders the files of a single document, showing each file's name and an icon chosen from its
 * file name. The delete icon sends both the owning document and the file to the listener. The
 * progress bar and delete icon visibility are changed only by the parent adapter's onProgress,
 * never during bind.
 */
package com.ixvizo.auth_flow.attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R
import com.dratavo.mydocs.data.MimeTypes

class AdapterAuthDocumentsNewDesign(
    var attachment: S2SAttachedDocument,
    var onDeleteClickListener: ((S2SAttachedDocument, S2SAttachedFile) -> Unit)? = null,
) : RecyclerView.Adapter<AdapterAuthDocumentsNewDesign.DocumentsViewHolder>() {

    var items: MutableList<S2SAttachedFile> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.s2s_attachments_document_new_design,
            parent,
            false
        )
        return DocumentsViewHolder(view)
    }

    override fun onBindViewHolder(holder: DocumentsViewHolder, position: Int) {
        holder.textViewFileName.text = items[position].name
        // The icon is chosen from the file name rather than from a stored type.
        holder.imageFileType.setImageResource(MimeTypes.getIconResByFileName(items[position].name))

        holder.imageDelete.setOnClickListener {
            onDeleteClickListener?.invoke(attachment, items[position])
        }
    }

    /**
     * The file's order is its stable id, so orders must be unique within one document or progress
     * updates may reach the wrong row.
     */
    override fun getItemId(position: Int) = items[position].order.toLong()

    override fun getItemCount(): Int {
        return items.size
    }

    inner class DocumentsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val textViewFileName: TextView = itemView.findViewById(R.id.fileName)
        val imageFileType: ImageView = itemView.findViewById(R.id.imageFileType)
        val imageDelete: ImageView = itemView.findViewById(R.id.imageDelete)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
    }
}
