/*
 * Routes each list position to the first AdapterDelegate whose isForViewType accepts the item.
 * That delegate's view type number then picks who creates and binds the row's view holder. The
 * delegates and items lists are kept by reference and read on every callback, so the delegate
 * order decides ties.
 */
package app.otherapps;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewtypes.AdapterDelegate;

import java.util.List;

public class DelegatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AdapterDelegate> delegates;
    private List<Object> items;

    public DelegatingAdapter(List<AdapterDelegate> delegates, List<Object> items) {
        this.delegates = delegates;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Delegates are tried in list order. An item that no delegate accepts gets -1, which
        // onCreateViewHolder turns into the empty placeholder.
        for (AdapterDelegate delegate : delegates) {
            if (delegate.isForViewType(items, pos)) {
                return delegate.getViewType();
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        for (AdapterDelegate delegate : delegates) {
            // There is no break, so every delegate sharing the holder's view type binds it, while
            // a -1 holder matches none and stays unbound.
            if (delegate.getViewType() == holder.getItemViewType()) {
                delegate.onBindViewHolder(items, pos, holder);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        for (AdapterDelegate delegate : delegates) {
            if (delegate.getViewType() == viewType)
                return delegate.onCreateViewHolder(viewGroup);
        }
        // No delegate handles this type: use an empty placeholder view
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {};
    }
}
