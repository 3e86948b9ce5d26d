/*
 * Contract between a list's selection state and its multi-select controls: switching the mode,
 * refreshing counts, reacting to single items, saving and restoring state, and reporting whether
 * the mode is on.
 */
package com.dalreza.adapters.multiselect;

import android.os.Bundle;

import com.dratavo.mydocs.data.IMultiSelectItem;

public interface ViewCallback {

    public void enableMultiSelect();

    public void disableMultiSelect();

    public void updateViewState(int actionItemCount, int backUpItemCount);

    void restoreInstantState(Bundle bundle);

    void processItem(IMultiSelectItem publicItem, boolean isSelected, int itemsSelectedSize, int itemsSize);

    void saveInstantState(Bundle outState);

    void setAdapterProvider(ParentAdapterProvider<Object> adapterProvider);

    boolean isEnabled();
}
