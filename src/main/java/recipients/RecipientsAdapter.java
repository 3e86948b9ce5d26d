/*
 * Shows share recipients in a RecyclerView, one row per list entry. onCreateViewHolder inflates a
 * row, and RecipientViewHolder finds its name, email, role and choose views. onBindViewHolder
 * fills those views from the recipient at that position and styles the role label by owner status
 * or edit permission. Rows for non-owners forward clicks through onItemClick to the listener given
 * to the constructor, while owner rows take no clicks. setItems can swap the list.
 */
package recipients;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ShareRecipient;

import com.dratavo.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecipientsAdapter extends RecyclerView.Adapter<RecipientsAdapter.RecipientViewHolder> {
    /**
     * This field is not final because setItems replaces it, and getItemCount, binding and clicks
     * all read the current list.
     */
    private List<? extends ShareRecipient> items;
    private final RecipientClickListener clickListener;

    public RecipientsAdapter(List<? extends ShareRecipient> items, RecipientClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.items = items;
        this.clickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the same list object, not a copy, under an unchecked cast from the wildcard type.
     */
    public final List<ShareRecipient> getItems() {
        return (List<ShareRecipient>) items;
    }

    @Override
    public void onBindViewHolder(RecipientsAdapter.RecipientViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getNameView().setText(items.get(position).name);
        holder.getEmailView().setText(items.get(position).email);
        // Owner rows get a fixed label and colour and lose the choose button; every other role
        // shows the button and takes its label from editStatus.
        if (items.get(position).role == ShareRecipient.ShareRole.OWNER) {
            holder.getRoleView().setText(holder.itemView.getContext().getString(R.string.owner));
            holder.getRoleView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_414141_newDesign));
            holder.getChooseButton().setVisibility(View.GONE);
        } else {
            // Visibility is set on both branches because holders are reused and may arrive with
            // the button hidden from an earlier owner row.
            holder.getChooseButton().setVisibility(View.VISIBLE);
            // When editStatus is null or a value outside these cases, neither text nor colour is
            // set, so the role view keeps what it last showed.
            if (items.get(position).editStatus != null) {
                switch (items.get(position).editStatus) {
                    case CAN_EDIT:
                        holder.getRoleView().setText(holder.itemView.getContext().getString(R.string.can_edit));
                        holder.getRoleView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_3BB273_newDesign));
                        break;
                    case CAN_VIEW:
                        holder.getRoleView().setText(holder.itemView.getContext().getString(R.string.can_view));
                        holder.getRoleView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF9900_newDesign));
                        break;
                    case CAN_SIGN:
                        holder.getRoleView().setText(holder.itemView.getContext().getString(R.string.can_sign));
                        holder.getRoleView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_2192EF_newDesign));
                        break;
                }
            }
        }

        if (items.get(position).role != ShareRecipient.ShareRole.OWNER) {
            // The lambda captures the bind-time position, not the recipient, so a click resolves
            // whichever item sits at that index when it happens.
            holder.itemView.setOnClickListener((v) -> {
                RecipientsAdapter.this.onItemClick(position, v);
            });
        } else {
            // A recycled holder may still carry a listener from a recipient row
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecipientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so that RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_via_email_status_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…atus_item, parent, false)");
        return new RecipientViewHolder(view);
    }


    /**
     * Looks up the recipient in the current list at the given index and hands it to the listener.
     */
    private final void onItemClick(int position, View view) {
        clickListener.onRecipientClick(items.get(position));
    }

    /**
     * This only swaps the reference and does not notify the adapter, so visible rows change only
     * after the caller signals a data change.
     */
    public final void setItems(List<? extends ShareRecipient> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        items = list;
    }

    /**
     * Receives the recipient of a tapped non-owner row.
     */
    public interface RecipientClickListener {
        public void onRecipientClick(ShareRecipient item);
    }

    /**
     * An inner rather than static class, so it holds the enclosing adapter; its views are looked
     * up once here and reused on each bind.
     */
    public final class RecipientViewHolder extends RecyclerView.ViewHolder {

        private final TextView chooseButton;
        private final TextView emailView;
        private final TextView nameView;
        private final TextView roleView;

        public RecipientViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View avatarFound = itemView.findViewById(R.id.avatar);
            Intrinsics.checkNotNullExpressionValue(avatarFound, "itemView.findViewById(R.id.avatar)");
            ImageView avatar = (ImageView) avatarFound;
            // Each lookup goes through a null check that throws at creation if the inflated layout
            // lacks that id.
            View nameFound = itemView.findViewById(R.id.recipientName);
            Intrinsics.checkNotNullExpressionValue(nameFound, "itemView.findViewById(R.id.recipientName)");
            this.nameView = (TextView) nameFound;
            View roleFound = itemView.findViewById(R.id.recipientRole);
            Intrinsics.checkNotNullExpressionValue(roleFound, "itemView.findViewById(R.id.recipientRole)");
            this.roleView = (TextView) roleFound;
            View emailFound = itemView.findViewById(R.id.recipientEmail);
            Intrinsics.checkNotNullExpressionValue(emailFound, "itemView.findViewById(R.id.recipientEmail)");
            this.emailView = (TextView) emailFound;
            View chooseFound = itemView.findViewById(R.id.buttonChoose);
            Intrinsics.checkNotNullExpressionValue(chooseFound, "itemView.findViewById(R.id.buttonChoose)");
            this.chooseButton = (TextView) chooseFound;
        }

        public final TextView getChooseButton() {
            return this.chooseButton;
        }

        public final TextView getEmailView() {
            return this.emailView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getRoleView() {
            return this.roleView;
        }
    }
}
