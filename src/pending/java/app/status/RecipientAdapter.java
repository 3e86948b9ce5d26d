/*
 * RecyclerView adapter that shows one card per Participant, all cards built from a single layout.
 * Every card shows an avatar with a name and email. Host participants add a second host section,
 * and participants with authentication data add a section whose layout depends on
 * authentication.type. Participants with documents get a chip group filled by an ArrowContent
 * wired to the shared item listener. Images load through Picasso, with InitialsDrawable avatars as
 * placeholders or fallbacks.
 */
package app.status;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.Participant;
import com.squareup.picasso.Picasso;

import app.common.InitialsDrawable;
import com.dratavo.common_uses.utils.picasso.CircleImageTransformation;
import com.dratavo.common_uses.utils.picasso.RoundCornersImageTransformation;

import java.util.ArrayList;
import java.util.List;

public class RecipientAdapter extends RecyclerView.Adapter<RecipientAdapter.RecipientViewHolder> {

    /**
     * Null until setItems is called. getItemCount reads it, so setItems must come before the
     * RecyclerView first asks for the count.
     */
    private List<Participant> items;
    /**
     * Passed to every ArrowContent created during binding, so all rows report to the same
     * listener.
     */
    private ArrowContent.Listener<AdditionalDocument> itemListener;

    public RecipientAdapter(ArrowContent.Listener<AdditionalDocument> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecipientViewHolder holder, int pos) {

        Context ctx = holder.itemView.getContext();
        Participant recipient = items.get(pos);

        // For a host row, the top avatar loads hostNote as an image URL and the top text shows
        // hostForName and hostForEmail. The host section shows the participant's own name and
        // email.
        if (recipient.isHost) {
            holder.hostContainer.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(recipient.hostNote)) {
                holder.recipientIcon.setImageDrawable(new InitialsDrawable(recipient.name, ContextCompat.getColor(ctx, R.color.s2s_initials_blue)));
            } else {
                // The initials avatar is the placeholder while the image loads; the circle
                // transformation is applied to the loaded bitmap.
                Picasso.get()
                        .load(recipient.hostNote)
                        .transform(new CircleImageTransformation())
                        .placeholder(new InitialsDrawable(recipient.name, ContextCompat.getColor(ctx, R.color.s2s_initials_blue)))
                        .into(holder.recipientIcon);
            }
            holder.recipientName.setText(recipient.hostForName);
            holder.recipientEmail.setText(recipient.hostForEmail);

            if (TextUtils.isEmpty(recipient.hostPhone)) {
                // Host initials are drawn in orange and recipient initials in blue.
                holder.hostIcon.setImageDrawable(new InitialsDrawable(recipient.name, ContextCompat.getColor(ctx, R.color.s2s_initials_orange)));
            } else {
                Picasso.get().load(recipient.hostPhone)
                        .transform(new CircleImageTransformation())
                        .placeholder(new InitialsDrawable(recipient.name, ContextCompat.getColor(ctx, R.color.s2s_initials_orange)))
                        .into(holder.hostIcon);
            }
            holder.hostName.setText(recipient.name);
            holder.hostEmail.setText(recipient.email);
        } else {
            holder.hostContainer.setVisibility(View.GONE);

            if (TextUtils.isEmpty(recipient.hostPhone)) {
                // Cancels any load still pending on this recycled image view; otherwise a photo
                // requested for an earlier participant could land over these initials when it
                // finishes.
                Picasso.get().cancelRequest(holder.recipientIcon);
                holder.recipientIcon.setImageDrawable(new InitialsDrawable(recipient.name, ContextCompat.getColor(ctx, R.color.s2s_initials_blue)));
            } else {
                Picasso.get().load(recipient.hostPhone)
                        .transform(new CircleImageTransformation())
                        .placeholder(new InitialsDrawable(recipient.name, ContextCompat.getColor(ctx, R.color.s2s_initials_blue)))
                        .into(holder.recipientIcon);
            }
            holder.recipientName.setText(recipient.name);
            holder.recipientEmail.setText(recipient.email);
        }

        // Type 4 shows the phone layout, 5 the photo-only social layout and 1 the Google social
        // layout. Every other type, for example 2, gets the Facebook layout.
        if (recipient.authentication != null) {
            holder.authContainer.setVisibility(View.VISIBLE);

            if (recipient.authentication.type == 4) {
                holder.socialContainer.setVisibility(View.GONE);
                holder.phoneContainer.setVisibility(View.VISIBLE);

                holder.authPhone.setText(recipient.authentication.authPhoneUsed);
                // The title is the auth-title template filled with the method's name, here the
                // phone-number hint.
                holder.authTitle.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_status_auth_title), holder.itemView.getContext().getString(R.string.hint_phone_number)));
            } else if (recipient.authentication.type == 5) {
                holder.socialContainer.setVisibility(View.VISIBLE);
                holder.phoneContainer.setVisibility(View.GONE);

                // Photo-only mode hides the provider icon, email and name, which the other social
                // branch re-shows, so both branches must keep setting all four.
                holder.authPicture.setVisibility(View.VISIBLE);
                holder.authPictureType.setVisibility(View.GONE);
                holder.authEmail.setVisibility(View.GONE);
                holder.authName.setVisibility(View.GONE);
                Picasso.get().load(recipient.authentication.authPhotoUrl)
                        .transform(new RoundCornersImageTransformation())
                        .into(holder.authPicture);
                holder.authTitle.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_status_auth_title), holder.itemView.getContext().getString(R.string.s2s_with_photo)));
            } else {
                holder.authPictureType.setVisibility(View.VISIBLE);
                if (recipient.authentication.type == 1) {
                    holder.authTitle.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_status_auth_title), holder.itemView.getContext().getString(R.string.login_google_button)));
                    holder.authPictureType.setImageResource(R.drawable.ic_google);
                } else {
                    holder.authTitle.setText(String.format(holder.itemView.getContext().getString(R.string.s2s_status_auth_title), holder.itemView.getContext().getString(R.string.login_facebook_button)));
                    holder.authPictureType.setImageResource(R.drawable.ic_facebook_s2s);
                }

                holder.socialContainer.setVisibility(View.VISIBLE);
                holder.phoneContainer.setVisibility(View.GONE);

                holder.authPicture.setVisibility(View.VISIBLE);
                holder.authPictureType.setVisibility(android.view.View.VISIBLE);
                holder.authEmail.setVisibility(android.view.View.VISIBLE);
                holder.authName.setVisibility(android.view.View.VISIBLE);
                Picasso.get().load(recipient.authentication.authPhotoUrl)
                        .transform(new RoundCornersImageTransformation())
                        .into(holder.authPicture);
                holder.authName.setText(recipient.authentication.authName);
                holder.authEmail.setText(recipient.authentication.authEmail);
            }
        } else {
            holder.authContainer.setVisibility(View.GONE);
        }

        // A null or empty list hides the documents section. A new ArrowContent is built on every
        // bind to fill the recycled chip group with this participant's documents.
        if (recipient.documents != null && !recipient.documents.isEmpty()) {
            holder.additionalDocumentsContainer.setVisibility(View.VISIBLE);
            ArrowContent arrowContent = new ArrowContent(holder.additionalDocuments);
            arrowContent.setItems(recipient.documents);
            arrowContent.setListener(itemListener);
        } else {
            holder.additionalDocumentsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public RecipientViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        // viewType is ignored because every row uses the same layout. attachToRoot is false
        // because RecyclerView attaches the view itself.
        return new RecipientViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.s2s_status_recipient_signer, container, false));
    }

    public void setItems(List<Participant> items) {
        // Copies the list, so later changes to the caller's list do not reach the adapter. No
        // notify call is made here, so an adapter that is already attached shows the new list only
        // after the caller notifies it.
        this.items = new ArrayList<>(items);
    }

    /**
     * Looks up every view of a card once, when the row is inflated; onBindViewHolder then only
     * sets content and visibility.
     */
    class RecipientViewHolder extends RecyclerView.ViewHolder {

        ImageView recipientIcon;
        TextView recipientName;
        TextView recipientEmail;
        ImageView hostIcon;
        TextView hostName;
        TextView hostEmail;
        LinearLayout hostContainer;
        LinearLayout authContainer;
        ChipGroup additionalDocuments;
        LinearLayout additionalDocumentsContainer;

        TextView authTitle;
        ImageView authPicture;
        ImageView authPictureType;
        TextView authName;
        TextView authEmail;
        TextView authPhone;
        LinearLayout socialContainer;
        LinearLayout phoneContainer;

        public RecipientViewHolder(View itemView) {
            super(itemView);

            recipientIcon = itemView.findViewById(R.id.recipient_icon);
            recipientName = itemView.findViewById(R.id.recipient_name);
            recipientEmail = itemView.findViewById(R.id.recipient_email);
            hostIcon = itemView.findViewById(R.id.host_icon);
            hostName = itemView.findViewById(R.id.host_name);
            hostEmail = itemView.findViewById(R.id.host_email);
            hostContainer = itemView.findViewById(R.id.host_container);
            authContainer = itemView.findViewById(R.id.auth_container);
            additionalDocuments = itemView.findViewById(R.id.additional_documents);
            additionalDocumentsContainer = itemView.findViewById(R.id.additional_documents_container);

            authTitle = itemView.findViewById(R.id.auth_title);
            authPicture = itemView.findViewById(R.id.auth_picture);
            authPictureType = itemView.findViewById(R.id.auth_picture_type);
            authName = itemView.findViewById(R.id.auth_name);
            authEmail = itemView.findViewById(R.id.auth_email);
            authPhone = itemView.findViewById(R.id.auth_phone);
            socialContainer = itemView.findViewById(R.id.social_container);
            phoneContainer = itemView.findViewById(R.id.phone_container);
        }
    }
}
