/*
 * Shows a mixed list of objects by handing each position to the first AdapterDelegate that claims
 * it, and uses that delegate's view type as the RecyclerView view type. getItemViewType picks the
 * delegate, and onCreateViewHolder builds the holder through the delegate with that type.
 * onBindViewHolder binds through every delegate whose type matches the holder. setData either
 * loads, replaces or appends a page, merging String entries that repeat.
 */
package com.dratavo.mydocs.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.editor.adapters.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class AuditTrailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int DATE = 0;
    public static final int ITEM = 1;

    private List<Object> data;
    private List<AdapterDelegate> delegates;

    public AuditTrailAdapter(List<AdapterDelegate> delegates){
        this.delegates = delegates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Looks for a delegate whose type equals the one chosen in getItemViewType; a type no
        // delegate has ends in the exception below.
        for (AdapterDelegate delegate : delegates){
            if (viewType == (delegate.getViewType()) )
                return delegate.onCreateViewHolder(parent);
        }
        throw new IllegalArgumentException("No delegate found");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (AdapterDelegate delegate : delegates){
            if (delegate.getViewType() == holder.getItemViewType()){
                delegate.onBindViewHolder(data, position, holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates are asked in registration order, so the first one whose isForViewType accepts
        // the item wins.
        for (AdapterDelegate delegate : delegates){
            if (delegate.isForViewType(data, position))
                return delegate.getViewType();
        }
        throw new IllegalArgumentException("No delegate found");
    }

    public void setData(List<Object> data, boolean refresh) {
        // The first call stores the caller's list itself, so later refresh or append calls change
        // that same list object.
        if (this.data == null) {
            this.data = data;
        } else if (refresh) {
            this.data.clear();
            this.data.addAll(data);
        } else {
            // Append path: Strings in the new page equal to one already held are removed from the
            // incoming list before it is added. For example, old ["A", x] plus new ["A", y] gives
            // ["A", x, y].
            List<Object> removeList = new ArrayList<>();
            for (Object oldDatum : this.data) {
                if (oldDatum instanceof String) {
                    for (Object datum : data) {
                        if (datum instanceof String && datum.equals(oldDatum))
                            removeList.add(oldDatum);
                    }
                }
            }
            data.removeAll(removeList);
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Collects delegates in the order added; that order decides which delegate wins in
     * getItemViewType.
     */
    public static class Builder{
        private List<AdapterDelegate> delegates = new ArrayList<>();

        public Builder addDelegate(AdapterDelegate delegate){
            delegates.add(delegate);
            return this;
        }

        public AuditTrailAdapter build(){
            return new AuditTrailAdapter(delegates);
        }
    }
}
