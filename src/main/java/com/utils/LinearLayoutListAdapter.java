/*
 * Contract for an adapter that builds, binds and manages row data for a LinearLayout.
 */
package com.utils;

import java.util.List;

public interface LinearLayoutListAdapter<T extends BaseLinearLayoutListViewHolder, R>{

    T onCreateViewHolder();

    void onBindViewHolder(int position);

    void setData(List<R> items);
    List<R> getData();
    void addItem(R data);
    void deleteItem(int index);
}
