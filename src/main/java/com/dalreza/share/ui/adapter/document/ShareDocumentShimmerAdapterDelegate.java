/*
 * Supplies placeholder rows for ShimmerMock items in the delegate-driven share list: it inflates
 * the shimmer layout into a ShimmerViewHolder and binds nothing to it.
 */
package com.dalreza.share.ui.adapter.document;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.adapters.ShimmerAdapter;
import com.dalreza.share.model.data.ShimmerMock;

import java.util.List;

public class ShareDocumentShimmerAdapterDelegate implements AdapterDelegate {


    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof ShimmerMock;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ShimmerAdapter.ShimmerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_document_list_shimmer, parent, false));
    }

    /**
     * Left empty because the placeholder layout carries no per-item data to fill.
     */
    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder) {

    }

    /**
     * SHIMMER_TYPE lets ShareEntityAdapter route creation and binding of ShimmerMock rows to this
     * delegate.
     */
    @Override
    public int getViewType() {
        return ShareEntityAdapter.SHIMMER_TYPE;
    }
}
