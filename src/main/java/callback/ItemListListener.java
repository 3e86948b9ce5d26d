/*
 * Declares a callback interface for receiving a loaded list of document items and for a single
 * chosen item.
 */
package callback;

import com.dalreza.s2s.model.data.DocumentItem;

import java.util.List;

public interface ItemListListener {
    void onItemsLoaded(List<DocumentItem> items);

    void onItemChosen(DocumentItem entry);
}
