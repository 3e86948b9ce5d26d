/*
 * Drives the share-recipient RecyclerView by handing each list entry to the first AdapterDelegate
 * that claims it. Real ShareRecipient entries and empty-list or shimmer placeholders live in one
 * list. The mutating methods put a placeholder at the tail when the recipient part would otherwise
 * be empty, and report the new size to an optional listener. The expanded state of each row's
 * settings panel is kept per position in a sparse boolean array. That array survives recreation
 * through onSaveInstanceState and the constructor's Bundle, and on small screens every bind
 * reapplies it.
 */
package com.dalreza.share.ui.adapter.recipient;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.share.model.data.EmptyListMock;
import com.dalreza.share.model.data.ShimmerMock;
import com.dalreza.share.model.data.entities.ShareRecipient;
import com.dalreza.share.ui.listener.OnListSizeListener;
import com.utils.SparseBooleanArrayParcelable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareRecipientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids are compared against each delegate's getViewType; 0 is left for entries no
     * delegate claims.
     */
    public static final int OWNER_TYPE = 1;
    public static final int RECIPIENT_TYPE = 2;
    public static final int SHIMMER_TYPE = 3;
    public static final int EMPTY_TYPE = 4;

    private static final String SELECTED_ITEMS_KEY = "SELECTED_ITEMS_KEY";

    private List<AdapterDelegate> delegates;
    private List<Object> data;
    /**
     * Held weakly so the adapter does not keep the list view alive; it is only used to find
     * visible holders by position.
     */
    private WeakReference<RecyclerView> parentList;
    /**
     * Maps an adapter position to true while that row's settings panel is expanded; absent keys
     * read as false.
     */
    private SparseBooleanArrayParcelable settingsContainerState;

    private OnListSizeListener maxSizeListener;

    public ShareRecipientAdapter(RecyclerView parentList, List<AdapterDelegate> delegates, List<Object> data,
                                 Bundle savedInstanceState) {
        this.parentList = new WeakReference<>(parentList);
        this.delegates = delegates;
        // Copying leaves the caller's list untouched by later changes. A list with fewer than two
        // entries gets an EmptyListMock appended, so one entry becomes [entry, EmptyListMock] and
        // an empty list becomes [EmptyListMock].
        this.data = new ArrayList<>(data);
        if (data.size() < 2) {
            this.data.add(new EmptyListMock());
        }
        // Restores the panel state that onSaveInstanceState stored under the same key.
        settingsContainerState = savedInstanceState == null ? new SparseBooleanArrayParcelable() :
                (SparseBooleanArrayParcelable) savedInstanceState.getParcelable(SELECTED_ITEMS_KEY);
    }

    public ShareRecipientAdapter(RecyclerView parentList, List<AdapterDelegate> delegates, List<Object> data,
                                 Bundle savedInstanceState, OnListSizeListener maxSizeListener) {
        this(parentList, delegates, data, savedInstanceState);
        this.maxSizeListener = maxSizeListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first delegate with a matching type creates the holder. An unclaimed type 0
        // falls through to a blank View, so RecyclerView still receives a holder.
        for (AdapterDelegate delegate : delegates) {
            if (delegate.getViewType() == viewType) {
                return delegate.onCreateViewHolder(parent);
            }
        }
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loop does not stop at the first match, so every delegate sharing the holder's type
        // binds it, in list order.
        for (AdapterDelegate delegate : delegates) {
            if (delegate.getViewType() == holder.getItemViewType()) {
                delegate.onBindViewHolder(data, position, holder);
            }
        }
        // Reverse mode applies the stored state instead of toggling it, so a recycled holder shows
        // the panel state of its new position.
        if (!Utils.isLargeScreen(holder.itemView.getContext())) {
            manipulateSettingsContainer(holder, position, true);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (AdapterDelegate delegate : delegates) {
            if (delegate.isForViewType(data, position)) {
                return delegate.getViewType();
            }
        }
        return 0;
    }

    public boolean isRecipientsEmpty() {
        return data.size() == 2 && data.get(1) instanceof EmptyListMock;
    }

    public void addItem(Object sr) {
        // Requires a non-empty list. A trailing shimmer or empty placeholder is overwritten, so
        // [entry, EmptyListMock] plus r becomes [entry, r] and the size stays 2; otherwise r is
        // appended.
        int lastIndex = data.size() - 1;
        if (data.get(lastIndex) instanceof ShimmerMock || data.get(lastIndex) instanceof EmptyListMock) {
            data.set(lastIndex, sr);
        } else {
            data.add(sr);
        }
        notifyDataSetChanged();
        if (maxSizeListener != null) {
            maxSizeListener.onSizeChanged(data.size());
        }
    }

    public void removeItem(Object sr) {
        int itemPosition = -1;
        // Iterates over the ShareRecipient entries only; placeholder entries are skipped.
        for (Object o : data) {
            if (!(o instanceof ShareRecipient)) continue;
            ShareRecipient r = (ShareRecipient) o;
            // sr must be a ShareRecipient because it is cast here; entries match by localId, not
            // by object identity.
            if (r.localId == ((ShareRecipient) sr).localId) {
                itemPosition = data.indexOf(r);
                break;
            }
        }
        if (itemPosition == -1) return;

        // With fewer than three entries the removed slot becomes an EmptyListMock, so [entry, r]
        // turns into [entry, EmptyListMock] and the size stays the same; longer lists simply
        // shrink.
        if (data.size() < 3) {
            data.set(itemPosition, new EmptyListMock());
        } else {
            data.remove(itemPosition);
        }
        notifyDataSetChanged();
        if (maxSizeListener != null) {
            maxSizeListener.onSizeChanged(data.size());
        }
    }

    public void removeLastItem() {
        // Drops the tail entry whatever its type and animates only that removal; the list must not
        // be empty.
        int position = data.size() - 1;
        data.remove(position);
        notifyItemRemoved(position);

        if (maxSizeListener != null) {
            maxSizeListener.onSizeChanged(data.size());
        }
    }

    public void updateItem(Object sr) {
        int itemPosition = -1;
        for (Object o : data) {
            if (!(o instanceof ShareRecipient)) continue;
            ShareRecipient r = (ShareRecipient) o;
            // Matching uses email rather than localId, so the stored email must be non-null; when
            // no recipient matches, nothing changes.
            if (r.email.equals(((ShareRecipient) sr).email)) {
                itemPosition = data.indexOf(r);
                break;
            }
        }
        if (itemPosition == -1) return;
        data.set(itemPosition, sr);
        notifyItemChanged(itemPosition);
    }

    public void manipulateSettingsContainer(int position, boolean reverse) {
        // Has no effect when the row is not currently laid out, because
        // findViewHolderForAdapterPosition then returns null.
        manipulateSettingsContainer(parentList.get().findViewHolderForAdapterPosition(position), position, reverse);
    }

    public void manipulateSettingsContainer(RecyclerView.ViewHolder holder, int position, boolean reverse) {
        if (holder == null) return;
        // Shimmer, empty and fallback holders have no settings panel and are ignored.
        if (!(holder instanceof AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder)) return;
        AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder vh = (AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder) holder;
        TransitionManager.beginDelayedTransition((ViewGroup) vh.itemView);
        if (reverse) {
            provideReverseHighlight(vh, position);
        } else {
            provideNormalHighlight(vh, position);
        }
    }

    private void provideNormalHighlight(AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder holder, int position) {
        // Toggles the state. An expanded position is removed from the map and collapsed; any other
        // position is recorded and expanded.
        if (settingsContainerState.get(position)) {
            settingsContainerState.delete(position);
            dismissHighlight(holder);
        } else {
            settingsContainerState.put(position, true);
            highlightItem(holder);
        }
    }

    private void provideReverseHighlight(AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder holder, int position) {
        // Mirrors the stored value without toggling, so a position saved as expanded stays
        // expanded on rebind. For a collapsed position the delete only clears a missing or false
        // key.
        if (!settingsContainerState.get(position)) {
            settingsContainerState.delete(position);
            dismissHighlight(holder);
        } else {
            settingsContainerState.put(position, true);
            highlightItem(holder);
        }
    }

    private void highlightItem(AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder holder) {
        int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.btn_stroke_orange);
        changeDrawable(holder.itemView, color);
        holder.settingsContainer.setVisibility(View.VISIBLE);
        holder.settings.setImageResource(R.drawable.ic_share_recipient_settings_orange);
    }

    private void changeDrawable(View view, @ColorInt int color) {
        // mutate gives this view its own drawable state, so the stroke change does not spread to
        // other views sharing the same background resource.
        Drawable background = view.getBackground().mutate();
        try {
            ((GradientDrawable) background)
                    .setStroke(3, color);
        } catch (Exception e) {
            // A StateListDrawable background fails the GradientDrawable cast, so each of its child
            // shapes gets the 3 px stroke instead; null children are skipped.
            Drawable[] layers = ((DrawableContainer.DrawableContainerState) ((StateListDrawable) background)
                    .getConstantState())
                    .getChildren();

            for (Drawable layer : layers) {
                GradientDrawable bgShape = (GradientDrawable) layer;
                if (bgShape != null) {
                    bgShape.setStroke(3, color);
                }
            }
        }
    }

    private void dismissHighlight(AbsShareRecipientAdapterDelegate.AbsRecipientViewHolder holder) {
        int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.divider_color);
        changeDrawable(holder.itemView, color);
        holder.settingsContainer.setVisibility(View.GONE);
        holder.settings.setImageResource(R.drawable.ic_share_recipient_settings_grey);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Stores the position map under the key the constructor reads back.
        outState.putParcelable(SELECTED_ITEMS_KEY, settingsContainerState);
    }
}
