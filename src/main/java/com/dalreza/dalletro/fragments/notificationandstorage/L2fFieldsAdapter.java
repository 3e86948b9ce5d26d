/*
 * A RecyclerView adapter for the field picker. It takes a pair of the selected field id and the
 * field list, shows each field id as a text row, puts a tick on the row whose id equals the
 * selected one and passes row taps to a FieldsClickListener.
 */
package com.dalreza.dalletro.fragments.notificationandstorage;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.dalletro.data.L2fEditorField;

import java.util.List;

public class L2fFieldsAdapter extends RecyclerView.Adapter<L2fFieldsAdapter.FieldsViewHolder> {

    /**
     * Compared with equals against each field id; a null value means no row is ticked.
     */
    private final String selectedFieldId;
    private List<L2fEditorField> items;
    private final FieldsClickListener listener;
    private final int ITEM_VIEW = R.layout.item_view_l2f_editor_field;

    public L2fFieldsAdapter(Pair<String, List<L2fEditorField>> items, FieldsClickListener listener) {
        super();

        this.items = items.second;
        this.selectedFieldId = items.first;
        this.listener = listener;
    }

    public interface FieldsClickListener{
        void onSelect(L2fEditorField field);
    }

    @NonNull
    @Override
    public FieldsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new FieldsViewHolder(LayoutInflater.from(parent.getContext()).inflate(ITEM_VIEW, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull FieldsViewHolder holder, int position) {
        final L2fEditorField item = items.get(position);

        // Passing 0 as the end drawable clears it, so a recycled row that was ticked before loses
        // its tick when it shows a different field; getFieldId() must be non-null or equals
        // throws.
        holder.tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                item.getFieldId().equals(selectedFieldId) ? R.drawable.ic_tick : 0,
                0
        );
        holder.tvItem.setText(item.getFieldId());
        // Uses the position captured at bind time; items is only assigned in the constructor, so
        // that index keeps pointing at the same field.
        holder.tvItem.setOnClickListener(v -> listener.onSelect(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class FieldsViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvItem;

        public FieldsViewHolder(View itemView) {
            super(itemView);

            // The item layout's root view must itself be a TextView, or this cast throws.
            tvItem = (TextView) itemView;
        }
    }
}
