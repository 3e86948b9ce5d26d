/*
 * Base for placeholder rows that only display a fixed layout. Each subclass supplies a layout id
 * and the marker value it matches; this class inflates that layout into a plain ItemViewHolder and
 * binds nothing.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mydocs.ui.BaseAdapterDelegate;
import app.mydocs.ui.ItemViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class MyDocsShimmerAdapterDelegateNewDesign extends BaseAdapterDelegate<ItemViewHolder> {
    @Override // app.mydocs.ui.BaseAdapterDelegate
    public abstract int getViewType();

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public abstract boolean isForViewType(List<Object> items, int position);

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // A null parent throws here instead of reaching the inflater.
        Intrinsics.checkNotNull(parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(getViewType(), parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent!!.context).i…(viewType, parent, false)");
        return new ItemViewHolder(view);
    }
}
