/*
 * Base row handler for selectable rows: binding applies the selection host's checkbox and menu
 * layout and marks the checkbox from the host's selection. The host and the menu flag are set from
 * outside, and while no host is set binding leaves the row's selection views untouched.
 */
package app.multiselect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mydocs.list2.ListState;
import app.mydocs.list2.RowHandler;

import com.dratavo.R;
import com.dratavo.mydocs.data.IMultiSelectItem;

import java.util.List;

public abstract class MultiSelectDelegate<T> implements RowHandler {
    protected boolean selectable;
    protected SelectionController<Object> selectionHost;
    protected boolean showMenu;

    public MultiSelectDelegate(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void bind(ListState listState, int position, RecyclerView.ViewHolder holder) {
        List<Object> items = listState.getItems();
        // The row at position must hold an IMultiSelectItem, since it is cast without a check.
        IMultiSelectItem item = (IMultiSelectItem) items.get(position);
        if (selectionHost != null && !item.isSystem()) {
            selectionHost.setSelectedState(holder, showMenu);

            // Here the checkbox is found inside the left elements container, while the reset below
            // searches the whole row.
            holder.itemView.findViewById(R.id.left_elements_container)
                    .findViewById(R.id.multiselect_container)
                    .setSelected(selectionHost.isSelected(item));
        }

        // Outside selection mode, and for system items, the checkbox is always reset and hidden,
        // so recycled views don't keep stale state.
        if (selectionHost != null && (!selectionHost.isActive() || item.isSystem())) {
            holder.itemView.findViewById(R.id.multiselect_container)
                    .setSelected(false);
            holder.itemView.findViewById(R.id.multiselect_container)
                    .setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void setActionsVisible(boolean canShowActionsMenu) {
        showMenu = canShowActionsMenu;
    }

    public void setSelectionHost(SelectionController<Object> handler) {
        this.selectionHost = handler;
    }
}
