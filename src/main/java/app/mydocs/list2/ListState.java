/*
 * Mutable state shared by the adapter and its row handlers while binding: the current item list,
 * the folder id it belongs to, and the sort order that decides which date a row shows. Lists are
 * kept by reference, not copied, and setItems keeps the list it replaces as previousItems.
 */
package app.mydocs.list2;

import id.SortOrders;

import java.util.List;

public class ListState {

    public ListState(List<Object> items) {
        this.items = items;
    }

    private List<Object> items;
    private List<Object> previousItems;
    private long folderId;
    private SortOrders.SortOrder selectedItem;

    public List<Object> getItems() {
        return items;
    }

    public long getFolderId() {
        return folderId;
    }

    public SortOrders.SortOrder getSelectedItem() {
        return selectedItem;
    }

    public void setItems(List<Object> items) {
        // The outgoing list reference is kept before the new one is stored.
        this.previousItems = this.items;
        this.items = items;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public void setSelectedItem(SortOrders.SortOrder selectedItem) {
        this.selectedItem = selectedItem;
    }

}
