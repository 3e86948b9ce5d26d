/*
 * Binds rows for entries whose ShareRecipient has the RECIPIENT role. After the base delegate
 * fills the shared views, it shows the recipient's edit status and wires the delete and
 * editing-settings controls to the actions listener. The adapter selects this delegate through
 * isForViewType and RECIPIENT_TYPE. The matching view-binding class fills the holder's annotated
 * fields.
 */
package com.dalreza.share.ui.adapter.recipient;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratavo.R;
import com.dalreza.share.model.data.entities.ShareRecipient;
import com.dalreza.share.ui.listener.ShareRecipientActionsListener;

import java.util.List;

public class ShareRecipientAdapterDelegate extends AbsShareRecipientAdapterDelegate {
    private ShareRecipientActionsListener actionsListener;

    public ShareRecipientAdapterDelegate(ShareRecipientActionsListener actionsListener) {
        super(actionsListener);
        this.actionsListener = actionsListener;
    }

    @Override
    public boolean isForViewType(List list, int position) {
        return list.get(position) instanceof ShareRecipient && ((ShareRecipient) list.get(position)).role == ShareRecipient.RecipientRole.RECIPIENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ShareRecipientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_recipient_item_list, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(List<Object> list, int position, RecyclerView.ViewHolder holder) {
        super.onBindViewHolder(list, position, holder);
        ShareRecipientViewHolder vh = (ShareRecipientViewHolder) holder;
        final ShareRecipient recipient = (ShareRecipient) list.get(position);

        // Listeners are reassigned on every bind and capture this position's recipient, so a
        // recycled row never reports the entry it showed before.
        vh.delete.setOnClickListener(view -> actionsListener.deleteRecipient(recipient));
        // Both the status text and the icon come from resource ids carried by the recipient's
        // editStatus.
        setRecipientStatus(vh.editInfo, recipient.editStatus.stringRes, recipient.editStatus.drawableRes);

        // Only the email is passed on, the same key the adapter's updateItem uses to find entries.
        vh.editingSettings.setOnClickListener(view -> actionsListener.onEditingSettingsClick(recipient.email));
    }

    @Override
    public int getViewType() {
        return ShareRecipientAdapter.RECIPIENT_TYPE;
    }

    class ShareRecipientViewHolder extends AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder {
        /**
         * These fields stay non-private so the binding class in this package can assign them.
         */
        @BindView(R.id.delete)
        ImageView delete;

        @BindView(R.id.editing_settings)
        ViewGroup editingSettings;

        @BindView(R.id.edit_info)
        TextView editInfo;

        public ShareRecipientViewHolder(View itemView) {
            super(itemView);
        }
    }
}
