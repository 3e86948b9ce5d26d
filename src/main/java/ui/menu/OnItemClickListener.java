/*
 * Callback that receives the id of the clicked menu item.
 */
package ui.menu;

public interface OnItemClickListener {

    void onItemClicked(int itemId);

}
