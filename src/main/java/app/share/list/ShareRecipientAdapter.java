/*
 * Drives a RecyclerView of share recipients by passing view-type lookup, holder creation and
 * binding to AdapterDelegates matched by view-type number. It works on its own copy of the items,
 * padded with an EmptyItem while there are fewer than two, and new items replace a trailing
 * loading or empty placeholder. Selected rows are tracked by position in a SparseBooleanArray and
 * drawn with an orange stroke and an open settings panel. That state is saved to and restored from
 * a Bundle. Changes in item count are reported to an optional IndexListener.
 */
package app.share.list;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import app.viewtypes.AdapterDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.share.settings.EmptyItem;
import app.share.settings.LoadingItem;

import app.model2.ShareRecipient;

import app.share.list.BaseShareItemBinder.BaseItemViewHolder;

import app.events.IndexListener;

/**
 * Adapter for presenting {@link ShareRecipient} item.
 */
public class ShareRecipientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order matters: the first delegate whose isForViewType matches decides a position's type.
     */
    private List<AdapterDelegate> binders;

    private List<Object> items;

    /**
     * Stays null when the four-argument constructor is used, so every use checks for null.
     */
    private IndexListener listener;
    /**
     * Held weakly so the adapter does not keep the list alive; setItemSelected needs it still
     * reachable.
     */
    private WeakReference<RecyclerView> recyclerView;
    /**
     * Keys are adapter positions. Selecting stores true and deselecting deletes the key.
     */
    private SparseBooleanArray selectedItems;

    //region Implementation
    public ShareRecipientAdapter(RecyclerView recyclerView, List<AdapterDelegate> binders, List<Object> items, Bundle bundle) {
        this.recyclerView = new WeakReference<>(recyclerView);
        this.binders = binders;
        // The list is copied, so later edits here do not change the caller's list.
        this.items = new ArrayList<>(items);
        // Example: [owner] becomes [owner, EmptyItem], which isEmptyState recognises.
        if (this.items.size() < 2) {
            this.items.add(new EmptyItem());
        }

        selectedItems = new SparseBooleanArray();
        if (bundle != null) {
            // restore the saved selection state
            int[] keys = bundle.getIntArray(SELECTED_ITEMS_KEYS_KEY);
            // saveSelection writes both arrays with matching indices, so keys[i] pairs with
            // values[i].
            boolean[] values = bundle.getBooleanArray(SELECTED_ITEMS_KEY);
            for (int i = 0; i < keys.length; i++) {
                selectedItems.put(keys[i], values[i]);
            }
        }
    }

    /**
     * Same as the four-argument constructor, plus a listener for count changes.
     */
    public ShareRecipientAdapter(RecyclerView recyclerView, List<AdapterDelegate> binders, List<Object> items, Bundle bundle, IndexListener listener) {
        this(recyclerView, binders, items, bundle);
        this.listener = listener;
    }

    private void setStrokeColor(View base, int color) {
        // A plain shape background takes the stroke directly; a selector background lands in the
        // catch and each of its GradientDrawable states is stroked instead. Any other background
        // type throws from the catch.
        // mutate() gives this row its own drawable state, so other rows sharing the background
        // keep their stroke.
        base.getBackground().mutate();
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) base.getBackground();
            gradientDrawable.setStroke(3, color);
        } catch (Exception e) {
            StateListDrawable drawable = (StateListDrawable) base.getBackground();
            DrawableContainer.DrawableContainerState drawableContainerState
                    = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
            Drawable[] children = drawableContainerState.getChildren();

            for (Drawable child : children) {
                GradientDrawable gradientDrawable = (GradientDrawable) child;
                if (gradientDrawable != null) {
                    gradientDrawable.setStroke(3, color);
                }
            }
        }
    }

    /**
     * Grey divider stroke, hidden settings panel and grey settings icon.
     */
    private void showUnselected(BaseItemViewHolder viewHolder) {
        int selectable = ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.divider_color);
        setStrokeColor(viewHolder.itemView, selectable);
        viewHolder.settingsContainer.setVisibility(View.GONE);
        viewHolder.settingsView.setImageResource(R.drawable.ic_share_recipient_settings_grey);

    }

    private void showSelected(BaseItemViewHolder viewHolder) {
        int selectable = ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.btn_stroke_orange);
        setStrokeColor(viewHolder.itemView, selectable);
        viewHolder.settingsContainer.setVisibility(View.VISIBLE);
        viewHolder.settingsView.setImageResource(R.drawable.ic_share_recipient_settings_orange);
    }

    /**
     * Flips the stored state. Example: a selected position 3 is deleted and drawn unselected,
     * while an unselected one is stored as true and drawn selected.
     */
    private void toggleSelection(BaseItemViewHolder viewHolder, int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
            showUnselected(viewHolder);
        } else {
            selectedItems.put(position, true);
            showSelected(viewHolder);
        }
    }

    /**
     * Redraws from the stored state without changing it; delete and put only rewrite the value
     * already held.
     */
    private void applySelection(BaseItemViewHolder viewHolder, int position) {
        if (!selectedItems.get(position)) {
            selectedItems.delete(position);
            showUnselected(viewHolder);
        } else {
            selectedItems.put(position, true);
            showSelected(viewHolder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (AdapterDelegate binder : binders) {
            if (binder.isForViewType(items, position)) {
                return binder.getViewType();
            }
        }
        // With no matching delegate the type is 0, which onCreateViewHolder turns into a blank
        // View holder.
        return 0;
    }

    public void addItem(Object item) {
        // Reads the last entry, so the list must not be empty. Example: [owner, EmptyItem] plus r1
        // gives [owner, r1], and [owner, r1] plus r2 gives [owner, r1, r2].
        final int lastIndex = items.size() - 1;
        if (!(items.get(lastIndex) instanceof LoadingItem)
                && !(items.get(lastIndex) instanceof EmptyItem)) {
            items.add(item);
        } else {
            // a trailing loading or empty placeholder is replaced
            items.set(lastIndex, item);
        }
        // A full refresh, because the placeholder may have been replaced rather than a row
        // appended.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onIndexChanged(items.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every delegate whose type equals the holder's type binds it; with distinct types that is
        // exactly one.
        for (AdapterDelegate binder : binders) {
            if (binder.getViewType() == holder.getItemViewType()) {
                binder.onBindViewHolder(items, position, holder);
            }
        }
        // Outside of tablets the stored selection state is reapplied on bind
        if (!AppUtils.isTablet(holder.itemView.getContext())) {
            // Passing true reapplies the stored state instead of toggling it, so a recycled holder
            // shows the stroke for its new position.
            updateSelection(holder, position, true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (AdapterDelegate binder : binders) {
            if (binder.getViewType() == viewType) {
                return binder.onCreateViewHolder(parent);
            }
        }
        // Fallback for type 0: an empty View with no content.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public boolean isEmptyState() {
        // True for exactly one entry followed by the placeholder, e.g. [owner, EmptyItem].
        return items.size() == 2 && items.get(1) instanceof EmptyItem;
    }

    public void setItemSelected(int position, boolean applySelection) {
        // If the row is off screen the lookup gives null, and updateSelection then changes neither
        // the view nor the stored state.
        updateSelection(recyclerView.get().findViewHolderForAdapterPosition(position), position, applySelection);
    }

    public void updateSelection(RecyclerView.ViewHolder baseHolder, int position, boolean applySelection) {
        // Placeholder and fallback rows are not BaseItemViewHolders and are left untouched.
        if (baseHolder == null) {
            return;
        }
        if (!(baseHolder instanceof BaseShareItemBinder.BaseItemViewHolder)) {
            return;
        }
        BaseItemViewHolder viewHolder = (BaseItemViewHolder) baseHolder;
        // Animates the stroke and panel change; the cast requires itemView to be a ViewGroup.
        TransitionManager.beginDelayedTransition((ViewGroup) viewHolder.itemView);
        if (applySelection) {
            applySelection(viewHolder, position);
        } else {
            toggleSelection(viewHolder, position);
        }
    }

    private static final String SELECTED_ITEMS_KEYS_KEY = "SELECTED_ITEMS_KEYS_KEY";
    private static final String SELECTED_ITEMS_KEY = "SELECTED_ITEMS_KEY";

    /**
     * Writes positions and flags as parallel arrays that the constructor reads back.
     */
    public void saveSelection(Bundle bundle) {
        int[] keys = new int[selectedItems.size()];
        boolean[] values = new boolean[selectedItems.size()];
        for (int i = 0; i < selectedItems.size(); i++) {
            keys[i] = selectedItems.keyAt(i);
            values[i] = selectedItems.valueAt(i);
        }
        bundle.putIntArray(SELECTED_ITEMS_KEYS_KEY, keys);
        bundle.putBooleanArray(SELECTED_ITEMS_KEY, values);
    }

    public void removeItem(Object item) {
        // item must be a ShareRecipient, and matching is by recipientId. Example: [owner, r1]
        // without r1 becomes [owner, EmptyItem], while [owner, r1, r2] without r1 becomes [owner,
        // r2].
        int index = -1;
        for (Object object : items) {
            // Placeholders such as EmptyItem or LoadingItem are skipped; only recipients are
            // compared.
            if (!(object instanceof ShareRecipient)) {
                continue;
            }
            if (((ShareRecipient)object).recipientId == ((ShareRecipient)item).recipientId ) {
                index = items.indexOf(object);
                break;
            }
        }
        if (index == -1) {
            return;
        }
        if (items.size() < 3) {
            //we should keep indexed view if all items are deleted
            items.set(index, new EmptyItem());
        } else {
            items.remove(index);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onIndexChanged(items.size());
        }
    }

    public void removeLastItem() {
        // Removes whatever entry is last, placeholder included, and does not add an EmptyItem
        // back.
        int index = items.size() - 1;
        items.remove(index);
        // A targeted notification, so only that row animates out.
        notifyItemRemoved(index);

        if (listener != null) {
            listener.onIndexChanged(items.size());
        }
    }

    /**
     * Updates a concrete {@link ShareRecipient} object with the new one.
     *
     * @param item the updated recipient, matched by email.
     */
    public void updateItem(Object item) {
        int index = -1;
        for (Object object : items) {
            // Match is by email, which must be non-null; the first equal entry is replaced.
            // Placeholders such as EmptyItem or LoadingItem are skipped.
            if (!(object instanceof ShareRecipient)) {
                continue;
            }
            if (((ShareRecipient) object).email.equals(((ShareRecipient) item).email)) {
                index = items.indexOf(object);
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // The count is unchanged, so the IndexListener is not told and only this row rebinds.
        items.set(index, item);
        notifyItemChanged(index);
    }
    //endregion
}
