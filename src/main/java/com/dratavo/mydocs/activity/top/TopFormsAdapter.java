/*
 * Binds a list of forms to single-text rows and forwards row taps to one OnFormClickListener.
 * setItems replaces the list and redraws every row. The listener from setClickListener is copied
 * into each holder when it is created, so it has to be set before rows appear.
 */
package com.dratavo.mydocs.activity.top;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import form.FormItem;

import java.util.List;

public class TopFormsAdapter extends RecyclerView.Adapter<TopFormsAdapter.FormViewHolder> {
    private List<FormItem> items;
    private OnFormClickListener clickListener;

    @Override
    public int getItemCount() {
        // Until setItems is first called the list is null, and the adapter shows no rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(FormViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public FormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_top_forms, parent, false), clickListener);
    }

    public void setClickListener(OnFormClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<FormItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class FormViewHolder extends RecyclerView.ViewHolder {
        private OnFormClickListener clickListener;

        public FormViewHolder(View itemView, OnFormClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        /**
         * The row root is cast to TextView, so list_item_top_forms needs a TextView as its root.
         * The click listener is reset on every bind, so a recycled row reports the item it
         * currently shows.
         */
        public void bind(FormItem item) {
            ((TextView) itemView).setText(item.getFormName());
            itemView.setOnClickListener(v -> dispatchClick(item, v));
        }

        private void dispatchClick(FormItem item, View v) {
            clickListener.onFormClick(item);
        }
    }

    public interface OnFormClickListener {
        void onFormClick(FormItem item);
    }
}
