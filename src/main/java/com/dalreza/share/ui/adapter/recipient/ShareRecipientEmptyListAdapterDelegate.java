/*
 * Supplies the placeholder row for an EmptyListMock entry, which the adapter puts at the list tail
 * when no recipient fills that slot. The row is a static layout, so binding does nothing.
 */
package com.dalreza.share.ui.adapter.recipient;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.share.model.data.EmptyListMock;

import java.util.List;

public class ShareRecipientEmptyListAdapterDelegate implements AdapterDelegate {

    @Override
    public boolean isForViewType(List itemList, int position) {
        return itemList.get(position) instanceof EmptyListMock;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_empty_list_item, parent, false)) {};
    }

    @Override
    public int getViewType() {
        // EMPTY_TYPE must differ from every other delegate's type, because the adapter picks the
        // first delegate that matches.
        return ShareRecipientAdapter.EMPTY_TYPE;
    }

    @Override
    public void onBindViewHolder(List<Object> itemList, int position, RecyclerView.ViewHolder holder) {

    }
}
