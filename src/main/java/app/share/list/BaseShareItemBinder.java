/*
 * Binds the parts that every share-recipient row has in common: the name, email and notification
 * status, plus click handlers that forward to the EventListener given at construction. Subclasses
 * supply the view type, item matching and holder creation. They call this onBindViewHolder first
 * and then bind their own views. Their holders must extend BaseItemViewHolder, because the bind
 * casts to it.
 */
package app.share.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import app.viewtypes.AdapterDelegate;

import java.util.List;

import app.model2.ShareRecipient;

import app.events.EventListener;

/**
 * A delegate manages a subset of all the items inside an {@link ShareRecipientAdapter}.
 */
public abstract class BaseShareItemBinder implements AdapterDelegate {

    /**
     * Receives every click event raised by the shared row views.
     */
    private EventListener callback;

    public BaseShareItemBinder(EventListener eventListener) {
        this.callback = eventListener;
    }

    //region Implementation

    private void onNotificationClick(ShareRecipient item, View v) {
        // The recipient's email is passed to the listener, not the whole item.
        callback.onNameChanged(item.email);
    }

    private void onSettingsClick(int position, View v) {
        // The position is the one captured when the row was bound.
        callback.onCountChanged(position);
    }

    /**
     * Looks up the views shared by every recipient row once, when the holder is created. An id
     * missing from the inflated layout leaves its field null, and the bind below would then throw.
     */
    public static class BaseItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView emailView;
        ImageView settingsView;
        ViewGroup notificationSettings;
        ViewGroup settingsContainer;
        TextView notifyInfo;

        public BaseItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            emailView = itemView.findViewById(R.id.email);
            settingsView = itemView.findViewById(R.id.settings);
            notificationSettings = itemView.findViewById(R.id.notification_settings);
            settingsContainer = itemView.findViewById(R.id.settings_container);
            notifyInfo = itemView.findViewById(R.id.notify_info);
        }
    }

    protected void bindStatus(TextView textView, int nameRes, int icon) {
        textView.setText(nameRes);
        // The caller's icon goes in the start slot and the spinner arrow sits fixed in the end
        // slot. An icon of 0 leaves the start slot empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.drawable.ic_spinner_arrow, 0);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // The holder must be a BaseItemViewHolder and the item a ShareRecipient, or these casts
        // throw.
        BaseItemViewHolder viewHolder = (BaseItemViewHolder) holder;
        ShareRecipient item = (ShareRecipient) items.get(position);
        // A null or empty name uses GONE, not INVISIBLE, so the hidden view takes no space.
        if (!TextUtils.isEmpty(item.name)) {
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText(item.name);
        } else {
            viewHolder.nameView.setVisibility(View.GONE);
        }

        // notificationStatus must be non-null here.
        bindStatus(viewHolder.notifyInfo, item.notificationStatus.labelResId, item.notificationStatus.iconResId);
        // Listeners are set again on every bind, so a recycled holder acts on its new item.
        viewHolder.notificationSettings.setOnClickListener(
                v -> onNotificationClick(item, v)
        );
        viewHolder.emailView.setText(item.email);
        viewHolder.settingsView.setOnClickListener(
                v -> onSettingsClick(position, v)
        );
    }
    //endregion

}
