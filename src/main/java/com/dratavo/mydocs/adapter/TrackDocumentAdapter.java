/*
 * RecyclerView adapter that passes every view-type decision, view creation and binding to a list
 * of AdapterDelegate objects working over one shared item list. getItemViewType asks the
 * delegates, in the order they were added, whether they handle a position and returns that
 * delegate's view type. onCreateViewHolder and onBindViewHolder then pick delegates by that type.
 * Items of any class can be mixed in data as long as some delegate claims each position.
 */
package com.dratavo.mydocs.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.editor.adapters.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class TrackDocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type numbers that delegates can return from getViewType.
     */
    public static int TITLE = 1998;
    public static int ITEM = 1999;

    private List<AdapterDelegate> delegates;
    private List<Object> data;

    /**
     * Collects delegates in call order, which becomes their lookup priority, and builds the
     * adapter with the list from the last addData call.
     */
    public static class Builder {

        private List<AdapterDelegate> delegates = new ArrayList<>();
        private List<Object> data;

        public Builder addDelegate(AdapterDelegate delegate) {
            delegates.add(delegate);
            return this;
        }

        public Builder addData(List<Object> data) {
            this.data = data;
            return this;
        }

        public TrackDocumentAdapter build() {
            return new TrackDocumentAdapter(delegates, data);
        }
    }

    public TrackDocumentAdapter(List<AdapterDelegate> delegates, List<Object> data) {
        this.delegates = delegates;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first delegate whose view type matches creates the holder; a type that no delegate
        // declares throws.
        for (AdapterDelegate delegate : delegates) {
            if (viewType == delegate.getViewType()) {
                return delegate.onCreateViewHolder(parent);
            }
        }
        throw new IllegalArgumentException("No delegate found");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Unlike creation, this loop does not stop at a match, so every delegate sharing the
        // holder's view type binds it, in the order they were added.
        for (AdapterDelegate delegate : delegates) {
            if (holder.getItemViewType() == delegate.getViewType()) {
                delegate.onBindViewHolder(data, position, holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty, so an adapter built without addData shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When several delegates claim a position the earliest one wins; if none claims it, this
        // throws instead of falling back to a default type.
        for (AdapterDelegate delegate : delegates) {
            if (delegate.isForViewType(data, position)) {
                return delegate.getViewType();
            }
        }
        throw new IllegalArgumentException("No delegate found");
    }
}
