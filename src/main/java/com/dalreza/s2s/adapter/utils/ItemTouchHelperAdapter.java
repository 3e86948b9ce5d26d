/*
 * Callbacks a list adapter implements to move an item between positions and to request a follow-up
 * update.
 */
package com.dalreza.s2s.adapter.utils;

public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemsNeedUpdate();
}
