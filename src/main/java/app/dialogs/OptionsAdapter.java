/*
 * Binds a list of strings to rows of a RecyclerView, marks one index with a tick and forwards the
 * tapped row's string to a SelectionListener. The tick index is fixed when the adapter is built,
 * and taps don't move it.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

    private SelectionListener listener;

    private List<String> items;

    /**
     * Set once in the constructor; -1, or any value outside the list, leaves every row unticked.
     */
    private int selectedIndex;

    public OptionsAdapter(List<String> items, int selectedIndex, SelectionListener listener) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    private void onItemClick(int position, View v) {
        listener.onSelected(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(OptionsAdapter.OptionViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position));
        if (selectedIndex == position) {
            // The tick goes in the end slot, which is the left side in right-to-left layouts.
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_tick_checked, 0);
        } else {
            // Held views are recycled, so a row that once showed the tick must have it cleared
            // here.
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The position is captured at bind time, and this is sound only while the list isn't
        // changed after the adapter is built.
        holder.titleView.setOnClickListener(view -> onItemClick(position, view));
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_list_item, parent, false));
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView titleView;

        public OptionViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.title);
        }
    }

    interface SelectionListener {
        void onSelected(String selected);
    }
}
