/*
 * Shows address book recipients in a RecyclerView, with one row per item showing name and email,
 * and passes taps to a listener. In select mode, tapping a row reports the contact as chosen and
 * tapping the choose button opens its menu. Otherwise, tapping a row opens the menu.
 */
package com.ixvizo.addressbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavo.R
import com.dalreza.s2s.model.data.AddressBookRecipient

class AddressBookContactAdapter(
    var items: List<AddressBookRecipient>,
    val selectMode: Boolean,
    private val onClickListener: OnAddressBookClickListener
) :
    RecyclerView.Adapter<AddressBookContactAdapter.AddressBookContactViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressBookContactViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing attachToRoot false lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        val view = inflater.inflate(R.layout.addressbook_contact_item, parent, false)
        return AddressBookContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddressBookContactViewHolder, position: Int) {
        holder.recipientName.text = items[position].contactName
        holder.recipientEmail.text = items[position].email

        if (selectMode) {
            // Listeners are set on every bind because holders are reused for other positions.
            holder.itemView.setOnClickListener {
                onClickListener.onAddressBookContactChosen(items[position])
            }
            holder.buttonChoose.setOnClickListener {
                onClickListener.onAddressBookContactMenuClick(items[position])
            }
        } else {
            holder.itemView.setOnClickListener {
                onClickListener.onAddressBookContactMenuClick(items[position])
            }
        }

    }

    /**
     * The row count follows items.size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Looks up the three views once per holder rather than on every bind.
     */
    inner class AddressBookContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recipientName: TextView = itemView.findViewById(R.id.recipientName)
        val recipientEmail: TextView = itemView.findViewById(R.id.recipientEmail)
        val buttonChoose: TextView = itemView.findViewById(R.id.buttonChoose)
    }

    /**
     * Receives both kinds of tap; selectMode decides which one a row tap raises.
     */
    interface OnAddressBookClickListener {
        fun onAddressBookContactChosen(recipient: AddressBookRecipient)
        fun onAddressBookContactMenuClick(recipient: AddressBookRecipient)
    }

}
