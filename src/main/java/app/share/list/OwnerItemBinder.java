/*
 * Binds rows for recipients whose role is OWNER, reusing the base binder's shared fields and click
 * handling. It adds only its own layout.
 */
package app.share.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

import app.model2.ShareRecipient;

import app.events.EventListener;

/**
 * Adapter delegate for presenting {@link ShareRecipient} item.
 */
public class OwnerItemBinder extends BaseShareItemBinder {

    public OwnerItemBinder(EventListener eventListener) {
        super(eventListener);
    }

    //region Implementation

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        // Matches ShareRecipient entries with the OWNER role. RECIPIENT entries are matched by
        // RecipientItemBinder instead.
        return items.get(position) instanceof ShareRecipient
                && ((ShareRecipient) items.get(position)).role == ShareRecipient.ShareRole.OWNER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OwnerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_owner_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
        // The base bind sets the name, email, notification status and click listeners.
        super.onBindViewHolder(items, position, holder);
        OwnerViewHolder viewHolder = (OwnerViewHolder) holder;
    }

    /**
     * Extending BaseItemViewHolder lets the adapter's selection code style owner rows as well.
     */
    class OwnerViewHolder extends BaseItemViewHolder {
        public OwnerViewHolder(View itemView) {
            super(itemView);
        }
    }
    //endregion
}
