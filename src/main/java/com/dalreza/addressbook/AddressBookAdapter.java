/*
 * RecyclerView adapter that shows each recipient's name, email and a round avatar, and forwards
 * row taps to a RecipientSelectListener. The whole list is replaced at once through
 * setAddressbook, which redraws every row.
 */
package com.dalreza.addressbook;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.AddressbookItemBinding;
import com.dalreza.s2s.model.data.AddressBookRecipient;
import com.dratavo.common_uses.utils.picasso.CircleImageTransformation;
import com.squareup.picasso.Picasso;
import com.utils.InitialsDrawable;

import java.util.ArrayList;
import java.util.List;

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.AddressBookViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setAddressbook is called.
     */
    private List<AddressBookRecipient> recipients = new ArrayList<>();
    private AddressBookActivity.RecipientSelectListener listener;

    public AddressBookAdapter(AddressBookActivity.RecipientSelectListener listener) {
        this.listener = listener;
    }

    private void onRecipientClicked(AddressBookRecipient recipient, View v) {
        listener.onRecipientSelected(recipient);
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }

    @Override
    public void onBindViewHolder(AddressBookViewHolder holder, int position) {
        AddressBookRecipient recipient = recipients.get(position);

        // Name and email come from the provide* methods, which take a Context. The avatar colour
        // uses this provided name, while the initials use the raw contactName field.
        String contactName = recipient.provideContactName(holder.itemView.getContext());
        holder.binding.recipientName.setText(contactName);
        holder.binding.recipientEmail.setText(recipient.provideEmail(holder.itemView.getContext()));

        // A remote picture is loaded only when the URL is non-empty and contains no "svg"; any
        // other case shows the initials.
        if (!TextUtils.isEmpty(recipient.picture) && !recipient.picture.contains("svg")) {

            int color = AppUtils.colorFromString(contactName);

            InitialsDrawable drawable = new InitialsDrawable(recipient.contactName, color);

            // The initials drawable is the placeholder, and the image is cropped to a circle by
            // CircleImageTransformation.
            Picasso.get()
                    .load(recipient.picture)
                    .transform(new CircleImageTransformation())
                    .placeholder(drawable)
                    .into(holder.binding.recipientIcon);                            }
        else {
            int color = AppUtils.colorFromString(contactName);
            InitialsDrawable drawable = new InitialsDrawable(recipient.contactName, color);

            // A recycled holder may still have a Picasso load pending from an earlier row.
            // Cancelling it keeps that image from later replacing these initials.
            Picasso.get().cancelRequest(holder.binding.recipientIcon);
            holder.binding.recipientIcon.setImageDrawable(drawable);
        }

        // Each bind sets a fresh listener capturing this row's recipient, so a recycled view never
        // reports an old entry.
        holder.binding.getRoot().setOnClickListener(v -> onRecipientClicked(recipient, v));
    }

    @Override
    public AddressBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddressbookItemBinding binding = AddressbookItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        AddressBookViewHolder holder = new AddressBookViewHolder(binding);

        return holder;
    }

    /**
     * Keeps the given list itself rather than a copy. Passing null makes getItemCount throw on the
     * next layout.
     */
    public void setAddressbook(List<AddressBookRecipient> recipients) {
        this.recipients = recipients;

        notifyDataSetChanged();
    }



    class AddressBookViewHolder extends RecyclerView.ViewHolder {

        AddressbookItemBinding binding;

        public AddressBookViewHolder(AddressbookItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
