/*
 * Multi-select callback for filled forms that reuses the project containers but supplies its own
 * footer. The footer is a MultiSelectCustomFooterView built from four actions, and its clicks go
 * to the ActionClickListener given at construction. Selection changes update only the header's
 * count and select-all state, and per-item processing is left empty.
 */
package com.dalreza.adapters.multiselect;

import android.view.ViewGroup;

import com.dratavo.R;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.dialog.ActionClickListener;
import com.utils.containers.MultiSelectAction;
import com.utils.view.MultiSelectCustomFooterView;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectorFilledFormFragmentImpl extends MultiSelectorProjectFragmentImpl {

    private ActionClickListener clickListener;

    public MultiSelectorFilledFormFragmentImpl(AbstractFragmentActivityWithProgress parentContainer,
                                               ViewGroup topContainer,
                                               ViewGroup bottomContainer,
                                               ActionClickListener clickListener) {
        super(parentContainer, topContainer, bottomContainer);
        this.clickListener = clickListener;
    }

    @Override
    protected void initFooter() {
        if (footerBarView == null) {
            // Built once and reused across enable cycles. Its buttons come from
            // getActionContainers, which subclasses override to change the actions shown.
            footerBarView = new MultiSelectCustomFooterView(getContext());
            footerBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ((MultiSelectCustomFooterView) footerBarView).initViews(getActionContainers());
            ((MultiSelectCustomFooterView) footerBarView).setActionListener(clickListener);
        }
    }

    @Override
    public void processItem(IMultiSelectItem publicItem, boolean isSelected, int itemsSelectedSize, int itemsSize) {
        // Nothing to do here.
    }

    @Override
    public void updateViewState(int itemsSelectedSize, int itemsSize) {
        // Does nothing until the header view has been created.
        if (headerBarView == null) {
            return;
        }
        // A count of zero leaves the previously shown number in place.
        if (itemsSelectedSize != 0) {
            headerBarView.setCount(itemsSelectedSize);
        }
        // Select-all shows when every item is selected, e.g. 4 of 4. It also shows for 0 of 0, and
        // for exactly 100 selected whatever the total.
        boolean selectAll = (itemsSelectedSize == 100) || (itemsSelectedSize == itemsSize);
        headerBarView.setButtonSelectState(selectAll);
    }

    protected List<MultiSelectAction> getActionContainers() {
        // Four actions, in the order handed to the footer: download, save to box, export and
        // delete.
        List<MultiSelectAction> actionContainers = new ArrayList<>();
        actionContainers.add(new MultiSelectAction(R.string.action_prefix_download, R.drawable.download_ic));
        actionContainers.add(new MultiSelectAction(R.string.action_prefix_save_to_my_box, R.drawable.save_to_mybox_ic));
        actionContainers.add(new MultiSelectAction(R.string.action_prefix_export, R.drawable.export_ic));
        actionContainers.add(new MultiSelectAction(R.string.folder_action_prefix_delete, R.drawable.delete_ic));

        return actionContainers;
    }
}
