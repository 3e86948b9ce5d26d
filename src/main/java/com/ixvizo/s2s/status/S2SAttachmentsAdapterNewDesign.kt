/*
 * Shows attachments as rows of a file-type icon and a file name. One row layout is inflated per
 * holder, the holder looks up its two views once, and binding fills them from the pair at that
 * position.
 */
package com.ixvizo.s2s.status

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R

/**
 * Each pair is a file name and a drawable resource id. After items is reassigned, rows change only
 * once a notify method is called.
 */
class S2SAttachmentsAdapterNewDesign(var items: List<Pair<String, Int>>) :
    RecyclerView.Adapter<S2SAttachmentsAdapterNewDesign.S2SAttachmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): S2SAttachmentViewHolder {
        return S2SAttachmentViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.s2s_attachment_new_design,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: S2SAttachmentViewHolder, position: Int) {
        holder.iconFileType.setImageResource(items[position].second)
        holder.fileName.text = items[position].first
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class S2SAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconFileType: ImageView = itemView.findViewById(R.id.iconFileType)
        val fileName: TextView = itemView.findViewById(R.id.fileName)
    }
}
