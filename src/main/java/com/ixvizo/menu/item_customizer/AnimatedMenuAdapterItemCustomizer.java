package com.ixvizo.menu.item_customizer;

import com.ixvizo.menu.menu_list.AnimatedMenuItemsAdapter;

/**
 * Restyles the row of one side menu item each time it is bound.
 */
public abstract class AnimatedMenuAdapterItemCustomizer {

    public abstract void customize(AnimatedMenuItemsAdapter.AnimatedMenuItemViewHolder holder);
}
