/*
 * A ListView adapter over integer font sizes that shows each one as text with a radio button. The
 * button is checked when the value equals the float given at construction. Each row carries its
 * position as a tag for the shared click listener.
 */
package com.dratavo.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dratavo.R;

public class FontSizeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int[] fontNamesList;
    private View.OnClickListener listener;
    /**
     * This is compared with each entry after conversion to float, so 14f checks the row showing
     * "14".
     */
    private float currentFont;

    public FontSizeAdapter(int[] values, Context ctx, float selectedFont, View.OnClickListener clickListener) {
        fontNamesList = values;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentFont = selectedFont;
        listener = clickListener;
    }

    @Override
    public int getCount() {
        return fontNamesList.length;
    }

    /**
     * Items come back as strings; getView parses them again with Float.parseFloat for the checked
     * comparison.
     */
    @Override
    public String getItem(int position) {
        return String.valueOf(fontNamesList[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.v2_item_list_fonts, null);

        TextView fontName = (TextView) convertView.findViewById(R.id.tvFontName);
        fontName.setText(getItem(position));

        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
        // The position tag is how the shared listener learns which row was tapped.
        convertView.setTag(position);
        convertView.setOnClickListener(listener);

        radioButton.setChecked(currentFont == Float.parseFloat(getItem(position)));
        return convertView;
    }
}
