/*
 * Binds rows for recipients with the RECIPIENT role. On top of the base binder's shared fields, it
 * shows an edit status and wires the delete and editing controls to its own EventListener. The
 * listener is kept a second time here because the base class's field is private.
 */
package app.share.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

import app.model2.ShareRecipient;

import app.events.EventListener;

/**
 * Adapter delegate for presenting {@link ShareRecipient} item.
 */
public class RecipientItemBinder extends BaseShareItemBinder {

    private EventListener eventListener;

    @Override
    public int getViewType() {
        // Type 2 must stay distinct from the other binders' types.
        return 2;
    }

    public RecipientItemBinder(EventListener eventListener) {
        super(eventListener);
        this.eventListener = eventListener;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof ShareRecipient
                && ((ShareRecipient) items.get(position)).role == ShareRecipient.ShareRole.RECIPIENT;
    }

    /**
     * Being private, this does not override the base method of the same name. The delete button
     * calls this one, which passes the whole item to setItemBinder.
     */
    private void onNotificationClick(ShareRecipient item, View v) {
        eventListener.setItemBinder(item);
    }

    private void onEditClick(ShareRecipient item, View v) {
        // Passes the recipient's email to onTextChanged.
        eventListener.onTextChanged(item.email);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecipientViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_recipient_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        super.onBindViewHolder(items, position, holder);
        RecipientViewHolder viewHolder = (RecipientViewHolder) holder;
        // The base bind has already run; the item is read again for the recipient-only views.
        ShareRecipient item = (ShareRecipient) items.get(position);
        viewHolder.deleteView.setOnClickListener(
                v -> onNotificationClick(item, v)
        );

        // editStatus must be non-null.
        bindStatus(viewHolder.editInfo, item.editStatus.labelResId, item.editStatus.iconResId);
        viewHolder.editingSettings.setOnClickListener(
                v -> onEditClick(item, v)
        );
    }

    /**
     * Adds the delete, editing-settings and edit-status views, whose ids must exist in the
     * recipient layout.
     */
    class RecipientViewHolder extends BaseItemViewHolder {
        ImageView deleteView;
        ViewGroup editingSettings;
        TextView editInfo;

        public RecipientViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.delete);
            editingSettings = itemView.findViewById(R.id.editing_settings);
            editInfo = itemView.findViewById(R.id.edit_info);
        }
    }
}
