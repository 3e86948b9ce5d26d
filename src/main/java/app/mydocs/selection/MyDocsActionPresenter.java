/*
 * Works out which selection actions to show for the chosen documents and passes both masks to the
 * view. Each mask is an int array indexed like a name list from ActionMasks, where 1 means the
 * action is offered. A starting mask is built from names with toMaskArray and then ANDed with each
 * selected item's own mask.
 */
package app.mydocs.selection;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.data.IMultiSelectItem;

import app.common.ActionMasks;

import java.util.Arrays;
import java.util.List;

public class MyDocsActionPresenter extends BaseMvpPresenter<MyDocsActionView> {

    // manage actions switched off when a single item is selected
    private String[] commonActions = new String[]{
            "COPY",
            "RENAME",
            "DELETE"
    };

    public static String[] addToMyFormsActions = new String[]{
            "ADD_TO_MY_FORMS"
    };

    public static String[] singleItemActions = new String[]{
            "MOVE",
            "CLEAR",
            "CONTACT_WITH_SENDER"
    };

    private int[] getCommonActionMask(final List<IMultiSelectItem> items) {
        String[] actions = ActionMasks.getActionNames();
        int[] addToForms = toMaskArray(addToMyFormsActions, actions);
        // With no items the mask is all zeros, so adding to forms is hidden for an empty
        // selection.
        int[] common = items.isEmpty() ? new int[addToForms.length] : Arrays.copyOf(addToForms, addToForms.length);

        for (IMultiSelectItem item : items) {
            for (int i = 0; i < addToForms.length; i++) {
                // Each item's action array must be at least as long as the action name list.
                common[i] &= item.getMask().action[i];
            }
        }

        return common;
    }

    private int[] toMaskArray(final String[] mask, final String[] actions) {
        int[] result = new int[actions.length];
        final List<String> maskList = Arrays.asList(actions);
        for (int i = 0; i < mask.length; i++) {
            // Names not found in the list are skipped.
            final int index = maskList.indexOf(mask[i]);
            if (index != -1) {
                result[index] = 1;
            }
        }

        return result;
    }

    private int[] getManageMask(final List<IMultiSelectItem> items) {
        String[] actions = ActionMasks.getManageNames();

        final int[] mask;

        if (items.size() == 1) {
            int[] manage = items.get(0).getMask().manage;
            mask = Arrays.copyOf(manage, manage.length);

            final List<String> actionsList = Arrays.asList(actions);
            for (String action : commonActions) {
                // Each name in commonActions must appear in the manage names; otherwise indexOf
                // gives -1 and this write throws.
                mask[actionsList.indexOf(action)] = 0;
            }
        } else {
            // For zero or several items, only MOVE, CLEAR and CONTACT_WITH_SENDER can be on, each
            // one only if every item allows it; with no items, all three stay on.
            int[] source = toMaskArray(singleItemActions, actions);
            mask = Arrays.copyOf(source, source.length);

            for (IMultiSelectItem item : items) {
                for (int j = 0; j < source.length; j++) {
                    mask[j] &= item.getMask().manage[j];
                }
            }
        }
        return mask;
    }

    public void updateActions(final List<IMultiSelectItem> items) {
        final int[] manageMask = getManageMask(items);
        final int[] commonActionMask = getCommonActionMask(items);
        getView().showActionMasks(manageMask, commonActionMask);
    }
}
