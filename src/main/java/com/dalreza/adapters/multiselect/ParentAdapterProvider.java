package com.dalreza.adapters.multiselect;

import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The wrapper interface to verify if multiselection is enabled in parent adapter
 */
public interface ParentAdapterProvider<T> {

    /**
     * Lets a view holder show or hide its multi-select controls.
     */
    void initMultiSelectItems(RecyclerView.ViewHolder vh, boolean isEnabled);

    void enableMultiSelect();

    void disableMultiSelect();

    boolean isSelected(T item);

    boolean isMultiSelectEnabled();

    /**
     * Keys in the selection are the item unique ids from MultiSelectItemKeyProvider.
     */
    Selection<String> getSelection();

    void clearSelection();

    List<T> getItems();
}
