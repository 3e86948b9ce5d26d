/*
 * Contract for one view type in a delegating RecyclerView adapter: it says which positions it
 * handles, creates and binds their holders, and reports its type id.
 */
package com.dratavo.mydocs.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface AdapterDelegate {
    boolean isForViewType(@NonNull List items, int position);

    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder);

    int getViewType();
}
