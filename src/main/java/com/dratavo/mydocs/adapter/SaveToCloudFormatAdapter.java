/*
 * Supplies the rows for a choice list of save formats, each row showing a title, an icon and a
 * tick on the selected position. getView fills a row by position from the parallel titles and
 * icons arrays and shows the tick only where the position equals selectedPos, which setSelectedPos
 * can change later.
 */
package com.dratavo.mydocs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.R;

public class SaveToCloudFormatAdapter extends BaseAdapter {
    private Context context;
    private String[] titles;
    private int[] icons;
    private int selectedPos;

    public SaveToCloudFormatAdapter(Context context, String[] titles, int[] icons, int selectedPos) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
        this.selectedPos = selectedPos;
    }

    @Override
    public int getCount() {
        // The row count comes from icons, so titles must hold at least as many entries as icons
        // for every position to bind.
        return icons.length;
    }

    @Override
    public Object getItem(int i) {
        // Always returns null, so callers can only identify a row by its position or id.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it comes, and every field below is set again on each
            // call so no earlier content is left.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_save_as, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(titles[position]);

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        icon.setImageResource(icons[position]);

        ImageView tick = (ImageView) convertView.findViewById(R.id.tick);
        // Both branches set visibility because a recycled row may still carry the tick from
        // another position.
        if (position == selectedPos) {
            tick.setVisibility(View.VISIBLE);
        } else {
            tick.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Only stores the index; the tick moves once the list redraws its rows.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
