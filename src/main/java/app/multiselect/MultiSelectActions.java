package app.multiselect;

import android.os.Bundle;

import com.dratavo.mydocs.data.IMultiSelectItem;

/**
 * The screen side of a selection: told of each item change and the running count, shown or hidden
 * as selection mode ends or starts, and saving its state with the list's.
 */
public interface MultiSelectActions {

    void setSelectionController(SelectionController<Object> controller);

    void onItemUpdated(IMultiSelectItem item, boolean isSelected, int selected, int total);

    void updateCount(int selected, int total);

    void show();

    void hide();

    void restoreState(Bundle outState);

    void saveState(Bundle savedInstanceState);
}
