/*
 * Shows the pages of a PagedList as clickable thumbnails and tracks one selected position. Each
 * bound row shows the page bitmap and a 1-based page number. If getItem returns null, the row
 * shows only a progress bar. Tapping a row first stores its position as selected and rebinds every
 * row so the old and new selections repaint. The position is then reported to the
 * OnPageSelectListener.
 */
package app.zalvofen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.editor.pages.PageDiffCallback;

import editor.tools.PdfPage;

import app.resources2.ColorIds;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import androidx.paging.PagedListAdapter;

public final class PageThumbAdapter extends PagedListAdapter<PdfPage, PageThumbAdapter.ThumbViewHolder> {

    private final OnPageSelectListener listener;
    /**
     * Adapter position of the highlighted page. It is not checked against the list size, so a
     * position past the end highlights no row.
     */
    private int selectedPosition;

    public PageThumbAdapter(OnPageSelectListener pageSelectListener, int initialPage) {
        // PageDiffCallback lets a newly submitted list be compared with the current one item by
        // item instead of replacing every row.
        super(new PageDiffCallback());
        Intrinsics.checkNotNullParameter(pageSelectListener, "pageSelectListener");
        this.listener = pageSelectListener;
        selectedPosition = initialPage;
    }

    /**
     * Static accessor that the click handler in ThumbViewHolder uses to reach the listener.
     */
    public static final OnPageSelectListener getListener(PageThumbAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PdfPage item = getItem(position);
        // A null item has no bitmap yet, so bind is skipped and the row keeps its previous
        // contents with the progress bar shown over them.
        if (item == null) {
            holder.getProgressBar().setVisibility(View.VISIBLE);
        } else {
            holder.getProgressBar().setVisibility(View.GONE);
            holder.bind(item, position);
        }
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.page_thumb, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf…age_thumb, parent, false)");
        return new ThumbViewHolder(itemView);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int index) {
        selectedPosition = index;
        // notifyDataSetChanged rebinds every visible row, which is how the previously selected row
        // loses its border.
        notifyDataSetChanged();
    }

    public interface OnPageSelectListener {
        void onPageSelected(int index);
    }

    /**
     * Looks up the four child views of the page_thumb layout once, so binding does not search the
     * view tree each time. The casts assume those ids point to views of these types.
     */
    public final class ThumbViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final FrameLayout border;
        private final ProgressBar progressBar;
        private final TextView pageNumber;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(PageThumbAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View imageView = itemView.findViewById(ViewIds.page_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.page_image)");
            image = (ImageView) imageView;

            View borderView = itemView.findViewById(ViewIds.border_hui);
            Intrinsics.checkNotNullExpressionValue(borderView, "itemView.findViewById(R.id.border_hui)");
            border = (FrameLayout) borderView;

            View progressView = itemView.findViewById(ViewIds.progress);
            Intrinsics.checkNotNullExpressionValue(progressView, "itemView.findViewById(R.id.progress)");
            progressBar = (ProgressBar) progressView;

            View pageNumberView = itemView.findViewById(ViewIds.tv_page_number);
            Intrinsics.checkNotNullExpressionValue(pageNumberView, "itemView.findViewById(R.id.tv_page_number)");
            pageNumber = (TextView) pageNumberView;
        }

        private final void updateSelection(int position, Context context) {
            // The selected row gets the selection border and a blue number background; every other
            // row has its border cleared and a dark gray background. Both branches set both views,
            // so a recycled row never keeps the other state.
            if (getSelectedPosition() == position) {
                border.setBackground(ContextCompat.getDrawable(context, DrawableRes.selected_page_border));
                pageNumber.setBackgroundColor(ContextCompat.getColor(context, ColorIds.colorBlue));
                return;
            }
            border.setBackground(null);
            pageNumber.setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        }

        public final void bind(PdfPage item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");

            image.setImageBitmap(item.getBitmap());
            // Example: the item at position 0 shows "1".
            pageNumber.setText(String.valueOf(position + 1));

            // The lambda captures the position from this bind, so a click reports the position the
            // row had when it was last bound.
            itemView.setOnClickListener(view -> onThumbClicked(PageThumbAdapter.this, position, view));

            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            updateSelection(position, context);
        }

        private static final void onThumbClicked(PageThumbAdapter adapter, int position, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            // The selection is stored before the listener runs, so a listener that calls
            // getSelectedPosition sees the new position.
            adapter.setSelectedPosition(position);
            PageThumbAdapter.getListener(adapter).onPageSelected(position);
        }

        public final ProgressBar getProgressBar() {
            return progressBar;
        }
    }
}
