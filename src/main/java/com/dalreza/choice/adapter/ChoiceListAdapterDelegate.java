/*
 * Handles ChoiceAdapter rows that hold a ChoiceItemsWrapper, drawing each one as a nested
 * RecyclerView laid out as a grid. Each bind creates a fresh ChoiceItemAdapter over the wrapper's
 * choiceItems and passes on the single click subject. Taps in every group therefore reach the same
 * subscriber.
 */
package com.dalreza.choice.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.choice.adapter.model.ChoiceItemsWrapper;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ChoiceListAdapterDelegate implements AdapterDelegate {

    private PublishSubject<Bundle> clickListener;

    public ChoiceListAdapterDelegate(PublishSubject<Bundle> clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public boolean isForViewType(List items, int position) {
        // Claims ChoiceItemsWrapper entries; ChoiceAdapter only reaches this check after delegates
        // registered earlier decline the item.
        return items.get(position) instanceof ChoiceItemsWrapper;
    }

    @Override
    public int getViewType() {
        return ChoiceAdapter.LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder) {
        ListViewHolder listHolder = (ListViewHolder) holder;
        // The layout manager and adapter are rebuilt on every bind, so a recycled holder never
        // keeps the previous group's items; 4 is the column count.
        listHolder.recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));
        listHolder.recyclerView.setAdapter(new ChoiceItemAdapter(((ChoiceItemsWrapper) data.get(position)).choiceItems, clickListener));
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public ListViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.items);
        }
    }
}
