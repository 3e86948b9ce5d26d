/*
 * Supplies a folder's sort options to a list view, one row per SortOrder, and marks the one
 * currently chosen. Each row carries its SortOrder as its view tag, so the shared click listener
 * can read which option was tapped.
 */
package com.dratavo.mydocs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.SortListBuilder;

public class FilterAdapter extends BaseAdapter {
    /**
     * Static, so each new FilterAdapter replaces the list read by every instance.
     */
    private static SortListBuilder.SortOrder[] filterList;
    private Context context;
    private SortListBuilder.SortOrder chosenFilter;
    private View.OnClickListener listener;

    public FilterAdapter(Context context, long currentFolderId, View.OnClickListener listener) {
        this(context, currentFolderId, listener, null);
    }

    public FilterAdapter(Context context, long currentFolderId, View.OnClickListener listener, String filledFormsPreferences) {
        this.context = context;
        filterList = SortListBuilder.getSortListForFolder(currentFolderId);
        // A null preferences string uses the folder's own saved order; otherwise that string is
        // passed as well when looking up the order.
        if (filledFormsPreferences == null) {
            chosenFilter = SortListBuilder.getSortOrderForFolder(currentFolderId);
        } else {
            chosenFilter = SortListBuilder.getSortOrderForFolder(currentFolderId, filledFormsPreferences);
        }
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return filterList.length;
    }

    @Override
    public SortListBuilder.SortOrder getItem(int position) {
        return filterList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.v3_list_item_filter, parent, false);
            // The listener is attached only when a row is inflated; recycled rows keep it.
            row.setOnClickListener(listener);
        }

        TextView sortNameTV = (TextView) row.findViewById(R.id.tv_sort_name);
        sortNameTV.setText(getItem(position).resourceId);
        // Set on every bind, so a recycled row reports its current option and not the one it
        // showed before.
        row.setTag(getItem(position));

        View selectedIV = row.findViewById(R.id.iv_sort);
        // INVISIBLE rather than GONE keeps the check mark's space, so every row keeps the same
        // layout.
        selectedIV.setVisibility(getItem(position).equals(chosenFilter) ? View.VISIBLE : View.INVISIBLE);

        return row;
    }
}
