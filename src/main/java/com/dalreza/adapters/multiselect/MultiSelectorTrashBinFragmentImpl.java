/*
 * Trash-bin variant of the filled-form callback. It keeps the same header handling, uses a footer
 * with two actions, put back and delete, and shows the bottom container only while multi-select is
 * on.
 */
package com.dalreza.adapters.multiselect;

import android.view.View;
import android.view.ViewGroup;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.dialog.ActionClickListener;
import com.utils.containers.MultiSelectAction;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectorTrashBinFragmentImpl extends MultiSelectorFilledFormFragmentImpl {

    public MultiSelectorTrashBinFragmentImpl(AbstractFragmentActivityWithProgress parentContainer,
                                             ViewGroup topContainer, ViewGroup bottomContainer,
                                             ActionClickListener trashBinListener) {
        super(parentContainer, topContainer, bottomContainer, trashBinListener);
    }

    @Override
    public void enableMultiSelect() {
        super.enableMultiSelect();
        // Made visible after super attaches the footer, because this container stays hidden
        // outside multi-select.
        vgBottomContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableMultiSelect() {
        super.disableMultiSelect();
        // Hidden again after the footer is removed and the original children are restored.
        vgBottomContainer.setVisibility(View.GONE);
    }

    @Override
    public void updateViewState(int selectedItemCount, int itemCount) {
        if (headerBarView == null) {
            return;
        }
        // Zero keeps the last shown count. Select-all turns on for a full selection, e.g. 7 of 7,
        // or when exactly 100 are selected.
        if (selectedItemCount != 0) {
            headerBarView.setCount(selectedItemCount);
        }
        boolean selectAll = (selectedItemCount == 100) || (selectedItemCount == itemCount);
        headerBarView.setButtonSelectState(selectAll);
    }

    @Override
    protected List<MultiSelectAction> getActionContainers() {
        // Only two actions, so the footer built by the inherited initFooter shows just put back
        // and delete.
        List<MultiSelectAction> actionContainers = new ArrayList<>();
        actionContainers.add(new MultiSelectAction(R.string.folder_action_prefix_trash_bin_put_back,
                                                            R.drawable.folder_action_prefix_trash_bin_put_back));
        actionContainers.add(new MultiSelectAction(R.string.folder_action_prefix_trash_bin_delete,
                                                            R.drawable.action_prefix_trash_bin_delete));
        return actionContainers;
    }
}
