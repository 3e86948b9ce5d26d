/*
 * Supplies the rows of an Android list or grid of page previews. Each row is inflated from a
 * layout, or reused when the list passes one back, and labelled with its position. The number of
 * rows comes only from the fixed array of 24 thumbnail resource ids. getItem returns null and
 * getItemId returns 0 for every position.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.R;

public class PagePreviewAdapter extends BaseAdapter {
    private Context mContext;

    public PagePreviewAdapter(Context c) {
        mContext = c;
    }

    /**
     * The row count is the length of mThumbIds, which is 24, and does not depend on any document.
     * Adding or removing entries changes how many rows appear.
     */
    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * convertView is a row that the list hands back for reuse. A fresh row is inflated only when
     * it is null, so a reused row keeps its earlier views and only its text is updated below.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid = convertView;
        if (grid == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = new View(mContext);
            // Because the inflate call passes a null root, the layout parameters of the XML root
            // are not resolved against a parent here.
            grid = inflater.inflate(R.layout.editor_page_list_item, null);
        }
        TextView textView = (TextView) grid.findViewById(R.id.editor_page_list_item_number);
        // The number is set on every call, so a recycled row shows its new position. The label
        // starts at 0.
        textView.setText(Integer.toString(position));
        ImageView imageView = (ImageView) grid.findViewById(R.id.editor_page_list_item_image);
        return grid;
    }

    /**
     * All 24 entries are the same empty-file thumbnail, and in this class the array is read only
     * by getCount.
     */
    private Integer[] mThumbIds = {
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail,
            R.drawable.image_empty_file_thumbnail, R.drawable.image_empty_file_thumbnail
    };
}
