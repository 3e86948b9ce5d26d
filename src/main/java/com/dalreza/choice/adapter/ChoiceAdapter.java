/*
 * Shows a mixed list in one RecyclerView by handing each row to an AdapterDelegate picked by view
 * type. A Builder collects the delegates and the item list. getItemViewType asks each delegate in
 * registration order whether it handles the item. The type it returns then drives findDelegate
 * when a holder is created, and the delegate loop when a holder is bound. If two delegates share a
 * type, creation uses the first but binding runs both.
 */
package com.dalreza.choice.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.editor.adapters.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by the title and list delegates; each registered delegate needs its
     * own id for findDelegate to pick the right one.
     */
    public static int TITLE = 1;
    public static int LIST = 2;

    /**
     * Rows of any type, for example String headers and ChoiceItemsWrapper groups; the caller's
     * list is stored as is, so getItemCount and binding read that same list.
     */
    private List<Object> list;
    private List<AdapterDelegate> delegates;

    private ChoiceAdapter(List<Object> list, List<AdapterDelegate> delegates) {
        this.list = list;
        this.delegates = delegates;
    }

    /**
     * Always throws, so instances have to come from Builder.build through the private constructor.
     */
    public ChoiceAdapter() {
        throw new IllegalArgumentException("Use Builder to create Adapter");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = findDelegate(viewType);
        return delegate.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every delegate whose type matches the holder binds, not just the first; with distinct
        // types this is exactly one.
        for (AdapterDelegate delegate : delegates) {
            if (delegate.getViewType() == holder.getItemViewType()) {
                delegate.onBindViewHolder(list, position, holder);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first delegate in registration order that claims the item wins; an item no delegate
        // claims, such as an Integer with only the title and list delegates, throws.
        for (AdapterDelegate delegate : delegates) {
            if (delegate.isForViewType(list, position)) {
                return delegate.getViewType();
            }
        }
        throw new IllegalArgumentException("No delegate found");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private AdapterDelegate findDelegate(int viewType) {
        for (AdapterDelegate delegate : delegates) {
            if (viewType == delegate.getViewType()) {
                return delegate;
            }
        }
        throw new IllegalArgumentException("No delegate found");
    }

    public static class Builder {

        private ArrayList<AdapterDelegate> delegates = new ArrayList<>();
        private List<Object> items;

        public Builder addDelegate(AdapterDelegate delegate) {
            delegates.add(delegate);
            return this;
        }

        public Builder addItems(List<Object> items) {
            this.items = items;
            return this;
        }

        /**
         * addItems has to be called first: without it the list stays null and getItemCount throws
         * NullPointerException.
         */
        public ChoiceAdapter build() {
            return new ChoiceAdapter(items, delegates);
        }
    }
}
