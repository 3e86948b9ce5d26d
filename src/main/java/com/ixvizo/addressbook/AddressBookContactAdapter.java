/*
 * Shows address-book recipients as rows of name and email and passes taps to an
 * OnContactClickListener. With the choose button enabled, a row tap reports a selection and a
 * button tap reports a choice. Without it, a row tap reports a choice directly. The adapter reads
 * whatever list it currently holds, so setItems changes the data used by every later bind, count
 * and click.
 */
package com.ixvizo.addressbook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.List;

public final class AddressBookContactAdapter extends RecyclerView.Adapter<AddressBookContactAdapter.ContactViewHolder> {

    @NonNull
    private List<? extends AddressBookRecipient> items;
    private final boolean hasChooseButton;
    @NonNull
    private final OnContactClickListener onClickListener;

    public AddressBookContactAdapter(
            @NonNull List<? extends AddressBookRecipient> items,
            boolean hasChooseButton,
            @NonNull OnContactClickListener onClickListener) {
        this.items = items;
        this.hasChooseButton = hasChooseButton;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public AddressBookContactAdapter.ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.addressbook_contact_item, parent, false);

        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressBookContactAdapter.ContactViewHolder holder, final int position) {

        holder.getName().setText(items.get(position).contactName);
        holder.getEmail().setText(items.get(position).email);

        if (hasChooseButton) {
            // The lambdas capture the bound position and look the recipient up when tapped, so a
            // row bound at position 3 reports whatever items.get(3) holds at click time.
            holder.itemView.setOnClickListener(v -> onClickListener.onRecipientSelected(items.get(position)));
            holder.getChoose().setOnClickListener(v -> onClickListener.onRecipientChosen(items.get(position)));
        } else {
            holder.itemView.setOnClickListener(v -> onClickListener.onRecipientChosen(items.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(@NonNull List<? extends AddressBookRecipient> items) {
        this.items = items;
    }

    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView name;
        @NonNull
        private final TextView email;
        @NonNull
        private final TextView choose;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.recipientName);
            email = itemView.findViewById(R.id.recipientEmail);
            // The button view is looked up for every row, though only choose mode attaches a
            // listener to it.
            choose = itemView.findViewById(R.id.buttonChoose);
        }

        @NonNull
        public final TextView getName() {
            return name;
        }

        @NonNull
        public final TextView getEmail() {
            return email;
        }

        @NonNull
        public final TextView getChoose() {
            return choose;
        }
    }

    /**
     * onRecipientSelected fires only in choose mode, from a row tap; onRecipientChosen fires from
     * the button in choose mode or from a row tap otherwise.
     */
    public interface OnContactClickListener {
        void onRecipientSelected(AddressBookRecipient contact);
        void onRecipientChosen(AddressBookRecipient contact);
    }
}
