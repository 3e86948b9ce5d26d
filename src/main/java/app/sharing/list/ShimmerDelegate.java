/*
 * Supplies placeholder rows for LoadingItem entries by inflating the share_document_list_shimmer
 * layout into the holder type from ShimmerAdapter.
 */
package app.sharing.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import app.viewtypes.AdapterDelegate;

import app.mydocs.list2.ShimmerAdapter;

import java.util.List;

import app.share.settings.LoadingItem;

public class ShimmerDelegate implements AdapterDelegate {
    @Override
    public int getViewType() {
        // Differs from the document delegates' 1, so the adapter creates shimmer holders for
        // loading entries.
        return 2;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof LoadingItem;
    }

    /**
     * The shimmer layout shows no item data, so binding does nothing.
     */
    @Override
    public void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group) {
        return new ShimmerAdapter.ShimmerViewHolder(
                LayoutInflater.from(group.getContext())
                        .inflate(R.layout.share_document_list_shimmer, group, false));
    }
}
