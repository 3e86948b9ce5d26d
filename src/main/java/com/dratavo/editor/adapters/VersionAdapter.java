/*
 * A ListView adapter that lists Properties.Version entries by their date. The row at
 * selectedPosition gets the selected background and a visible icon, and tapping that icon calls
 * the registered OnClickLoadListener. setSelectedPosition only stores the index, so the highlight
 * moves when the rows are next redrawn.
 */
package com.dratavo.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.protocol.Properties;

import java.util.List;

public class VersionAdapter extends BaseAdapter {
	private List<Properties.Version> versions;
	/**
	 * This is the index of the highlighted row, and the first entry is highlighted until it is
	 * changed.
	 */
	private int selectedPosition = 0;
	private Context ctx;
	public VersionAdapter(Context ctx, List<Properties.Version> versions) {
		this.ctx = ctx;
		this.versions = versions;
	}

	@Override
	public int getCount() {
		return versions.size();
	}

	@Override
	public Object getItem(int position) {
		return versions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_version_list, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.label);
		text.setText(versions.get(position).date);
		// Both branches set the visibility and the background, because a recycled row keeps
		// whatever the last bind gave it.
		if (selectedPosition == position) {
			convertView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(ctx.getResources().getColor(R.color.version_list_item_selected_bg));
		} else {
			convertView.findViewById(R.id.icon).setVisibility(View.GONE);
			convertView.setBackgroundColor(ctx.getResources().getColor(R.color.version_list_item_bg));
		}
		// A fresh listener is attached on every bind and reads the field at click time, so a
		// listener set later through setListener is still the one called.
		convertView.findViewById(R.id.icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick();
			}
		});
		return convertView;
	}

	/**
	 * This does not notify the list, so the caller must trigger a refresh for the change to
	 * appear.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	private OnClickLoadListener listener;

	public void setListener(OnClickLoadListener listener) {
		this.listener = listener;
	}

	public interface OnClickLoadListener {
		void onClick();
	}
}
