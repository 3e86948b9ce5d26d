/*
 * Base row delegate that draws multi-select state for one item type by asking the parent adapter
 * provider for the mode and the selection. Binding changes nothing until setAdapterProvider has
 * been called; after that, ordinary items get the adapter's layout switch and their check state,
 * while system items and all rows outside the mode get a hidden, unselected container.
 */
package com.dalreza.adapters.multiselect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dalreza.adapters.AdapterDelegate;
import com.dalreza.adapters.DatasetWrapper;

public abstract class AbstractMultiSelectAdapterDelegate<T> implements AdapterDelegate {

    protected ParentAdapterProvider<Object> parentAdapterProvider;
    protected boolean isMultiSelectPossible;
    /**
     * Passed to initMultiSelectItems on every bind, so the last value given to show3dotMenu
     * applies to rows bound after it.
     */
    protected boolean show3dotMenu;

    public AbstractMultiSelectAdapterDelegate(boolean isMultiSelectPossible) {
        this.isMultiSelectPossible = isMultiSelectPossible;
    }

    @Override
    public void onBindViewHolder(DatasetWrapper datasetWrapper, int position, RecyclerView.ViewHolder holder) {
        // The item at this position must implement IMultiSelectItem, or the cast throws.
        final IMultiSelectItem selectItem = (IMultiSelectItem) datasetWrapper.getDataset().get(position);
        // System items never show selection state; the block below resets them.
        if (parentAdapterProvider != null && !selectItem.isSystem()) {
            parentAdapterProvider.initMultiSelectItems(holder, show3dotMenu);
            // Check state comes from the tracker by the item's unique id, so a recycled holder
            // always reflects the current selection.
            holder.itemView.findViewById(R.id.left_elements_container)
                    .findViewById(R.id.multiselect_container)
                    .setSelected(parentAdapterProvider.isSelected(selectItem));
        }
        // Outside multi-select mode, and for system items, the container is always hidden and
        // unselected, so recycled rows carry no stale check state.
        if (parentAdapterProvider != null
                && (!parentAdapterProvider.isMultiSelectEnabled() || selectItem.isSystem())) {
            holder.itemView.findViewById(R.id.multiselect_container).setSelected(false);
            holder.itemView.findViewById(R.id.multiselect_container).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasMultiSelect() {
        return isMultiSelectPossible;
    }

    @Override
    public void show3dotMenu(boolean show3dotMenu) {
        this.show3dotMenu = show3dotMenu;
    }

    public void setAdapterProvider(ParentAdapterProvider<Object> parentAdapterProvider) {
        this.parentAdapterProvider = parentAdapterProvider;
    }
}
