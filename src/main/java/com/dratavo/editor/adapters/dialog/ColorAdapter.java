/*
 * A dialog list of four preset colors, where each row shows a name, a swatch drawn through
 * setColor and a tick on the color equal to selectedColor. Tapping an unchecked row reports its
 * color int to ColorChooseListener. The adapter does not move the tick itself.
 */
package com.dratavo.editor.adapters.dialog;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends BaseAdapter<ColorAdapter.ColorListItem> {

    public static final int[] COLOR_LIST = {Color.RED, Color.BLUE, Color.BLACK, Color.WHITE};
    public static final String[] COLOR_NAMES = {"Red", "Blue", "Black", "White"};

    private ColorChooseListener listener;

    public ColorAdapter(int selectedColor, ColorChooseListener listener) {
        super(provideItems(selectedColor));
        this.listener = listener;
    }

    private static List<ColorListItem> provideItems(int selectedColor) {
        // Names and colors are paired by index, so a length mismatch fails when the adapter is
        // constructed.
        if (COLOR_LIST.length != COLOR_NAMES.length) {
            throw new IllegalArgumentException("COLOR_LIST and COLOR_NAMES must be same length!");
        }

        List<ColorListItem> list = new ArrayList<>();
        for (int i = 0; i < COLOR_LIST.length; i++) {
            // An exact int match is used, so a selectedColor outside the list leaves no row
            // checked.
            list.add(new ColorListItem(COLOR_NAMES[i], selectedColor == COLOR_LIST[i], COLOR_LIST[i]));
        }

        return list;
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, ColorListItem item) {
        holder.setColor(item.getColor());
    }

    @Override
    public void onClick(int position) {
        // This is only reached for an unchecked row, because BaseAdapter filters out taps on the
        // checked one.
        listener.onColorChoose(getItem(position).getColor());
    }

    public static class ColorListItem extends BaseItem {
        int color;

        public ColorListItem(String text, boolean isChecked, int color) {
            super(text, isChecked);
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public interface ColorChooseListener {
        void onColorChoose(int color);
    }
}
