/*
 * Routes each list position to one of several pluggable delegates. getItemViewType asks the
 * delegates, in list order, whether they claim the item and returns that delegate's view type.
 * onCreateViewHolder finds the delegate with that type to build the holder, and onBindViewHolder
 * passes binding to the delegate whose type matches the holder's.
 */
package com.dalreza.other_apps.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.editor.adapters.AdapterDelegate;

import java.util.List;

/**
 * Mixed list of app items and category rows; each position goes to the first delegate that claims
 * its item.
 */
public class OtherAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AdapterDelegate> delegates;
    private List<Object> data;

    public OtherAppsAdapter(List<AdapterDelegate> delegates, List<Object> data) {
        this.delegates = delegates;
        this.data = data;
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
        // When no delegate claims the item, -1 reaches onCreateViewHolder, which then builds an
        // empty placeholder view unless some delegate reports -1 as its type.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (AdapterDelegate delegate : delegates) {
            if (delegate.getViewType() == viewType) {
                return delegate.onCreateViewHolder(parent);
            }
        }
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (AdapterDelegate delegate : delegates) {
            // There is no break, so every delegate whose view type matches the holder binds the
            // row, in list order.
            if (delegate.getViewType() == holder.getItemViewType()) {
                delegate.onBindViewHolder(data, position, holder);
            }
        }
    }
}
