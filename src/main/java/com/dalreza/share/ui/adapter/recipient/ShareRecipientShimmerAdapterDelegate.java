/*
 * Supplies the loading placeholder row for a ShimmerMock entry, reusing the shimmer holder type
 * from ShimmerAdapter. When that entry is last, the adapter's addItem overwrites it with a real
 * recipient.
 */
package com.dalreza.share.ui.adapter.recipient;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.adapters.ShimmerAdapter;
import com.dalreza.share.model.data.ShimmerMock;

import java.util.List;

public class ShareRecipientShimmerAdapterDelegate implements AdapterDelegate {

    @Override
    public boolean isForViewType(List itemList, int position) {
        // Only ShimmerMock instances match; every other entry is left to the other delegates.
        return itemList.get(position) instanceof ShimmerMock;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ShimmerAdapter.ShimmerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_recipient_item_shimmer_list, parent, false));
    }

    @Override
    public int getViewType() {
        return ShareRecipientAdapter.SHIMMER_TYPE;
    }

    /**
     * The loading layout needs no data, so binding leaves the holder as inflated.
     */
    @Override
    public void onBindViewHolder(List<Object> itemList, int position, RecyclerView.ViewHolder holder) {

    }
}
