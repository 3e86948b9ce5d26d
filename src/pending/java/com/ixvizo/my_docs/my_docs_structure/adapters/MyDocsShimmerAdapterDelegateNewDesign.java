package com.ixvizo.my_docs.my_docs_structure.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mydocs.ui.BaseAdapterDelegate;
import app.mydocs.ui.ItemViewHolder;

import java.util.List;

import rp.j_2;

/**
 * Base for placeholder rows that show a static layout. Each subclass matches one DocsAdapterType
 * marker by identity.
 */
public abstract class MyDocsShimmerAdapterDelegateNewDesign extends BaseAdapterDelegate<ItemViewHolder> {
    @Override // app.mydocs.ui.BaseAdapterDelegate
    public abstract int getViewType();

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public abstract boolean isForViewType(List<Object> list, int i);

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public void onBindViewHolder(List<Object> list, int i, RecyclerView.ViewHolder holder) {
        j_2.f(list, "data");
        j_2.f(holder, "holder");
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Unlike the other delegates, a null parent fails here instead of being passed to the
        // inflater.
        j_2.c(viewGroup);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getViewType(), viewGroup, false);
        j_2.e(view, "from(parent!!.context).i…(viewType, parent, false)");
        return new ItemViewHolder(view);
    }
}
