package com.dalreza.adapters.multiselect;

import androidx.recyclerview.selection.ItemKeyProvider;

import com.dratavo.mydocs.data.IMultiSelectItem;

import java.util.List;

/**
 * Multiselect provider for keys
 */
public class MultiSelectItemKeyProvider extends ItemKeyProvider<String> {

    /**
     * Must hold only IMultiSelectItem objects; both lookups cast every element.
     */
    private List<Object> items;

    /**
     * Creates a new provider with {@code scope}.
     *
     * @param scope one of {@link #SCOPE_CACHED} or {@link #SCOPE_MAPPED}.
     * @param items list of items
     */
    public MultiSelectItemKeyProvider(int scope, List<Object> items) {
        super(scope);
        this.items = items;
    }

    @Override
    public String getKey(int position) {
        return ((IMultiSelectItem)items.get(position)).getItemUniqueId();
    }

    /**
     * Returns -1 when no item has the key, since indexOf(null) finds nothing unless the list holds
     * null. The scan is linear in list size.
     */
    @Override
    public int getPosition(String key) {
        IMultiSelectItem imsItem = null;
        for (Object object : items) {
            IMultiSelectItem current = (IMultiSelectItem)object;
            if (current.getItemUniqueId().equals(key)){
                imsItem = current;
                break;
            }
        }
        return items.indexOf(imsItem);
    }

    /**
     * Replaces the list the keys come from; call it whenever the adapter's data changes so
     * positions and keys stay aligned.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }
}
