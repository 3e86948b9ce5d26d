/*
 * A dialog list of font names in which each row is drawn in its own typeface, loaded through
 * FontHelper.get. The row equal to selectedFont is ticked, and tapping another row reports its
 * name to FontSelectionListener.
 */
package com.dratavo.editor.adapters.dialog;

import android.view.ViewGroup;

import com.dratavo.editor.widget.widget.newtool.FontHelper;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends BaseAdapter<FontAdapter.FontContainer> {

    private FontSelectionListener listener;

    public FontAdapter(String[] fonts, String selectedFont, FontSelectionListener listener) {
        super(provideItems(fonts, selectedFont));
        this.listener = listener;
    }

    private static List<FontContainer> provideItems(String[] fonts, String selectedFont) {
        List<FontContainer> list = new ArrayList<>();
        for (String s : fonts) {
            // This is a case-sensitive match, so a null selectedFont checks no row and duplicate
            // names would all be checked.
            list.add(new FontContainer(s, s.equals(selectedFont)));
        }
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Clearing the compound drawables leaves the tick from setChecked as the only decoration.
        return super.onCreateViewHolder(parent, viewType).clearDrawables();
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, FontContainer item) {
        // The typeface is looked up again on every bind, using the row's text as the font name.
        holder.textView.setTypeface(
                FontHelper.get(holder.itemView.getContext(), getItem(position).getText(), false, false)
        );
    }

    @Override
    public void onClick(int position) {
        listener.onFontSelected(getItem(position).getText());
    }

    public static class FontContainer extends BaseItem {

        public FontContainer(String text, boolean isChoosed) {
            super(text, isChoosed);
        }
    }

    public interface FontSelectionListener {
        void onFontSelected(String font);
    }
}
