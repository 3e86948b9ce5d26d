/*
 * Base delegate for owner and recipient rows in the share list. onBindViewHolder fills the parts
 * both rows share from the ShareRecipient at the given position and forwards taps to one
 * ShareRecipientActionsListener. Subclasses still supply isForViewType, onCreateViewHolder and
 * getViewType. Their holders must extend AbsRecipientViewHolder, since bind casts to it.
 */
package com.dalreza.share.ui.adapter.recipient;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.share.model.data.entities.ShareRecipient;
import com.dalreza.share.ui.listener.ShareRecipientActionsListener;

import java.util.List;

/**
 * Binds what owner and recipient rows share: name, email, the notification setting and the
 * settings toggle.
 */
public abstract class AbsShareRecipientAdapterDelegate implements AdapterDelegate {

    private ShareRecipientActionsListener actionsListener;

    public AbsShareRecipientAdapterDelegate(ShareRecipientActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    /**
     * Status text with its leading icon and the spinner arrow at the end.
     */
    protected void setRecipientStatus(TextView textView, int stringRes, int drawableRes) {
        textView.setText(stringRes);
        // Arguments are left, top, right and bottom, and 0 means nothing on that side. The status
        // icon goes on the left and the spinner arrow on the right, so the status reads like a
        // dropdown.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, R.drawable.ic_spinner_arrow, 0);
    }

    @Override
    public void onBindViewHolder(List<Object> list, int position, RecyclerView.ViewHolder holder) {
        AbsRecipientViewHolder vh = (AbsRecipientViewHolder) holder;
        final ShareRecipient recipient = (ShareRecipient) list.get(position);

        // Both branches set visibility because holders are recycled. A holder hidden for a
        // nameless recipient must be shown again when it is rebound to a named one.
        if (!TextUtils.isEmpty(recipient.name)) {
            vh.name.setVisibility(View.VISIBLE);
            vh.name.setText(recipient.name);
        } else {
            vh.name.setVisibility(View.GONE);
        }
        vh.email.setText(recipient.email);

        // notificationStatus must be non-null. Its string and icon resources are passed on to
        // setRecipientStatus.
        setRecipientStatus(vh.notifyInfo, recipient.notificationStatus.stringRes, recipient.notificationStatus.drawableRes);
        // Reports the recipient by its email, captured at bind time.
        vh.notificationSettings.setOnClickListener(view -> actionsListener.onNotifySettingsClick(recipient.email));
        // Position is read when the user taps, not at bind time, so it follows later inserts or
        // moves in the list.
        vh.settings.setOnClickListener(view -> actionsListener.onSettingsClick(vh.getAdapterPosition()));
    }

    /**
     * Views present in both owner and recipient rows; subclasses add their own.
     */
    public static class AbsRecipientViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields must stay non-private because the binding class assigns them directly.
         * ButterKnife.bind in the constructor fills all six.
         */
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.email)
        TextView email;

        @BindView(R.id.settings)
        ImageView settings;

        @BindView(R.id.notification_settings)
        ViewGroup notificationSettings;

        @BindView(R.id.settings_container)
        ViewGroup settingsContainer;

        @BindView(R.id.notify_info)
        TextView notifyInfo;

        public AbsRecipientViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
