/*
 * Routes a RecyclerView list through a set of delegates, each handling one view type.
 * getItemViewType asks the delegates in order which one accepts the item at a position and returns
 * that delegate's view type. onCreateViewHolder and onBindViewHolder then match delegates by that
 * type, so a delegate's isForViewType and getViewType must agree. Saving and restoring of instance
 * state is forwarded to the delegates that implement SavedStateHandler. setItems can replace the
 * items at any time and redraws the whole list.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewtypes.AdapterDelegate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order decides precedence: when several delegates accept a position or share a view type, the
     * earliest one supplies the type and creates the holder.
     */
    private final List<AdapterDelegate> delegates;

    private List<? extends Object> items;

    public static final class Builder {

        private final List<AdapterDelegate> delegates;
        private List<? extends Object> items;

        public Builder() {
            delegates = new ArrayList<>();
        }

        /**
         * Appends in call order, duplicates included, and returns the builder for chaining.
         */
        public final Builder addDelegate(AdapterDelegate delegate) {
            Intrinsics.checkNotNullParameter(delegate, "delegate");
            this.delegates.add(delegate);
            return this;
        }

        /**
         * With items unset this falls back to an empty list, so the adapter shows nothing until
         * setItems is called.
         */
        public final DelegateAdapter build() {
            List<? extends Object> items = this.items;
            if (items == null) {
                items = CollectionsKt.emptyList();
            }
            return new DelegateAdapter(delegates, items);
        }
    }

    public DelegateAdapter(List<? extends AdapterDelegate> delegates, List<? extends Object> items) {
        Intrinsics.checkNotNullParameter(delegates, "delegates");
        Intrinsics.checkNotNullParameter(items, "items");
        this.delegates = (List<AdapterDelegate>) delegates;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (AdapterDelegate delegate : delegates) {
            if (delegate.isForViewType(items, position)) {
                return delegate.getViewType();
            }
        }
        // Reached when no delegate accepts the item; RecyclerView calls this while laying out, so
        // an unhandled item type fails there.
        throw new IllegalArgumentException("No delegate found");
    }

    public final List<Object> getItems() {
        return (List<Object>) items;
    }

    public final List<AdapterDelegate> getDelegates() {
        return delegates;
    }

    /**
     * The bundle is handed on unchecked, so a null bundle reaches every handler as is.
     */
    public final void restoreInstanceState(Bundle bundle) {
        // Only delegates that keep their own state take part
        List<SavedStateHandler> handlers = new ArrayList<>();
        for (AdapterDelegate delegate : delegates) {
            if (delegate instanceof SavedStateHandler) {
                handlers.add((SavedStateHandler) delegate);
            }
        }
        for (SavedStateHandler handler : handlers) {
            handler.restoreInstanceState(bundle);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        for (AdapterDelegate delegate : delegates) {
            // Unlike creation, binding does not stop at the first match: every delegate with the
            // holder's view type binds it.
            if (holder.getItemViewType() == delegate.getViewType()) {
                delegate.onBindViewHolder((List) items, position, holder);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        for (AdapterDelegate delegate : delegates) {
            if (viewType == delegate.getViewType()) {
                RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(parent);
                Intrinsics.checkNotNullExpressionValue(holder, "delegate.onCreateViewHolder(parent)");
                return holder;
            }
        }
        throw new IllegalArgumentException("No delegate found");
    }

    public final void saveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Only delegates that keep their own state take part
        List<SavedStateHandler> handlers = new ArrayList<>();
        for (AdapterDelegate delegate : delegates) {
            if (delegate instanceof SavedStateHandler) {
                handlers.add((SavedStateHandler) delegate);
            }
        }
        for (SavedStateHandler handler : handlers) {
            handler.saveInstanceState(outState);
        }
    }

    /**
     * The list reference is kept as given, and notifyDataSetChanged rebinds all rows without item
     * animations.
     */
    public final void setItems(List<? extends Object> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        items = value;
        notifyDataSetChanged();
    }
}
