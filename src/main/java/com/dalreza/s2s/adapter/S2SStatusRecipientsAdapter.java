/*
 * Shows a list of signing recipients, one row each. A row is filled either as a hosted pair (the
 * person hosted for, plus the host) or as a single recipient. It then gets an authentication
 * section chosen by the authentication type and a chip group of additional documents. A list
 * enters through a constructor or setData, both of which copy it. onCreateViewHolder inflates rows
 * and onBindViewHolder fills them by position. The listener given at construction is passed to
 * each row's document chip adapter. Rows are recycled, so each branch sets the visibility of every
 * section it touches.
 */
package com.dalreza.s2s.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;
import com.dratavo.common_uses.utils.picasso.CircleImageTransformation;
import com.dratavo.common_uses.utils.picasso.RoundCornersImageTransformation;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.squareup.picasso.Picasso;
import com.utils.InitialsDrawable;

import java.util.ArrayList;
import java.util.List;

public class S2SStatusRecipientsAdapter extends RecyclerView.Adapter<S2SStatusRecipientsAdapter.S2SStatusRecipientsViewHolder> {

    /**
     * These are compared with authentication.type in onBindViewHolder. Type 4 shows the phone
     * section and 5 the photo section. Type 1 shows Google, and every other value, 2 included,
     * lands in the Facebook branch.
     */
    private static final int GOOGLE_AUTH_TYPE = 1;
    private static final int FB_AUTH_TYPE = 2;
    private static final int PHONE_AUTH_TYPE = 4;
    private static final int PHOTO_AUTH_TYPE = 5;

    /**
     * This is the adapter's own copy of the recipients. getItemCount returns its size and
     * onBindViewHolder reads it by position.
     */
    private List<S2SRecipient> recipients;
    /**
     * This is null when the no-argument constructor is used. It is handed unchanged to each row's
     * document chip adapter.
     */
    private S2SAdditionalDocumentChipAdapter.OnItemClickListener<S2SAdditionalDocument> onItemClickListener;

    public S2SStatusRecipientsAdapter() {
        this.recipients = new ArrayList<>();
    }

    public S2SStatusRecipientsAdapter(S2SAdditionalDocumentChipAdapter.OnItemClickListener<S2SAdditionalDocument> onItemClickListener) {
        this.recipients = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
    }

    public S2SStatusRecipientsAdapter(List<S2SRecipient> recipients, S2SAdditionalDocumentChipAdapter.OnItemClickListener<S2SAdditionalDocument> onItemClickListener) {
        // Copying means later changes to the caller's list do not alter the rows. A null list
        // throws NullPointerException here.
        this.recipients = new ArrayList<>(recipients);
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<S2SRecipient> recipients) {
        // Replaces the whole list with a copy of the given one. Rows read the new list the next
        // time they are bound.
        this.recipients = new ArrayList<>(recipients);
    }

    @NonNull
    @Override
    public S2SStatusRecipientsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the parent's layout params apply, while
        // RecyclerView still attaches the row itself.
        return new S2SStatusRecipientsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.s2s_status_recipient_signer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull S2SStatusRecipientsViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();

        final S2SRecipient recipient = recipients.get(position);
        // In a host row the top icon, name and email show the person hosted for, using
        // hostPicture, hostForName and hostForEmail. The host section shows the recipient's own
        // picture, name and email. The initials in both icons come from recipient.name.
        if (recipient.isHost) {
            holder.hostContainer.setVisibility(View.VISIBLE);

            // With no picture, initials in blue are drawn directly. Otherwise Picasso loads the
            // picture, crops it to a circle, and shows the same initials if loading fails.
            if (TextUtils.isEmpty(recipient.hostPicture)) {
                holder.recipientIcon.setImageDrawable(new InitialsDrawable(recipient.name, ContextCompat.getColor(context, R.color.s2s_initials_blue)));
            } else {
                Picasso.get().load(recipient.hostPicture).transform(new CircleImageTransformation())
                        .error(new InitialsDrawable(recipient.name, ContextCompat.getColor(context, R.color.s2s_initials_blue))).into(holder.recipientIcon);
            }
            holder.recipientName.setText(recipient.hostForName);
            holder.recipientEmail.setText(recipient.hostForEmail);

            if (TextUtils.isEmpty(recipient.picture)) {
                holder.hostIcon.setImageDrawable(new InitialsDrawable(recipient.name, ContextCompat.getColor(context, R.color.s2s_initials_orange)));
            } else {
                Picasso.get().load(recipient.picture).transform(new CircleImageTransformation())
                        .error(new InitialsDrawable(recipient.name, ContextCompat.getColor(context, R.color.s2s_initials_orange)))
                        .into(holder.hostIcon);
            }
            holder.hostName.setText(recipient.name);
            holder.hostEmail.setText(recipient.email);

        } else {
            // The host section is hidden here because a recycled row may have shown it for an
            // earlier host recipient.
            holder.hostContainer.setVisibility(View.GONE);

            if (TextUtils.isEmpty(recipient.picture)) {
                // Cancelling any pending load on this recycled ImageView stops an image from an
                // earlier row from arriving later and replacing the initials set next.
                Picasso.get().cancelRequest(holder.recipientIcon);
                holder.recipientIcon.setImageDrawable(new InitialsDrawable(recipient.name, ContextCompat.getColor(context, R.color.s2s_initials_blue)));
            } else {
                Picasso.get().load(recipient.picture).transform(new CircleImageTransformation())
                        .error(new InitialsDrawable(recipient.name, ContextCompat.getColor(context, R.color.s2s_initials_blue))).into(holder.recipientIcon);
            }
            holder.recipientName.setText(recipient.name);
            holder.recipientEmail.setText(recipient.email);
        }

        // A null authentication hides the whole authentication section, whatever it showed before.
        if (recipient.authentication != null) {
            holder.authContainer.setVisibility(View.VISIBLE);

            if (recipient.authentication.type == PHONE_AUTH_TYPE) {
                holder.socialContainer.setVisibility(View.GONE);
                holder.phoneContainer.setVisibility(View.VISIBLE);

                holder.authPhone.setText(recipient.authentication.authPhoneUsed);
                // s2s_status_auth_title is a format string whose placeholder receives the method's
                // label. Here that label is the phone number hint; the other branches pass the
                // photo, Google or Facebook label.
                holder.authTitle.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_status_auth_title),
                        holder.itemView.getContext().getString(R.string.hint_phone_number)));

            } else if (recipient.authentication.type == PHOTO_AUTH_TYPE) {
                holder.socialContainer.setVisibility(View.VISIBLE);
                holder.phoneContainer.setVisibility(View.GONE);

                // Photo authentication shows only the picture. The type icon, name and email are
                // hidden because a recycled row may have shown them.
                holder.authPicture.setVisibility(View.VISIBLE);
                holder.authPictureType.setVisibility(View.GONE);
                holder.authEmail.setVisibility(View.GONE);
                holder.authName.setVisibility(View.GONE);

                // The photo is loaded with rounded corners and no error image, so a failed load
                // leaves whatever the view already holds.
                Picasso.get().load(recipient.authentication.authPhotoUrl).transform(new RoundCornersImageTransformation()).into(holder.authPicture);

                holder.authTitle.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_status_auth_title),
                        holder.itemView.getContext().getString(R.string.s2s_with_photo)));
            } else {
                holder.authPictureType.setVisibility(View.VISIBLE);

                if (recipient.authentication.type == GOOGLE_AUTH_TYPE) {
                    holder.authTitle.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_status_auth_title),
                            holder.itemView.getContext().getString(R.string.login_google_button)));
                    holder.authPictureType.setImageResource(R.drawable.ic_google);
                } else {
                    holder.authTitle.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_status_auth_title),
                            holder.itemView.getContext().getString(R.string.login_facebook_button)));
                    holder.authPictureType.setImageResource(R.drawable.ic_facebook_s2s);
                }

                // Every social view is set visible again because the photo branch may have hidden
                // some of them in this recycled row.
                holder.socialContainer.setVisibility(View.VISIBLE);
                holder.phoneContainer.setVisibility(View.GONE);

                holder.authPicture.setVisibility(View.VISIBLE);
                holder.authPictureType.setVisibility(View.VISIBLE);
                holder.authEmail.setVisibility(View.VISIBLE);
                holder.authName.setVisibility(View.VISIBLE);

                Picasso.get().load(recipient.authentication.authPhotoUrl).transform(new RoundCornersImageTransformation()).into(holder.authPicture);
                holder.authName.setText(recipient.authentication.authName);
                holder.authEmail.setText(recipient.authentication.authEmail);
            }
        } else {
            holder.authContainer.setVisibility(View.GONE);
        }

        // A null or empty document list hides the container. This lets a recycled row drop the
        // chips of the previous recipient.
        if (recipient.additionalDocuments != null && !recipient.additionalDocuments.isEmpty()) {
            holder.additionalDocumentsContainer.setVisibility(View.VISIBLE);
            // A new chip adapter is created over the row's ChipGroup on each bind. It receives the
            // documents, and then the listener, which may be null.
            final S2SAdditionalDocumentChipAdapter documentAdapter = new S2SAdditionalDocumentChipAdapter(holder.additionalDocuments);
            documentAdapter.set(recipient.additionalDocuments);
            documentAdapter.setItemClickListener(onItemClickListener);
        } else {
            holder.additionalDocumentsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the copied list, so it changes only after setData or at construction.
        return recipients.size();
    }

    class S2SStatusRecipientsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recipient_icon)
        ImageView recipientIcon;
        @BindView(R.id.recipient_name)
        TextView recipientName;
        @BindView(R.id.recipient_email)
        TextView recipientEmail;
        @BindView(R.id.host_icon)
        ImageView hostIcon;
        @BindView(R.id.host_name)
        TextView hostName;
        @BindView(R.id.host_email)
        TextView hostEmail;
        @BindView(R.id.host_container)
        LinearLayout hostContainer;
        @BindView(R.id.auth_container)
        LinearLayout authContainer;
        @BindView(R.id.additional_documents)
        ChipGroup additionalDocuments;
        @BindView(R.id.additional_documents_container)
        LinearLayout additionalDocumentsContainer;
        @BindView(R.id.auth_title)
        TextView authTitle;
        @BindView(R.id.auth_picture)
        ImageView authPicture;
        @BindView(R.id.auth_picture_type)
        ImageView authPictureType;
        @BindView(R.id.auth_name)
        TextView authName;
        @BindView(R.id.auth_email)
        TextView authEmail;
        @BindView(R.id.auth_phone)
        TextView authPhone;
        @BindView(R.id.social_container)
        LinearLayout socialContainer;
        @BindView(R.id.phone_container)
        LinearLayout phoneContainer;

        public S2SStatusRecipientsViewHolder(@NonNull View view) {
            super(view);
            // Binding must happen in the constructor, because onBindViewHolder reads these fields
            // right away and they are null until bind runs.
            ButterKnife.bind(this, view);
        }
    }
}
