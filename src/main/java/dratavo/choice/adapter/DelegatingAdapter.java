/*
 * Dispatches a mixed list of objects to AdapterDelegate instances. For each position, the first
 * delegate in registration order whose isForViewType accepts the item supplies the view type. The
 * delegate that returns that type then creates and binds the holder. Instances can only be made
 * through Builder, which collects the delegates and the item list.
 */
package dratavo.choice.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewtypes.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class DelegatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type ids returned by HeaderDelegate and ChoiceListDelegate; delegates are
     * matched to holders by these numbers.
     */
    public static int VIEW_TYPE_HEADER = 1;
    public static int VIEW_TYPE_LIST = 2;

    private List<Object> items;
    private List<AdapterDelegate> delegates;

    private DelegatingAdapter(List<Object> items, List<AdapterDelegate> delegates) {
        this.items = items;
        this.delegates = delegates;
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
        // Reached when no registered delegate accepts the item. For example, with only the two
        // delegates shown, an element that is neither a String nor a ChoiceItemList ends up here.
        throw new IllegalArgumentException("No delegate found");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (AdapterDelegate delegate : delegates) {
            // Every delegate whose type matches binds the holder, not just the first one, so two
            // delegates sharing a type would both bind it.
            if (delegate.getViewType() == holder.getItemViewType()) {
                delegate.onBindViewHolder(items, position, holder);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (AdapterDelegate delegate : delegates) {
            if (viewType == delegate.getViewType()) {
                return delegate.onCreateViewHolder(parent);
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

        public Builder setItems(List<Object> items) {
            this.items = items;
            return this;
        }

        /**
         * setItems must be called before build, because getItemCount reads items.size().
         */
        public DelegatingAdapter build() {
            return new DelegatingAdapter(items, delegates);
        }
    }
}
