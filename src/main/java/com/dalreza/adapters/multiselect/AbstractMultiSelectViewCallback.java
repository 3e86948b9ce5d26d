/*
 * Header and footer controller for multi-select that keeps running per-index sums of the selected
 * items' masks and turns them into footer button states. For each item change the adapter's
 * observer calls processItem, which adds or subtracts the item's mask arrays, and then
 * updateViewState, which divides copies of the sums by the selection count and pushes them to the
 * footer. Footer clicks collect the selected items through the adapter provider and pass them to
 * presenters on the activity. The sums are saved with the instance state, and finding them on
 * restore reopens the mode.
 */
package com.dalreza.adapters.multiselect;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.selection.Selection;

import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.multiselect.MultiselectPresenter;
import com.dratavo.mydocs.presenters.ManagedActionsPresenter;
import com.utils.view.MultiSelectCustomFooterView;
import com.utils.view.MultiSelectFooterView;
import com.utils.view.MultiSelectHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMultiSelectViewCallback
        implements ViewCallback {

    /**
     * Presence of this key in a restored bundle is what reopens multi-select mode.
     */
    private static final String KEY_ARRAY_ACTIONS = "KEY_ARRAY_ACTIONS";
    private static final String KEY_ARRAY_MANAGED = "KEY_ARRAY_MANAGED";

    protected WeakReference<AbstractFragmentActivityWithProgress> activity;
    protected MultiSelectHeader headerBarView;
    protected View footerBarView;
    /**
     * Per-index sums of the action masks of the items counted so far; null until the first
     * processItem of a session and again after disableMultiSelect.
     */
    private int[] currentActionsMask;
    private int[] currentManageMask;
    private ParentAdapterProvider<Object> adapterProvider;
    SparseIntArray visibilityMap = new SparseIntArray();
    private boolean isViewEnabled;
    /**
     * Selection count at the last processed item change; processItem skips a call reporting the
     * same count, and disableMultiSelect resets it to 0.
     */
    private int previousSize;

    public AbstractMultiSelectViewCallback(AbstractFragmentActivityWithProgress activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void enableMultiSelect() {
        // The header is built once and reused across sessions, while resetState and
        // visibilityMap.clear run on every enable.
        if (headerBarView == null) {
            headerBarView = new MultiSelectHeader(getContext());
            headerBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerBarView.setClickListener(new MultiSelectHeader.ClickListener() {
                @Override
                public void onClickSelectAll() {
                }

                @Override
                public void onClickDeselectAll() {
                    adapterProvider.clearSelection();
                }

                @Override
                public void onClickDone() {
                    adapterProvider.disableMultiSelect();
                }
            });
        }
        initFooter();
        headerBarView.resetState();
        visibilityMap.clear();
        isViewEnabled = true;
    }

    @Override
    public void disableMultiSelect() {
        // Dropping the sums makes the next session start from zero rather than from leftover
        // values.
        currentActionsMask = null;
        currentManageMask = null;
        previousSize = 0;
        isViewEnabled = false;
    }

    protected void initFooter() {
        // Created once and reused; updateViewState handles both MultiSelectFooterView and
        // MultiSelectCustomFooterView, so a subclass overriding this may supply either.
        if (footerBarView == null) {
            footerBarView = new MultiSelectFooterView(getContext());
            footerBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((MultiSelectFooterView) footerBarView).setListener(item -> handleSelection(item));
        }
    }

    /**
     * Indexes 0 to 3 map to copy, rename, delete and the more dialog; other values do nothing, as
     * does a call with no selected items or after the activity has been collected.
     */
    private void handleSelection(int menuItem) {
        List<IMultiSelectItem> multiselectItems = getSelectedItems();
        if (activity.get() == null || multiselectItems.size() == 0) {
            return;
        }
        MultiselectPresenter multiselectPresenter = activity.get().multiselectPresenter;
        ManagedActionsPresenter presenter = activity.get().managedActionPresenter;

        switch (menuItem) {
            case 0:
                presenter.copyProject(multiselectItems);
                break;
            case 1:
                presenter.renameProject(multiselectItems);
                break;
            case 2:
                presenter.deleteProjects(multiselectItems);
                break;
            case 3:
                presenter.setItems(multiselectItems);
                multiselectPresenter.showMoreDialog(multiselectItems);
                break;
        }
    }

    @Override
    public void saveInstantState(Bundle outState) {
        // Saves only after processItem has created the masks; both arrays are created together, so
        // the manage mask is non-null here too.
        if (headerBarView != null && currentActionsMask != null) {
            outState.putIntArray(KEY_ARRAY_ACTIONS, currentActionsMask);
            outState.putIntArray(KEY_ARRAY_MANAGED, currentManageMask);
            headerBarView.saveInstantState(outState);
        }
    }

    @Override
    public void restoreInstantState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey(KEY_ARRAY_ACTIONS)) {
            currentActionsMask = savedInstanceState.getIntArray(KEY_ARRAY_ACTIONS);
            currentManageMask = savedInstanceState.getIntArray(KEY_ARRAY_MANAGED);
            // Rebuilds header and footer; header state is then restored on top of the reset that
            // enableMultiSelect performs.
            enableMultiSelect();
        }
        if (headerBarView == null) {
            return;
        }
        headerBarView.restoreInstantState(savedInstanceState);
    }

    @Override
    public void processItem(IMultiSelectItem selectItem, boolean isSelected, int currentCount, int projectsCount) {
        // Null when the adapter found no item for the key.
        if (selectItem == null) {
            return;
        }

        // Drops repeated reports of the same count, such as the deselect the adapter issues at the
        // selection limit, so that deselect subtracts no mask that was never added.
        if (previousSize == currentCount) {
            return;
        }
        previousSize = currentCount;

        int[] fileAndroidMask = selectItem.getMask().getManageMaskForMultiSelect();
        int[] actionsMask = selectItem.getMask().action;
        if (currentActionsMask == null) {
            // Fixed sizes of 100 action entries and 10 manage entries; longer item masks are cut
            // to these lengths and shorter ones leave the remaining sums untouched.
            currentActionsMask = new int[100];
        }
        if (currentManageMask == null) {
            currentManageMask = new int[10];
        }
        int previousIterationfileAndroidMaskLength = Math.min(currentManageMask.length, fileAndroidMask.length);
        int previousIterationActionsMaskLength = Math.min(currentActionsMask.length, actionsMask.length);

        // Masks accumulate over all selected items
        if (isSelected) {
            // Example: selecting two items whose manage entry 2 is 1 and 0 leaves
            // currentManageMask[2] at 1, and deselecting the first brings it back to 0.
            for (int i = 0; i < previousIterationfileAndroidMaskLength; i++) {
                currentManageMask[i] += fileAndroidMask[i];
            }
            for (int i = 0; i < previousIterationActionsMaskLength; i++) {
                currentActionsMask[i] += actionsMask[i];
            }
        } else {
            for (int i = 0; i < previousIterationfileAndroidMaskLength; i++) {
                currentManageMask[i] -= fileAndroidMask[i];
            }
            for (int i = 0; i < previousIterationActionsMaskLength; i++) {
                currentActionsMask[i] -= actionsMask[i];
            }
        }
    }

    private List<IMultiSelectItem> getSelectedItems() {
        List<IMultiSelectItem> selectedItems = new ArrayList<>();
        // Same id scan as the adapter's getSelectedItems, except that elements not implementing
        // IMultiSelectItem are skipped instead of cast.
        Selection<String> selection = adapterProvider.getSelection();
        for (String key : selection) {
            for (Object object : adapterProvider.getItems()) {
                if (!(object instanceof IMultiSelectItem)) {
                    continue;
                }
                IMultiSelectItem item = (IMultiSelectItem) object;
                if (item.getItemUniqueId().equals(key)) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }

    /**
     * Returns an empty string for no selection; otherwise the first item sets ONLY_FOLDERS or
     * ONLY_PROJECTS, and the first item of the other kind switches to BOTH_TYPES and stops the
     * loop, e.g. folder, project, project gives BOTH_TYPES at the second item.
     */
    private String getSelectionType() {
        String type = "";
        for (IMultiSelectItem item : getSelectedItems()) {
            if (item.isFolder() && type.isEmpty()) {
                type = "ONLY_FOLDERS";
            } else if (!item.isFolder() && type.isEmpty()) {
                type = "ONLY_PROJECTS";
            } else if (!type.isEmpty() && type.equals("ONLY_PROJECTS") && item.isFolder() ||
                    !type.isEmpty() && type.equals("ONLY_FOLDERS") && !item.isFolder()) {
                type = "BOTH_TYPES";
                break;
            }
        }
        return type;
    }

    @Override
    public void updateViewState(int selectionCount, int projectsCount) {
        // Does nothing before the first processItem of a session, since the manage sums are still
        // null then.
        if (headerBarView != null && currentManageMask != null) {
            headerBarView.setCount(selectionCount);
            // Works on copies so the division never changes the running sums.
            int[] manageMask = currentManageMask.clone();
            // The count is set before this return, so an emptied selection still updates the
            // header.
            if (selectionCount == 0) {
                return;
            }
            // An action stays available only if every selected item allows it
            for (int i = 0; i < manageMask.length; i++) {
                // Integer division: a sum of 3 over 3 items gives 1, while a sum of 2 over 3 items
                // truncates to 0.
                manageMask[i] = manageMask[i] / selectionCount;
            }
            if (selectionCount > 1) {
                // The first two manage entries are forced to 0 whenever more than one item is
                // selected, whatever the items allow.
                manageMask[1] = manageMask[0] = 0;
            }
            int[] actionsMask = currentActionsMask.clone();
            for (int i = 0; i < actionsMask.length; i++) {
                actionsMask[i] = actionsMask[i] / selectionCount;
            }
            if (footerBarView instanceof MultiSelectFooterView) {
                ((MultiSelectFooterView) footerBarView).updateButtons(manageMask, actionsMask, selectionCount, getSelectionType());
            } else if (footerBarView instanceof MultiSelectCustomFooterView) {
                ((MultiSelectCustomFooterView) footerBarView).updateButtons(selectionCount);
            }
            // The header's select state is on when 100 items are selected or when every dataset
            // row is selected.
            headerBarView.setButtonSelectState(selectionCount == 100 || selectionCount == projectsCount);
        }
    }

    /**
     * True from enableMultiSelect until disableMultiSelect.
     */
    @Override
    public boolean isEnabled() {
        return isViewEnabled;
    }

    @Override
    public void setAdapterProvider(ParentAdapterProvider<Object> parentAdapterProvider) {
        adapterProvider = parentAdapterProvider;
    }

    protected abstract Context getContext();
}
