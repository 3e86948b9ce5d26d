/*
 * Dispatches to delegates the same way DelegatingAdapter does, but items arrive later through
 * updateItems and can grow page by page. A new filter replaces the contents. A further page is
 * appended after dropping String date headers that are already shown. Each update ends with a full
 * data-set refresh.
 */
package app.mydocs.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewtypes.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class SimpleDelegatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AdapterDelegate> delegates;
    private List<Object> items;

    public SimpleDelegatingAdapter(List<AdapterDelegate> delegates) {
        this.delegates = delegates;
    }

    @Override
    public int getItemCount() {
        // Until the first updateItems call, items is null and the adapter reports no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        for (AdapterDelegate delegate : delegates)
            if (delegate.isForViewType(items, position))
                return delegate.getViewType();
        throw new IllegalArgumentException("No delegate found");
    }

    /**
     * The first call keeps the caller's list object itself, so later clear and addAll calls change
     * that same list.
     */
    public void updateItems(List<Object> items, boolean isNewFilter) {
        if (this.items == null) {
            this.items = items;
        } else {
            if (isNewFilter) {
                this.items.clear();
            } else {
                // Drop date headers from the new page that are already shown
                List<Object> duplicates = new ArrayList<>();
                for (Object item : this.items) {
                    if (item instanceof String) {
                        for (Object newItem : items) {
                            if ((newItem instanceof String)) {
                                if (newItem.equals(item)) {
                                    duplicates.add(item);
                                }
                            }
                        }
                    }
                }
                // removeAll edits the passed-in list and drops every String equal to a collected
                // header, not just one occurrence.
                items.removeAll(duplicates);
            }
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates that share a view type would all bind this holder.
        for (AdapterDelegate delegate : delegates)
            if (delegate.getViewType() == holder.getItemViewType())
                delegate.onBindViewHolder(items, position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (AdapterDelegate delegate : delegates)
            if (viewType == delegate.getViewType())
                return delegate.onCreateViewHolder(parent);
        throw new IllegalArgumentException("No delegate found");
    }

    public static class SimpleDelegatingAdapterBuilder {

        private List<AdapterDelegate> delegates = new ArrayList<>();

        public SimpleDelegatingAdapterBuilder() {
        }

        public SimpleDelegatingAdapterBuilder addDelegate(AdapterDelegate delegate) {
            this.delegates.add(delegate);
            return this;
        }

        public SimpleDelegatingAdapter build() {
            return new SimpleDelegatingAdapter(delegates);
        }
    }
}
