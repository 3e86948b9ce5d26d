/*
 * Renders the share-list row for a ShareRecipient whose role is OWNER. The shared base delegate
 * fills in the common recipient views, and this class adds nothing of its own on bind. The adapter
 * chooses this delegate through isForViewType, then creates and binds its holders by matching
 * getViewType against OWNER_TYPE.
 */
package com.dalreza.share.ui.adapter.recipient;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.share.model.data.entities.ShareRecipient;
import com.dalreza.share.ui.listener.ShareRecipientActionsListener;

import java.util.List;

public class ShareOwnerAdapterDelegate extends AbsShareRecipientAdapterDelegate {

    public ShareOwnerAdapterDelegate(ShareRecipientActionsListener actionsListener) {
        super(actionsListener);
    }

    @Override
    public boolean isForViewType(List list, int position) {
        // Placeholder entries such as the empty or shimmer markers fail the instanceof check, so
        // only real owner entries reach this delegate.
        return list.get(position) instanceof ShareRecipient && ((ShareRecipient) list.get(position)).role == ShareRecipient.RecipientRole.OWNER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ShareOwnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_owner_item_list, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(List<Object> list, int position, RecyclerView.ViewHolder holder) {
        super.onBindViewHolder(list, position, holder);
        ShareOwnerViewHolder vh = (ShareOwnerViewHolder) holder;
    }

    @Override
    public int getViewType() {
        return ShareRecipientAdapter.OWNER_TYPE;
    }

    class ShareOwnerViewHolder extends AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder {

        public ShareOwnerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
