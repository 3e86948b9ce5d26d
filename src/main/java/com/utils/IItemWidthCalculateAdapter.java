package com.utils;

/**
 * The adapter provides complete information of the each item (field) in the data set.
 */
public interface IItemWidthCalculateAdapter {
    /**
     * Retrieves an amount (in px) of space required by specified field.
     *
     * @param position Position of the view in the adapter.
     * @return An amount (in px) of space required.
     */
    float getViewWidthAtPosition(int position);

    /**
     * Returns a minimum width (in px) that required by item view.
     */
    float getMinWidthOfItem();
}
