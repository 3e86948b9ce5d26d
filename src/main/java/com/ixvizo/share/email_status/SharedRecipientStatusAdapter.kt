/*
 * Binds each share recipient into a row showing name, email and a colored access label. Owners get
 * an owner label, a hidden choose button and no click handler. Every other recipient shows its
 * edit status and hands the tapped recipient to the listener. The adapter keeps the list by
 * reference, and setItems can swap it.
 */
package com.ixvizo.share.email_status

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dratavo.R
import com.dalreza.share.model.data.ShareEditStatus
import com.dalreza.share.model.data.entities.ShareRecipient

class SharedRecipientStatusAdapter(
    private var items: List<ShareRecipient>,
    val onClickListener: OnSharedRecipientClickListener
) : RecyclerView.Adapter<SharedRecipientStatusAdapter.SharedRecipientStatusViewHolder>() {

    fun getItems(): List<ShareRecipient> {
        return items
    }

    /**
     * This only replaces the list reference and calls no notify method, so this call alone does
     * not redraw rows that are already bound.
     */
    fun setItems(items: List<ShareRecipient>) {
        this.items = items
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches each holder's view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedRecipientStatusViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.share_via_email_status_item, parent, false)
        return SharedRecipientStatusViewHolder(view)
    }

    override fun onBindViewHolder(holder: SharedRecipientStatusViewHolder, position: Int) {
        holder.recipientName.text = items[position].name
        holder.recipientEmail.text =  items[position].email

        // Owners are never chosen, so their row gets a fixed label and loses the choose button.
        if (items[position].role == ShareRecipient.RecipientRole.OWNER) {
            holder.recipientRole.text = holder.itemView.context.getString(R.string.owner)
            holder.recipientRole.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_414141_newDesign))
            holder.buttonChoose.visibility = View.GONE
        } else {
            // Visibility is set in both branches because a recycled holder may still carry GONE
            // from an owner row.
            holder.buttonChoose.visibility = View.VISIBLE
            when (items[position].editStatus) {
                ShareEditStatus.CAN_EDIT -> {
                    holder.recipientRole.text = holder.itemView.context.getString(R.string.can_edit)
                    holder.recipientRole.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_3BB273_newDesign))
                }

                ShareEditStatus.CAN_VIEW -> {
                    holder.recipientRole.text = holder.itemView.context.getString(R.string.can_view)
                    holder.recipientRole.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_FF9900_newDesign))
                }

                ShareEditStatus.CAN_SIGN -> {
                    holder.recipientRole.text = holder.itemView.context.getString(R.string.can_sign)
                    holder.recipientRole.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_2192EF_newDesign))
                }

                else -> Unit
            }
        }

        // The same owner test decides clickability, so owner rows always end up with no listener.
        if (items[position].role != ShareRecipient.RecipientRole.OWNER) {
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, not captured at bind time, so a row
                // moved by later notified changes still reports its current item. For example, a
                // row bound at 3 reports item 2 after item 0 is removed and notified. NO_POSITION
                // covers a holder that is being removed, and the size check stops a list shrunk by
                // setItems from being indexed out of range.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION && currentPosition < getItems().size) {
                    onClickListener.onSharedRecipientChosen(getItems()[currentPosition])
                }
            }
        } else {
            // A recycled holder may still carry the listener of another recipient
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * searching the layout again.
     */
    inner class SharedRecipientStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemAvatar: ImageView = itemView.findViewById(R.id.avatar)
        val recipientName: TextView = itemView.findViewById(R.id.recipientName)
        val recipientRole: TextView = itemView.findViewById(R.id.recipientRole)
        val recipientEmail: TextView = itemView.findViewById(R.id.recipientEmail)
        val buttonChoose: TextView = itemView.findViewById(R.id.buttonChoose)
    }

    /**
     * The adapter calls this only for non-owner rows, passing the recipient at the row's position
     * when it is tapped.
     */
    interface OnSharedRecipientClickListener {
        fun onSharedRecipientChosen(recipient: ShareRecipient)
    }
}
