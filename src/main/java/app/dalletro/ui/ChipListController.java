/*
 * Keeps a ChipGroup's chips in step with a list of items, one chip per item in the same order.
 * addItem and setItems change the list and then call syncChips, which reuses existing chip views
 * instead of rebuilding them. Closing a chip removes the item at that chip's index in the group
 * and notifies the optional RemoveListener. Because chips are matched to items by position, the
 * group's children and the items list must stay aligned index for index.
 */
package app.dalletro.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChipListController<T extends ChipItem> {

    /**
     * Held weakly, so this controller does not by itself keep the group alive; syncChips and
     * onChipClosed call get() each time they run.
     */
    protected WeakReference<ChipGroup> chipGroup;
    /**
     * Index i here belongs to child i of the group; syncChips and onChipClosed both depend on that
     * alignment.
     */
    protected List<T> items;

    private RemoveListener<T> removeListener;

    public ChipListController(ChipGroup group) {
        this(group, null);
    }

    public ChipListController(ChipGroup group, String placeholder) {
        chipGroup = new WeakReference<>(group);
        items = new ArrayList<>();
    }

    /**
     * Removes extra chips, relabels existing chips and appends missing ones, so the number of
     * children matches items.size().
     */
    private void syncChips() {
        ChipGroup chipGroup = this.chipGroup.get();
        // Trimming first means the relabel loop below only visits indices that exist in items;
        // e.g. 5 chips and 3 items removes the 2 chips at indices 3 and 4.
        if (chipGroup.getChildCount() > items.size()) {
            chipGroup.removeViews(items.size(), chipGroup.getChildCount() - items.size());
        }
        for (int i=0; i<chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) chipGroup.getChildAt(i);
            // setText runs only when the label differs, so reused chips whose text already matches
            // are left alone.
            if (!chip.getText().equals(items.get(i).getLabel())) {
                chip.setText(items.get(i).getLabel());
            }
        }
        // Items beyond the current child count get new chips, appended in list order.
        if (chipGroup.getChildCount() < items.size()) {
            for (int i = chipGroup.getChildCount(); i < items.size(); i++) {
                Chip chip = createChip(items.get(i).getLabel(), chipGroup);
                chipGroup.addView(chip);
            }
        }
    }

    private void onChipClosed(View closedChip) {
        ChipGroup chipGroup = this.chipGroup.get();
        // The chip's position in the group equals its item's index in items, as long as syncChips
        // kept the two aligned.
        int indexOfChip = chipGroup.indexOfChild(closedChip);
        T removedItem = items.remove(indexOfChip);
        if (removeListener != null && removedItem != null) {
            removeListener.onRemoved(removedItem);
        }
        // The view is removed directly rather than through syncChips; items already lost the same
        // index, so both stay aligned.
        chipGroup.removeView(closedChip);
    }

    public void addItem(T item) {
        items.add(item);
        syncChips();
    }

    /**
     * Inflates without attaching to the group so the caller adds it, and wires the close icon to
     * onChipClosed. Subclasses may override it to change how a chip is built.
     */
    protected Chip createChip(String label, ChipGroup chipGroup) {
        LayoutInflater inflater = LayoutInflater.from(chipGroup.getContext());
        Chip chip = (Chip) inflater.inflate(R.layout.layout_chip_l2f_grey, chipGroup, false);
        chip.setOnCloseIconClickListener(this::onChipClosed);
        chip.setText(label);
        return chip;
    }

    /**
     * Returns the live list, not a copy; changes made through it do not reach the chips until
     * addItem or setItems runs syncChips.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Copies the argument, so later changes to the caller's list do not affect this controller.
     */
    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        syncChips();
    }

    public void setRemoveListener(RemoveListener<T> listener) {
        this.removeListener = listener;
    }

    /**
     * Called after the closed chip's item has left items but before the chip's view is removed.
     */
    public interface RemoveListener<T> {
        void onRemoved(T removedItem);
    }
}
