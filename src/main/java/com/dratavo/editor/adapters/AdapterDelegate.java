/*
 * Contract for one RecyclerView row type: it says which positions it handles, creates that type's
 * holder and binds items from a shared list.
 */
package com.dratavo.editor.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface AdapterDelegate {

	int getViewType();

	boolean isForViewType(List<Object> items, int position);

	RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

	void onBindViewHolder(List<Object> items, int position,
			RecyclerView.ViewHolder holder);
}
