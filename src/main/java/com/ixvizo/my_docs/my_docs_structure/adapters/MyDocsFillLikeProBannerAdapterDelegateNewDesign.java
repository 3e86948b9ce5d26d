/*
 * Handles rows holding a FillLikeProBannerNewDesign object by inflating the banner layout and
 * making the whole row clickable. A tap reaches the shared item listener as the NoDataAction
 * singleton, not as an object wrapping the row, so the listener gets no banner data.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.dratavo.R;

import com.dalreza.adapters.FillLikeProBannerNewDesign;
import app.mydocs.ui.BaseAdapterDelegate;
import app.mydocs.ui.BaseViewHolderNewDesign;

import java.util.List;

/**
 * Delegate for the single FillLikeProBannerNewDesign row; it takes no part in multiselect.
 */
public final class MyDocsFillLikeProBannerAdapterDelegateNewDesign extends BaseAdapterDelegate<MyDocsFillLikeProBannerAdapterDelegateNewDesign.BannerViewHolder> {

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof FillLikeProBannerNewDesign;
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder, SelectionTracker<String> tracker) {

        // The instanceof guard turns a bind with a holder of another type into a silent no-op
        // instead of a ClassCastException.
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder filledFormViewHolder = (BannerViewHolder) holder;
            // The cast of the row still relies on isForViewType having matched this position to a
            // banner object.
            filledFormViewHolder.bind(position, (FillLikeProBannerNewDesign) data.get(position),
                    getItemClickListener(), tracker);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        // attachToRoot is false so the RecyclerView can attach the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent == null ? null : parent.getContext()).inflate(getViewType(), parent, false);

        return new BannerViewHolder(view);
    }

    @Override
    public int getViewType() {
        return R.layout.my_docs_fill_like_pro_adapter_new_design;
    }

    @Override
    public boolean getMultiselectState() {
        return false;
    }

    public final class BannerViewHolder extends BaseViewHolderNewDesign {

        public BannerViewHolder(View itemView) {
            super(itemView, null, null);
        }

        /**
         * With no listener attached the tap is ignored; otherwise only NoDataAction.INSTANCE is
         * sent, with nothing taken from the row.
         */
        private static void onBannerClick(MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(MyDocsRecyclerViewNewDesign.NoDataAction.INSTANCE);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(int position, Object project, MyDocsRecyclerViewNewDesign.ItemClickListener clickListener,
                            SelectionTracker<String> selectionTracker) {
            // The listener is set again on every bind, so a recycled holder always reports to the
            // clickListener passed in most recently.
            itemView.setOnClickListener(v -> BannerViewHolder.onBannerClick(clickListener, v));
        }
    }
}
