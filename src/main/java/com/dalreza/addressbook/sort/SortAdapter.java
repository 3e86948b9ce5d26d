/*
 * Feeds a fixed array of sort orders into a list as rows. Each row shows the order's text resource
 * and a marker that is visible only on the chosen order. The chosen order is fixed at
 * construction: it is either the first array entry or the entry whose sortName matches a given
 * name. Tapping a row passes that row's order to the listener the dialog supplied.
 */
package com.dalreza.addressbook.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.SortListBuilder.SortOrder;

public class SortAdapter extends BaseAdapter {

    private Context context;
    private SortOrder[] filterList;
    private SortDialog.SortOrderClickListener listener;
    /**
     * Set once in the constructor and never changed. Each bound row compares its item against it
     * with equals to decide whether the marker shows.
     */
    private SortOrder chosenFilter;

    public SortAdapter(Context context, SortDialog.SortOrderClickListener listener, SortOrder[] filterList) {
        this(context, listener, null, filterList);
    }

    public SortAdapter(Context context, SortDialog.SortOrderClickListener listener, String sortingPreferencesName, SortOrder[] filterList) {
        this.context = context;
        this.filterList = filterList;

        // A null name selects the first entry, so filterList must hold at least one element or
        // this throws ArrayIndexOutOfBoundsException.
        if (sortingPreferencesName == null) {
            chosenFilter = filterList[0];
        } else {
            chosenFilter = gerCurrentSortOrder(sortingPreferencesName);
        }

        this.listener = listener;
    }

    /**
     * Linear search by sortName. With no match, for example a stored name that is no longer in the
     * array, it falls back to the first entry rather than returning null.
     */
    private SortOrder gerCurrentSortOrder(String sortingPreferencesName) {
        for (SortOrder sortOrder : filterList) {
            if (sortOrder.sortName.equals(sortingPreferencesName)) {
                return sortOrder;
            }
        }
        return filterList[0];
    }

    @Override
    public int getCount() {
        return filterList.length;
    }

    @Override
    public SortOrder getItem(int position) {
        return filterList[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which stays stable because this adapter never changes
        // the array after construction.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater
                    .from(context)
                    .inflate(R.layout.v3_list_item_filter, parent, false);
            // The click listener is set only when a row is first inflated and reads the row's
            // tag, so a recycled row reports the order it currently shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSortClick((SortOrder) v.getTag());
                }
            });
        }
        TextView text = (TextView) v.findViewById(R.id.tv_sort_name);
        text.setText(getItem(position).resourceId);
        v.setTag(this.getItem(position));

        View view = v.findViewById(R.id.iv_sort);
        // INVISIBLE rather than GONE keeps the marker's space reserved, so the text lines up the
        // same on marked and unmarked rows.
        view.setVisibility(getItem(position).equals(chosenFilter) ? View.VISIBLE : View.INVISIBLE);

        return v;
    }

}
