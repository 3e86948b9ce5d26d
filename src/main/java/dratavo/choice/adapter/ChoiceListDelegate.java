/*
 * Renders each ChoiceItemList entry of a DelegatingAdapter as a nested RecyclerView in a
 * four-column grid, filled by a ChoiceAdapter over the list's items. The relay given here is
 * passed to every nested ChoiceAdapter, so taps in any grid emit on the same BundleRelay.
 */
package dratavo.choice.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.choice.model.ChoiceItemList;
import app.viewtypes.AdapterDelegate;

import com.dratavo.R;

import relay.BundleRelay;

import java.util.List;

public class ChoiceListDelegate implements AdapterDelegate {

    private BundleRelay<Bundle> listener;

    public ChoiceListDelegate(
            BundleRelay<Bundle> listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return DelegatingAdapter.VIEW_TYPE_LIST;
    }

    /**
     * Claims a position only when its object is a ChoiceItemList. DelegatingAdapter uses this
     * check to assign VIEW_TYPE_LIST.
     */
    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof ChoiceItemList;
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> list, int position, @NonNull RecyclerView.ViewHolder holder) {
        ChoiceListViewHolder viewHolder = (ChoiceListViewHolder) holder;

        // A new GridLayoutManager and a new ChoiceAdapter are created on every bind, so a recycled
        // holder shows the current entry's choices.
        viewHolder.list.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));

        ChoiceItemList item = (ChoiceItemList) list.get(position);
        viewHolder.list.setAdapter(
                new ChoiceAdapter(item.items, listener)
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ChoiceListViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_item_list, parent, false)
        );
    }

    class ChoiceListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list;

        public ChoiceListViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.items);
        }
    }
}
