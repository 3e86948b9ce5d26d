package app.events;

import java.util.List;

import app.model2.FileItem;

/**
 * Hears about a shared documents list: its items in their new order, and a document the user asks
 * to remove.
 */
public interface ItemsListener {
    void onItemsLoaded(List<Object> data);

    void setSelectionHandler(FileItem data);
}
