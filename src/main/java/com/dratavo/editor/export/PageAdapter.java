/*
 * Binds paged page previews into a thumbnail grid and keeps each page's checked state in a map of
 * page index to Boolean that the owner passes in and goes on reading. Each holder shows the bitmap
 * at its preview size plus a 1-based page number, and picks its colours and backgrounds from that
 * map. A tap flips the map entry and the view's selected flag, restyles the holder, then calls the
 * selection listener so the owner can recount from the same map.
 */
package com.dratavo.editor.export;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorIds;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import java.util.HashMap;

import pages.PagePreview;
import pages.PagePreviewDiffCallback;

public final class PageAdapter extends PagedListAdapter<PagePreview, PageAdapter.PageViewHolder> {

	private final PageSelectionListener listener;

	/**
	 * The same map object the owner holds, since the constructor stores the reference, so writes
	 * made here are seen by the owner.
	 */
	private HashMap<Integer, Boolean> checkedList;

	public PageAdapter(PageSelectionListener pageSelectioListener, HashMap<Integer, Boolean> checkedList) {
		super(new PagePreviewDiffCallback());
		this.listener = pageSelectioListener;
		this.checkedList = checkedList;
	}

	public final HashMap<Integer, Boolean> getCheckedList() {
		return checkedList;
	}

	@Override
	public void onBindViewHolder(PageViewHolder holder, int position) {
		PagePreview page = getItem(position);
		// A null item leaves the holder showing whatever it was last bound to.
		if (page != null) {
			holder.bind(page);
		}
	}

	@Override
	public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.pageThumbItem, parent,
				false);
		return new PageViewHolder(view);
	}

	public interface PageSelectionListener {
		void onSelectionChanged();
	}

	public final class PageViewHolder extends RecyclerView.ViewHolder {
		private ImageView thumbnailView;
		private TextView pageNumberView;
		private View selectionOverlay;

		private final int selectedColor;
		private final int unselectedColor;

		private final Drawable selectedBackground;
		private final Drawable unselectedBackground;

		public PageViewHolder(View view) {
			super(view);

			thumbnailView = view.findViewById(ViewIds.pageImage);
			pageNumberView = view.findViewById(ViewIds.pageNumber);
			selectionOverlay = view.findViewById(ViewIds.selectionOverlay);

			// Drawables and colours are resolved once per holder, so binding does no resource
			// lookups.
			selectedBackground = ResourcesCompat.getDrawable(itemView.getResources(),
					DrawableRes.selectedPageBackground, null);
			unselectedBackground = ResourcesCompat.getDrawable(itemView.getResources(),
					DrawableRes.unselectedPageBackground, null);

			selectedColor = ResourcesCompat.getColor(itemView.getResources(), ColorIds.colorBlue, null);
			unselectedColor = ResourcesCompat.getColor(itemView.getResources(), ColorIds.colorOrange, null);
		}

		private void onThumbnailClicked(View v, PagePreview page, PageAdapter pageAdapter) {
			toggleSelection(page, v);
			// Runs after the toggle so the listener sees the updated map.
			pageAdapter.listener.onSelectionChanged();
		}

		public void bind(PagePreview page) {
			// The listener is replaced on every bind so a recycled holder toggles the page it now
			// shows, not one it showed earlier.
			itemView.setOnClickListener(v -> onThumbnailClicked(v, page, PageAdapter.this));
			thumbnailView.setImageBitmap(page.getBitmap());
			thumbnailView.setLayoutParams(new RelativeLayout.LayoutParams(page.getPreviewSize().x, page.getPreviewSize().y));
			// Indexes are 0-based, so index 0 shows as "1".
			pageNumberView.setText(
					String.valueOf(page.getPageIndex() + 1));
			updateSelectionStyle(page);
		}

		public void toggleSelection(PagePreview page, View view) {
			view.setSelected(!view.isSelected());
			// Flips the stored flag for this page; the map is what styling and the owner's count
			// read, and the view's flag is only kept in step with it.
			checkedList.put(page.getPageIndex(), !checkedList.get(page.getPageIndex()));
			updateSelectionStyle(page);
		}

		public void updateSelectionStyle(PagePreview page) {
			// Boolean.TRUE.equals makes a missing entry count as unselected.
			boolean isSelected = Boolean.TRUE.equals(checkedList.get(page.getPageIndex()));
			int color = isSelected ? selectedColor : unselectedColor;
			pageNumberView.setBackgroundColor(color);
			Drawable background = Boolean.TRUE.equals(checkedList.get(page.getPageIndex())) ? selectedBackground : unselectedBackground;
			selectionOverlay.setBackground(background);
		}
	}
}
