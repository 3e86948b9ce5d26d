package com.dalreza.adapters.multiselect;

import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;

import com.dratavo.mydocs.data.IMultiSelectItem;

/**
 * Position and selection key of one row: the key is the item's unique id, the same key
 * MultiSelectItemKeyProvider gives for that position.
 */
public class MultiSelectItemDetails extends ItemDetailsLookup.ItemDetails<String> {

    private final int position;
    private final IMultiSelectItem item;

    public MultiSelectItemDetails(int position, IMultiSelectItem item) {
        this.position = position;
        this.item = item;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Nullable
    @Override
    public String getSelectionKey() {
        return item.getItemUniqueId();
    }
}
