/*
 * A dialog list of integer sizes, each stored as decimal text. The row whose size equals
 * selectedSize is ticked, and tapping another row reports the parsed int to SizeChooseListener.
 */
package com.dratavo.editor.adapters.dialog;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SizeAdapter extends BaseAdapter<SizeAdapter.SizeListItem> {

    private SizeChooseListener listener;

    public SizeAdapter(int[] sizes, int selectedSize, SizeChooseListener listener) {
        super(provideItems(sizes, selectedSize));
        this.listener = listener;
    }

    private static List<SizeListItem> provideItems(int[] sizes, int selectedSize) {
        List<SizeListItem> list = new ArrayList<>();
        for (int size: sizes) {
            // The size is kept as text and getSize parses it back, so 12 becomes "12" and then 12
            // again.
            list.add(new SizeListItem(String.valueOf(size), size == selectedSize));
        }
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows start with no compound drawables, so only the tick can appear.
        return super.onCreateViewHolder(parent, viewType).clearDrawables();
    }

    @Override
    public void onClick(int position) {
        listener.onChooseSize(getItem(position).getSize());
    }

    public static class SizeListItem extends BaseItem {
        public SizeListItem(String size, boolean isChoosed) {
            super(size, isChoosed);
        }

        public int getSize() {
            return Integer.parseInt(getText());
        }
    }

    public interface SizeChooseListener {
        void onChooseSize(int size);
    }
}
