package com.ixvizo.menu.menu_list;

/**
 * Receives the id of the side menu item the user tapped.
 */
public abstract class AnimatedMenuItemClickListener {

    public abstract void onMenuItemClick(int id);
}
