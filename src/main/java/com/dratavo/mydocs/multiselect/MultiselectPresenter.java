/*
 * Works out which actions the "more" dialog should offer for the selected items and hands both
 * results to the view. Each result is an int array that lines up with an action-name list read
 * from preferences: one array for manage actions and one for general actions. For one selected
 * item, the manage array is that item's own manage flags with a fixed set of actions forced to 0.
 * For any other count, a 0/1 mask built from the whitelist is ANDed with every item's flags. For
 * example, a whitelist mask of [1,0,1] and an item's flags of [1,1,0] give [1,0,0].
 */
package com.dratavo.mydocs.multiselect;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.utils.PreferencesUtils;

import java.util.Arrays;
import java.util.List;

public class MultiselectPresenter extends BasePresenter<MultiselectView> {

    /**
     * The position of each whitelisted name in the preference list decides which flag it turns on.
     */
    public static String[] availableActions = new String[]{"ADD_TO_MY_FORMS"};
    public static String[] availableManageActions = new String[]{"MOVE", "CLEAR",
            "CONTACT_WITH_SENDER"};
    /**
     * Every name here must appear in the manage-action preference list, because indexOf gives -1
     * for a missing name and -1 cannot be used as an array index.
     */
    private String[] disabledManagesActions = new String[]{"COPY", "RENAME",
            "DELETE"};

    public void showMoreDialog(List<IMultiSelectItem> items) {
        getView().showMoreDialog(getManageActionsMasksArray(items), getActionsMasksArray(items));
    }

    private int[] getManageActionsMasksArray(List<IMultiSelectItem> items) {
        String[] manageActions = PreferencesUtils.getProjectManageActions();
        int[] result;
        if (items.size() == 1) {
            // Copies the flags so that zeroing the disabled actions below does not change the
            // item's own mask.
            result = Arrays.copyOf(items.get(0).getMask().manage, items.get(0).getMask().manage.length);
            List<String> manageActionsList = Arrays.asList(manageActions);
            for (String action : disabledManagesActions) {
                result[manageActionsList.indexOf(action)] = 0;
            }
        } else {
            // An empty selection also takes this branch and gets the whitelist mask unchanged.
            int[] availableMask = getAvailableMask(availableManageActions, manageActions);
            result = Arrays.copyOf(availableMask, availableMask.length);
            for (IMultiSelectItem project : items) {
                // The loop length comes from the preference list, so each item's manage array must
                // be at least that long.
                for (int i = 0; i < availableMask.length; i++) {
                    result[i] &= project.getMask().manage[i];
                }
            }
        }

        return result;
    }

    private int[] getActionsMasksArray(List<IMultiSelectItem> items) {
        String[] actions = PreferencesUtils.getProjectActions();
        int[] availableMask = getAvailableMask(availableActions, actions);

        // Unlike the manage array, an empty selection gets all zeros here, so no general action is
        // offered.
        int[] result = items.isEmpty() ? new int[availableMask.length] : Arrays.copyOf(availableMask, availableMask.length);

        for (IMultiSelectItem project : items) {
            for (int i = 0; i < availableMask.length; i++) {
                result[i] &= project.getMask().action[i];
            }
        }

        return result;
    }

    /**
     * Returns an array as long as the preference list, with 1 at the index of each whitelisted
     * name found in it. Whitelisted names that are not in the list are skipped.
     */
    private int[] getAvailableMask(String[] availableActions, String[] actionsMask) {
        int[] result = new int[actionsMask.length];
        List<String> actionsList = Arrays.asList(actionsMask);
        for (int i = 0; i < availableActions.length; i++) {
            int index = actionsList.indexOf(availableActions[i]);
            if (index != -1) {
                result[index] = 1;
            }
        }

        return result;
    }
}
