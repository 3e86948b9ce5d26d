package com.utils;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Default implementation of a {@link GridLayoutManager.SpanSizeLookup}. Provides automated
 * representation of displayed cells based on the equal necessary width of each item.
 */
public class AutoSpanSizeLookUp extends GridLayoutManager.SpanSizeLookup {
    /** The adapter providing data and views information. */
    private final IItemWidthCalculateAdapter adapter;
    /**
     * The minimum required width of the each item in the adapter.
     */
    private final float minWidthOfItemInRow;
    /**
     * The maximum count of cells in row.
     */
    private int maxCountOfCellsInRow;

    /**
     * Creates a new lookup up instance for specified adapter.
     *
     * @param adapter The adapter to retrieve required parameters.
     */
    public AutoSpanSizeLookUp(final IItemWidthCalculateAdapter adapter, int recyclerViewWidth) {
        // Span count for a row is the recycler width divided by the minimum item width, truncated.
        // For example, 1000 px / 300 px gives 3 cells; a width narrower than one item gives 1.
        this.adapter = adapter;
        minWidthOfItemInRow = adapter.getMinWidthOfItem();
        maxCountOfCellsInRow = Math.max(1, (int) (recyclerViewWidth / minWidthOfItemInRow));
    }

    /**
     * Returns the maximum count of cells in row for this lookup up.
     */
    public int getMaxCountOfCellsInRow() {
        return maxCountOfCellsInRow;
    }

    @Override
    public int getSpanSize(final int position) {
        // Each item spans enough cells to fit its width, rounded up and capped at the row maximum.
        // For example, 650 px / 300 px gives ceil 2.17 = 3, then min(3, 3) = 3.
        if (adapter != null) {
            return Math.min(
                    (int) Math.ceil(adapter.getViewWidthAtPosition(position) / minWidthOfItemInRow),
                    maxCountOfCellsInRow
            );
        } else {
            return 1;
        }
    }
}
