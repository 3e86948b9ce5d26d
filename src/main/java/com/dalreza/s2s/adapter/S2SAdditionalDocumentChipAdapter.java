/*
 * Adds click handling to the chips that ChipAdapterImpl creates. Each chip is built without a
 * close icon, and a tap maps the chip's position in the group to the item at the same index in
 * items. The listener is read on each click, so it can be set or replaced at any time.
 */
package com.dalreza.s2s.adapter;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.dalreza.dalletro.utils.ChipAdapterImpl;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;

/**
 * Shows a recipient's additional documents as chips; tapping a chip reports its document.
 */
public class S2SAdditionalDocumentChipAdapter extends ChipAdapterImpl<S2SAdditionalDocument> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private OnItemClickListener<S2SAdditionalDocument> itemClickListener;

    public S2SAdditionalDocumentChipAdapter(ChipGroup chipGroup) {
        super(chipGroup);
    }

    public void setItemClickListener(OnItemClickListener<S2SAdditionalDocument> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected Chip createChip(String text, ChipGroup chipGroup) {
        Chip chip = super.createChip(text, chipGroup);
        chip.setCloseIconVisible(false);
        chip.setOnClickListener(v -> {
            // The index is looked up at click time rather than captured when the chip is made, so
            // it follows chips added or removed since then. The bounds check ignores taps on a
            // chip that has no matching item.
            int index = chipGroup.indexOfChild(v);
            if (itemClickListener != null && index >= 0 && index < items.size()) {
                itemClickListener.onItemClick(items.get(index));
            }
        });
        return chip;
    }
}
