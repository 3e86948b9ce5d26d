package app.mydocs.ui;

import com.dratavo.mydocs.data.IMultiSelectItem;

import java.util.Arrays;
import java.util.List;

import app.common.ActionMasks;

/**
 * Where an action's flag sits in a Mask, and the selection key of a list row.
 */
public final class ActionMaskIndex {

    private ActionMaskIndex() {
    }

    /**
     * Position of the action in the manage flags, or -1 when the server list does not name it.
     */
    public static int manageIndex(String action) {
        return Arrays.asList(ActionMasks.getManageNames()).indexOf(action);
    }

    /**
     * Position of the action in the action flags, or -1 when the server list does not name it.
     */
    public static int actionIndex(String action) {
        return Arrays.asList(ActionMasks.getActionNames()).indexOf(action);
    }

    public static int actionPosition(String action) {
        return actionIndex(action);
    }

    /**
     * The unique id of the row's item, or null when multiselect is off or the row holds no
     * selectable item.
     */
    public static String keyAt(int position, List<?> data, boolean multiselectEnabled) {
        if (!multiselectEnabled || data == null || position < 0 || position >= data.size()) {
            return null;
        }
        Object item = data.get(position);
        return item instanceof IMultiSelectItem ? ((IMultiSelectItem) item).getItemUniqueId() : null;
    }
}
