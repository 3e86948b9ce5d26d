/*
 * Sets the contract for a per-row delegate. The delegate gives its view type and decides from the
 * items, position, folder id and search mode whether it handles a row. It then creates and binds
 * that row's view holder. The constants are the view type ids, and the multi-select types start at
 * 100.
 */
package com.dalreza.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface AdapterDelegate {

	public static final int VIEW_TYPE_TITLE = 0;
	public static final int VIEW_TYPE_FOLDER = 1;
	public static final int VIEW_TYPE_TWO_LINE_ITEM = 2;
	public static final int VIEW_TYPE_INBOX_OUTBOX_UNIVERSAL = 3;
	public static final int VIEW_TYPE_USPS = 5;
	public static final int VIEW_TYPE_S2S_GROUP = 6;
	public static final int VIEW_TYPE_L2F_INBOX = 7;
	public static final int VIEW_TYPE_RECENTS = 8;
	public static final int VIEW_TYPE_PAYMENT_TRIAL = 9;
	public static final int VIEW_TYPE_MULTI_SELECT = 100;
    public static final int VIEW_TYPE_FILLED_FORM = 101;

    int getViewType();

    boolean hasMultiSelect();

    boolean isForViewType(List<Object> items, int position, long folderId, boolean isSearchMode);

    void onBindViewHolder(DatasetWrapper items, int pos, RecyclerView.ViewHolder vh);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg);

	void show3dotMenu(boolean show);
}
