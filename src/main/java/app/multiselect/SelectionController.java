package app.multiselect;

import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The side of a list that owns the selection: rows ask it how to draw themselves, the action bar
 * asks it to clear or end the selection.
 */
public interface SelectionController<T> {

    void endSelection();

    boolean isSelected(T item);

    boolean isActive();

    void setSelectedState(RecyclerView.ViewHolder holder, boolean canShowMenu);

    void clearSelection();

    List<T> getSelectedItems();

    Selection<String> getSelectionTracker();
}
