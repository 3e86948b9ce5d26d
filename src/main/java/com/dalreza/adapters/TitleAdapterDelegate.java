/*
 * Renders String entries of a mixed list as header rows: the holder inflates the title layout and
 * caches its TextView, and binding only sets that text. The delegate reports the title view type
 * and no multi-select, and does nothing when asked to show a three-dot menu.
 */
package com.dalreza.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.List;

/**
 * Section header rows: any String item in the list renders as a title.
 */
public class TitleAdapterDelegate implements AdapterDelegate {

    @Override
    public int getViewType() {
        return VIEW_TYPE_TITLE;
    }

    @Override
    public boolean hasMultiSelect() {
        return false;
    }

    @Override
    public boolean isForViewType(List<Object> items, int position, long folderId, boolean isSearchMode) {
        // The match depends only on the entry's class; folder id and search mode play no part.
        return items.get(position) instanceof String;
    }

    @Override
    public void onBindViewHolder(DatasetWrapper items, int pos, RecyclerView.ViewHolder vh) {
        ((TitleViewHolder) vh).titleView.setText((String) items.getDataset().get(pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg) {
        return new TitleViewHolder(LayoutInflater.from(vg.getContext()).inflate(R.layout.recents_title, vg, false));
    }

    @Override
    public void show3dotMenu(boolean show) {

    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        /**
         * The TextView is found once when the holder is built, so binding never searches the view
         * tree.
         */
        TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }
    }
}
