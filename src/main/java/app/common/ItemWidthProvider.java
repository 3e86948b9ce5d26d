package app.common;

/**
 * Supplies widths in one unit for ColumnSpanSizeLookup; getColumnWidth should be positive.
 */
public interface ItemWidthProvider {
    /**
     * Used to drive a GridLayoutManager span size
     *
     * @param position position of the item to get the width for
     *
     * @return the width of the item at position {@param position}
     */
    float getItemWidth(int position);

    /**
     * Width of one grid column, same unit as getItemWidth.
     */
    float getColumnWidth();
}
