/*
 * Backs the selection UI, an action bar with a count and select, deselect and done buttons plus a
 * panel of action buttons. It keeps running sums of each selected item's flag arrays, adding on
 * select and subtracting on deselect, and updateCount divides each sum by the selection size, so
 * with flags of 0 and 1 a value stays 1 only when every selected item has it. The selection host
 * supplies the item list and selection, and hide and show mark entering and leaving selection
 * mode. Subclasses provide the Context used to build the views.
 */
package app.multiselect;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.selection.Selection;

import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.data.IMultiSelectItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.mydocs.presenter.ManagedActionsPresenter;
import app.mydocs.selection.MyDocsActionPresenter;
import app.view.MultiSelectActionBar;
import app.view.MultiSelectFooter;
import app.view.MyDocsMultiSelectPanel;

public abstract class MultiSelectController implements MultiSelectActions {

    protected MultiSelectActionBar actionBar;
    protected WeakReference<MyDocsBaseActivity> activityRef;
    SparseIntArray counts = new SparseIntArray();
    private SelectionController<Object> selectionHost;
    private int[] actionMask;
    private int[] managedMask;
    protected View contentView;
    /**
     * Last selection size handled by onItemUpdated; an update with the same size is ignored, which
     * drops the repeated report of 99 after the adapter's 100-item cap undoes a selection.
     */
    private int selectedCount;
    private int lastTotal;

    public MultiSelectController(MyDocsBaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    protected abstract Context createContext();

    @Override
    public void setSelectionController(SelectionController<Object> handler) {
        this.selectionHost = handler;
    }

    @Override
    public void onItemUpdated(IMultiSelectItem item, boolean isSelected, int selected, int total) {
        if (item == null) {
            return;
        }

        if (selectedCount == selected) {
            return;
        }

        selectedCount = selected;

        int[] managedFlags = item.getMask().getManageMaskForMultiSelect();
        int[] actionFlags = item.getMask().action;

        // Arrays are created lazily with 100 action and 10 managed slots; flags beyond those
        // lengths are dropped by the min bounds below.
        if (actionMask == null) {
            actionMask = new int[100];
        }

        if (managedMask == null) {
            managedMask = new int[10];
        }

        // Example: 12 managed flags against a 10-slot mask gives mins = 10, so only the first 10
        // are summed.
        int mins = Math.min(managedMask.length, managedFlags.length);
        int mina = Math.min(actionMask.length, actionFlags.length);

        if (isSelected) {
            for (int i = 0; i < mins; i++) {
                managedMask[i] += managedFlags[i];
             }
            for (int i = 0; i < mina; i++) {
                actionMask[i] += actionFlags[i];
             }

        } else {
            for (int i = 0; i < mins; i++) {
                managedMask[i] -= managedFlags[i];
             }
            for (int i = 0; i < mina; i++) {
                actionMask[i] -= actionFlags[i];
             }
        }
    }

    @Override
    public void updateCount(int selected, final int total) {
        lastTotal = total;
        if (actionBar == null || managedMask == null) {
            return;
        } else {
            actionBar.setCount(selected);

            // Works on clones so the running sums survive the division.
            int[] managedFlags = managedMask.clone();
            // With nothing selected only the count is shown and the buttons keep their previous
            // state.
            if (selected == 0) {
                return;
            }
            for (int i = 0; i < managedFlags.length; i++) {
                // Example: 3 selected with sums 3 and 2 gives 3/3 = 1, kept, and 2/3 = 0, cleared.
                managedFlags[i] = managedFlags[i] / selected;
             }

            if (selected > 1) {
                // Managed entries 0 and 1 are forced off whenever more than one item is selected.
                managedFlags[1] = managedFlags[0] = 0;
             }

            int[] actionFlags = actionMask.clone();

            for (int i = 0; i < actionFlags.length; i++) {
                actionFlags[i] = actionFlags[i] / selected;
             }

            if (contentView instanceof MyDocsMultiSelectPanel) {
                ((MyDocsMultiSelectPanel) contentView).updateButtons(managedFlags, actionFlags, selected, getSelectionType());
            } else if (contentView instanceof MultiSelectFooter) {
                ((MultiSelectFooter) contentView).setLastButtonEnabled(selected);
             }

            // Select-all shows as on at the 100-item cap or when every item in the list is
            // selected.
            boolean isSelectAll = selected == 100 || selected == total;
            actionBar.setButtonSelectState(isSelectAll);
        }
    }

    /**
     * Gives an empty string when nothing is selected, ONLY_FOLDERS or ONLY_PROJECTS when all
     * selected items are one kind, and BOTH_TYPES as soon as the other kind appears.
     */
    private String getSelectionType() {
        String result = "";
        for (IMultiSelectItem item : getSelectedItems()) {
            if (item.isFolder() && result.isEmpty()) {
                result = "ONLY_FOLDERS";
            } else if (!item.isFolder() && result.isEmpty()) {
                result = "ONLY_PROJECTS";
            } else if (!result.isEmpty() && result.equals("ONLY_PROJECTS") && item.isFolder()
                    || !result.isEmpty() && result.equals("ONLY_FOLDERS") && !item.isFolder()) {
                return "BOTH_TYPES";
            }
        }
        return result;
    }

    @Override
    public void show() {
        // Dropping the masks and the count resets the sums for the next selection session.
        actionMask = null;
        managedMask = null;
        selectedCount = 0;
    }

    /**
     * The panel is created once, fills its parent, and sends its button clicks to onActionClicked.
     */
    protected void ensureContentView() {
        if (contentView == null) {
            this.contentView = new MyDocsMultiSelectPanel(createContext());
            contentView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

            ((MyDocsMultiSelectPanel) contentView).setListener(this::onActionClicked);
        }
    }

    private void onActionClicked(int action) {
        List<IMultiSelectItem> itemList = getSelectedItems();
        // Nothing happens while the activity is gone or nothing is selected; codes 0 to 3 pick
        // which presenter call receives the items, and any other code is ignored.
        if (activityRef.get() == null || itemList.size() == 0) {
            return;
        }
        MyDocsActionPresenter actionsHelper = activityRef.get().actionsHelper;
        ManagedActionsPresenter actionsHandler = activityRef.get().fileActionsPresenter;
        switch (action) {
            // Code 3 also hands the items to the actions helper so it can update the available
            // actions.
            case 3:
                actionsHandler.setSelectedItems(itemList);
                actionsHelper.updateActions(itemList);
                break;
            case 2:
                actionsHandler.onMultiSelectTriggered(itemList);
                break;
            case 1:
                actionsHandler.setSelectedItemsFromList(itemList);
                break;
            case 0:
                actionsHandler.onItemsSelected(itemList);
                break;
            default:
                break;
        }
    }

    @Override
    public void hide() {
        // The bar is built once; select-all does nothing here, deselect-all clears the host's
        // selection, and done ends selection mode.
        if (actionBar == null) {
            actionBar = new MultiSelectActionBar(createContext());
            actionBar.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            actionBar.setClickListener(new MultiSelectActionBar.SelectionCallback() {
                @Override
                public void onSelectAll() {
                }

                @Override
                public void onDeselectAll() {
                    selectionHost.clearSelection();
                }

                @Override
                public void onDone() {
                    selectionHost.endSelection();
                }
            });
        }
        ensureContentView();
        actionBar.reset();
        counts.clear();
        // If item callbacks arrived before the bar existed, updateCount stopped early but kept
        // lastTotal, so the stored count is replayed here.
        if (selectedCount > 0) {
            updateCount(selectedCount, lastTotal);
        }
    }

    /**
     * Keeps only IMultiSelectItem entries whose id equals a selected key, in selection order.
     */
    private List<IMultiSelectItem> getSelectedItems() {
        final List<IMultiSelectItem> items = new ArrayList<>();
        final List<Object> list = selectionHost.getSelectedItems();
        final Selection<String> selection = selectionHost.getSelectionTracker();
        Iterator<String> iterator = selection.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            for (Object o : list) {
                if (!(o instanceof IMultiSelectItem)) {
                    continue;
                }
                IMultiSelectItem item = (IMultiSelectItem) o;
                if (item.getItemUniqueId().equals(key)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public void restoreState(Bundle outState) {
        // Writes the masks and the bar's state into outState, but only once a bar and an action
        // mask exist.
        if (actionBar != null && actionMask != null) {
            outState.putIntArray("KEY_ARRAY_ACTIONS", actionMask);
            outState.putIntArray("KEY_ARRAY_MANAGED", managedMask);
            actionBar.saveState(outState);
        }
    }

    @Override
    public void saveState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // The action array marks a saved selection; hide rebuilds the views before the bar
        // restores its own state, which happens even without saved arrays.
        if (savedInstanceState.containsKey("KEY_ARRAY_ACTIONS")) {
            actionMask = savedInstanceState.getIntArray("KEY_ARRAY_ACTIONS");
            managedMask = savedInstanceState.getIntArray("KEY_ARRAY_MANAGED");
            hide();
        }
        if (actionBar != null) {
            actionBar.restoreState(savedInstanceState);
        }
    }
}
