/*
 * Feeds a ListView with files grouped under folder headers. Headers and files share one list, and
 * a sorted set of positions marks which entries are headers. Callers append in display order and
 * add a header before its files, since a header's position is fixed when it is inserted. getView
 * picks one of two layouts by that mark. File rows show an icon chosen by extension, the name in
 * bold, and the modification date followed by a scaled size.
 */
package com.dratavo.mydocs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.R;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

public class AddProjectAdapter extends BaseAdapter {
	/**
	 * Headers and files in display order; a position here is the same position the list asks for.
	 */
	private ArrayList<File> mData = new ArrayList<File>();
	/**
	 * Indexes into mData that are headers; nothing shown removes from either collection, so these
	 * indexes stay aligned with mData.
	 */
	private TreeSet<Integer> sectionHeader = new TreeSet<>();

	private LayoutInflater mInflater;

	public static final int TYPE_ITEM = 0;
	public static final int TYPE_SEPARATOR = 1;

	public AddProjectAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void addItem(final File item) {
		mData.add(item);
		notifyDataSetChanged();
	}

	public void addSectionHeaderItem(final File item) {
		mData.add(item);
		// The new entry's index is the size minus one, e.g. the third entry added is recorded as
		// 2.
		sectionHeader.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of type constants so the ListView keeps separate recycle pools and
		// hands getView a convertView built with the layout for that position's type.
		return 2;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public File getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Inflate only when nothing is recycled; a reused view already has the right layout
		// because of the per-type pools.
		if (convertView == null) {
			if(type == TYPE_ITEM) {
				convertView = mInflater.inflate(R.layout.project_add_project_dialog, parent, false);
			} else if(type == TYPE_SEPARATOR){
				convertView = mInflater.inflate(R.layout.folder_add_project_dialog, parent, false);
			}
		}
		
		if(type == TYPE_ITEM) {
			File file = getItem(position);
			// File.length() gives bytes, or 0 if the file is missing; it is held as a float so the
			// divisions below keep fractions.
			float size = file.length();
			String ext = " B";
			// Units step by powers of 1000 and switch at 800: 500 stays "500 B", 900 becomes "0.9
			// KB", 1500 becomes "1.5 KB", and 2,500,000 becomes "2.5 MB".
			if(size < 800f){
				ext = " B";
			} else if(size < 800000f){
				size = size / 1000f;
				ext = " KB";
			} else {
				size = size / 1000000f;
				ext = " MB";
			}

			// Prints at most two decimals with no trailing zeros, so 1.5 prints as "1.5" and 2.0
			// as "2".
			DecimalFormat formatter = new DecimalFormat("#.##");
			String sizeUnit = "   " + formatter.format(size)+ext;
			
			Date date = new Date(file.lastModified());
			// English month abbreviations are used regardless of the device locale.
			DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
			
			// Suffix matching is case-sensitive, so a name ending in ".PDF" matches none of these
			// branches.
			if (file.getName().endsWith(".pdf")) {
				((ImageView) convertView.findViewById(R.id.project_img)).setImageResource(R.drawable.icon_document_pdf);
			} else if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx")) {
				((ImageView) convertView.findViewById(R.id.project_img)).setImageResource(R.drawable.icon_document_doc);
			} else if (file.getName().endsWith(".txt")) {
				((ImageView) convertView.findViewById(R.id.project_img)).setImageResource(R.drawable.icon_document_txt);
			} 

			((TextView) convertView.findViewById(R.id.project_name)).setText(file.getName());
			((TextView) convertView.findViewById(R.id.project_name)).setTypeface(null, Typeface.BOLD);
			((TextView) convertView.findViewById(R.id.project_info)).setText(dateFormat.format(date)+sizeUnit);
		} else if(type == TYPE_SEPARATOR){
			// Header rows show the folder entry's absolute path on a gray background.
			File item = getItem(position);
			((TextView) convertView.findViewById(R.id.folder_separator)).setText(item.getAbsolutePath());
			((TextView) convertView.findViewById(R.id.folder_separator)).setBackgroundColor(Color.GRAY);
		}

		return convertView;
	}

	public static class ViewHolder {
		public TextView textView;
	}

}
