/*
 * Grid span lookup that gives each item the whole number of fixed-width columns its width needs.
 */
package app.common;

import androidx.recyclerview.widget.GridLayoutManager;

public class ColumnSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final ItemWidthProvider provider;
    private int spanCount;
    private final float columnWidth;

    public ColumnSpanSizeLookup(ItemWidthProvider provider, int totalSpace) {
        this.provider = provider;
        columnWidth = provider.getColumnWidth();
        // Truncates: 1000 px over 300 px columns gives 3 spans.
        spanCount = (int) (totalSpace / columnWidth);
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        if (provider != null) {
            float itemWidth = provider.getItemWidth(position);
            float spanSized = itemWidth / columnWidth;
            // Rounds up and caps at spanCount. With 300 px columns and 3 spans, width 450 gives 2,
            // and width 1200 gives 4, capped to 3.
            int ceil = (int) Math.ceil(spanSized);
            return Math.min(ceil, spanCount);
        }
        return 1;
    }
}
