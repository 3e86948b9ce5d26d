/*
 * Fills a grid of choices, inflating one icon-and-title cell per ChoiceItem. A tap becomes a
 * Bundle pushed onto the shared PublishSubject. Subscribers receive the tapped item's action under
 * ACTION_ID and its data under ACTION_TYPE. setItems swaps the whole list and redraws every cell.
 */
package com.dalreza.choice.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.choice.adapter.model.ChoiceItem;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ChoiceItemAdapter extends RecyclerView.Adapter<ChoiceItemAdapter.ItemViewHolder> {

    private List<ChoiceItem> items;
    /**
     * Owned by the caller, which subscribes to it; every adapter given the same subject reports
     * into one stream.
     */
    private PublishSubject<Bundle> clickListener;

    public ChoiceItemAdapter(List<ChoiceItem> items, PublishSubject<Bundle> clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ChoiceItem item = items.get(position);

        holder.icon.setImageResource(item.drawableRes);
        holder.title.setText(item.stringRes);

        // The lambda captures this item. Rebinding a recycled holder replaces the listener, so a
        // tap always reports the row last bound to it.
        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("ACTION_ID", item.action);
            bundle.putString("ACTION_TYPE", item.data);
            clickListener.onNext(bundle);
        });

    }

    public void setItems(List<ChoiceItem> items) {
        this.items = items;
        // A full refresh, because the whole list is replaced and there is no per-item change to
        // report.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.choice_title);
            icon = (ImageView) itemView.findViewById(R.id.choice_icon);
        }
    }
}
