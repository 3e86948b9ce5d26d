package com.dalreza.adapters.multiselect;

import androidx.recyclerview.selection.ItemDetailsLookup;

/**
 * This interface should implement every holder that can be provide with selection
 */
public interface ViewHolderWithDetails {

    /**
     * Lets the selection library map a touch on this holder to an item key and position.
     */
    ItemDetailsLookup.ItemDetails<String> getItemDetails();
}
