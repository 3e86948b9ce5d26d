/*
 * Shows a shimmer placeholder row for LoadingItem entries, reusing ShimmerAdapter's holder type.
 */
package app.share.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import app.viewtypes.AdapterDelegate;

import java.util.List;

import app.share.settings.LoadingItem;

import app.mydocs.list2.ShimmerAdapter;

public class ShimmerItemBinder implements AdapterDelegate {
    @Override
    public int getViewType() {
        // Type 3 must differ from the other binders' types.
        return 3;
    }
    //region Implementation
    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof LoadingItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ShimmerAdapter.ShimmerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_recipient_item_shimmer_list, parent, false));
    }

    /**
     * Nothing to bind. The adapter's addItem replaces the LoadingItem when it is the last entry.
     */
    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {
    }
    //endregion

}
