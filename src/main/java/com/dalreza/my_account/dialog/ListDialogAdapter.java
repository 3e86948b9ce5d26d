/*
 * Shows each string as a row, puts a tick drawable at the end of the row whose index equals
 * currentItemPosition, and passes a tapped row's string to the listener. The list and the position
 * are fixed in the constructor, and nothing here changes them.
 */
package com.dalreza.my_account.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;

import java.util.List;

public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.ListItemViewHolder> {

    private List<String> items;
    private int currentItemPosition;
    private ListDialogClickListener listener;

    public ListDialogAdapter(List<String> items, int currentItemPosition, ListDialogClickListener listener) {
        this.items = items;
        this.currentItemPosition = currentItemPosition;
        this.listener = listener;
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, int position) {
        holder.item.setText(items.get(position));

        // Both branches set the drawable because a recycled holder keeps the previous row's tick,
        // and only the clearing branch removes it.
        if (currentItemPosition == position) {
            // The relative end slot places the tick on the right in left-to-right layouts and on
            // the left in right-to-left layouts.
            holder.item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_tick_checked, 0);
        } else {
            holder.item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The lambda captures position, which stays correct because the list never changes after
        // construction.
        holder.item.setOnClickListener(view -> listener.invoke(items.get(position)));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    interface ListDialogClickListener {
        void invoke(String value);
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter; ButterKnife fills item
     * from the row view.
     */
    class ListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        AppCompatTextView item;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
