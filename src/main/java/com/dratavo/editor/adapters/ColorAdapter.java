/*
 * A ListView adapter for a fixed four-color palette, where each row shows a tinted swatch, the
 * color's name and a radio button. The button is checked when the row's color equals the value
 * passed in at construction. Each row stores its position as its tag and gets the one shared click
 * listener, so that listener can read the view tag to find which row was tapped.
 */
package com.dratavo.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dratavo.R;

public class ColorAdapter extends BaseAdapter {
    /**
     * Array order sets the row positions, and getColorName and getColorHex handle these same four
     * constants.
     */
    public static final int[] COLOR_LIST = {Color.RED, Color.BLUE, Color.BLACK, Color.WHITE};
    private LayoutInflater inflater;
    private View.OnClickListener listener;
    /**
     * Despite the name, this holds a color value and not an index: getView compares it with
     * getItem(position), so passing Color.BLUE checks row 1.
     */
    private int checkedPosition;

    public ColorAdapter(Context ctx, int selectedColor, View.OnClickListener clickListener) {
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedPosition = selectedColor;
        listener = clickListener;
    }

    @Override
    public int getCount() {
        return COLOR_LIST.length;
    }

    @Override
    public Integer getItem(int position) {
        return COLOR_LIST[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Any value that is not red, blue or black, including Color.WHITE, falls through to "White".
     */
    public static String getColorName(int id) {
        String name = "White";

        switch (id) {
            case Color.RED:
                name = "Red";
                break;
            case Color.BLUE:
                name = "Blue";
                break;
            case Color.BLACK:
                name = "Black";
                break;
            default:
                name = "White";
                break;
        }
        return name;
    }

    /**
     * Returns six RGB hex digits with no '#' or alpha, and "FFFFFF" for any color not matched
     * above.
     */
    public static String getColorHex(int id) {
        switch (id) {
            case Color.RED:
                return "FF0000";
            case Color.BLUE:
                return "0000FF";
            case Color.BLACK:
                return "000000";
        }
        return "FFFFFF";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as handed back, and a row is inflated only when none is
        // available.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.v2_item_list_4color, null);

        ImageView colorView = (ImageView) convertView.findViewById(R.id.color_view);
        // The cast requires the swatch image to be a GradientDrawable; its color is set again on
        // every bind.
        GradientDrawable colorDrawable = ((GradientDrawable) colorView.getDrawable());
        int color = getItem(position);
        colorDrawable.setColor(color);

        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);

        TextView colorName = (TextView) convertView.findViewById(R.id.tv_color_name);
        colorName.setText(getColorName(getItem(position)));

        // The position tag lets the single shared listener tell the rows apart.
        convertView.setTag(position);
        convertView.setOnClickListener(listener);

        // The checked state is set on every bind, because a recycled row still carries the
        // previous row's state.
        radioButton.setChecked(getItem(position) == checkedPosition);
        return convertView;
    }
}
