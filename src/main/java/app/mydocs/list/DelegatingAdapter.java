/*
 * Builds a RecyclerView adapter out of AdapterDelegate objects, each owning one view type. The
 * view type for a position comes from the first delegate, in registration order, that accepts it.
 * Holder creation goes to the first delegate with that type, while binding goes to every delegate
 * with that type. The builder collects delegates and an optional item list before creating the
 * adapter.
 */
package app.mydocs.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewtypes.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class DelegatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by TrackDocumentDelegate and TrackDocumentTitleDelegate;
     * StringDateDelegate returns 0, so the three do not collide.
     */
    public static int TYPE_TRACK_DOCUMENT = 1999;
    public static int TYPE_TITLE = 1998;
    private List<AdapterDelegate> delegates;
    private List<Object> items;

    public DelegatingAdapter(List<AdapterDelegate> delegates, List<Object> items) {
        this.delegates = delegates;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item that no delegate accepts throws, so every kind of item in the list needs a
        // delegate.
        for (AdapterDelegate delegate : delegates)
            if (delegate.isForViewType(items, position))
                return delegate.getViewType();
        throw new IllegalArgumentException("No delegate found");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unlike creation, binding does not stop at the first match: delegates that share a view
        // type would all bind the same holder.
        for (AdapterDelegate delegate : delegates)
            if (holder.getItemViewType() == delegate.getViewType())
                delegate.onBindViewHolder(items, position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (AdapterDelegate delegate : delegates)
            if (viewType == delegate.getViewType())
                return delegate.onCreateViewHolder(parent);
        throw new IllegalArgumentException("No delegate found");
    }

    public static class DelegatingAdapterBuilder {

        private List<AdapterDelegate> delegates = new ArrayList<>();
        /**
         * Stays null if setItems is never called, and the adapter then reports zero items.
         */
        private List<Object> items;

        public DelegatingAdapterBuilder() {
        }

        public DelegatingAdapterBuilder setItems(List<Object> items) {
            this.items = items;
            return this;
        }

        public DelegatingAdapterBuilder addDelegate(AdapterDelegate delegate) {
            this.delegates.add(delegate);
            return this;
        }

        public DelegatingAdapter build() {
            return new DelegatingAdapter(delegates, items);
        }
    }
}
