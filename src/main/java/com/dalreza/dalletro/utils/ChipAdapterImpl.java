/*
 * Keeps a ChipGroup's chips in step with a list of items, one chip per item in the same order.
 * Every change to the list redraws through drawItems, which reuses existing chips by position
 * instead of rebuilding them. Closing a chip removes the item at that chip's index and reports it
 * to an optional listener. Items can be saved to and restored from a Bundle under a per-adapter
 * key.
 */
package com.dalreza.dalletro.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChipAdapterImpl<T extends ChipItem> implements ChipGrayAdapter<T> {

    private static final String TAG_ITEMS = "CHIP_ITEMS";
    protected WeakReference<ChipGroup> chipGroup;
    /**
     * Bundle key; null means the shared default, so two adapters saving into one bundle need
     * distinct tags.
     */
    private final String currentTag;
    protected List<T> items;
    private RemoveListener<T> listener;

    public ChipAdapterImpl(ChipGroup chipGroup) {
        this(chipGroup, null);
    }

    public ChipAdapterImpl(ChipGroup chipGroup, String tag) {
        this.chipGroup = new WeakReference<>(chipGroup);
        this.currentTag = tag;
        this.items = new ArrayList<>();
    }

    @Override
    public List<T> getItems() {
        // Returns the live list, not a copy.
        return items;
    }

    @Override
    public void add(T item) {
        items.add(item);
        drawItems();
    }

    @Override
    public void add(List<T> items) {
        this.items.addAll(items);
        drawItems();
    }

    @Override
    public void set(T item) {
        this.items.clear();
        this.items.add(item);
        drawItems();
    }

    @Override
    public void set(List<T> items) {
        // Copies the argument, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>(items);
        drawItems();
    }

    private void drawItems() {
        ChipGroup chipGroup = this.chipGroup.get();

        // Example: three chips and five items update three texts and then add two chips; five
        // chips and two items update two texts and remove three chips starting at index 2.
        int visibleCount = Math.min(chipGroup.getChildCount(), items.size());
        for (int i = 0; i < visibleCount; i++) {
            Chip v = (Chip) chipGroup.getChildAt(i);

            // The text is replaced only when it differs.
            if (!v.getText().equals(items.get(i).getText())) {
                v.setText(items.get(i).getText());
            }
        }

        if (chipGroup.getChildCount() > items.size()) {
            chipGroup.removeViews(items.size(), chipGroup.getChildCount() - items.size());
        }

        if (chipGroup.getChildCount() < items.size()) {
            int count = chipGroup.getChildCount();
            for (int i = count; i < items.size(); i++) {
                Chip chip = createChip(items.get(i).getText(), chipGroup);
                chipGroup.addView(chip);
            }
        }
    }

    @Override
    public void onRestoreInstantState(Bundle bundle) {
        if (bundle != null && bundle.containsKey(getCurrentTag())) {
            Parcelable[] parcelables = bundle.getParcelableArray(getCurrentTag());
            for (Parcelable parcelable : parcelables) {
                // Restored items are appended to whatever the list already holds, and then drawn.
                items.add((T) parcelable);
            }
            drawItems();
        }
    }

    @Override
    public void onSavedInstantState(Bundle bundle) {
        // An empty list writes no key, so a later restore finds nothing and leaves the items as
        // they are.
        if (items != null && items.size() != 0) {
            bundle.putParcelableArray(getCurrentTag(), items.toArray(new Parcelable[items.size()]));
        }
    }

    public String getCurrentTag() {
        return currentTag == null ? TAG_ITEMS : currentTag;
    }

    protected Chip createChip(String text, ChipGroup chipGroup) {
        // Inflated without attaching to the group; drawItems adds it at the end.
        Chip chip = (Chip) LayoutInflater.from(chipGroup.getContext())
                .inflate(R.layout.layout_chip_l2f_grey, chipGroup, false);

        chip.setOnCloseIconClickListener(this::onClickClose);
        chip.setText(text);

        return chip;
    }

    public void setListener(RemoveListener<T> listener) {
        this.listener = listener;
    }

    private void onClickClose(View view) {
        ChipGroup chipGroup = this.chipGroup.get();
        // Relies on chips and items sharing indexes, which drawItems keeps.
        int i = chipGroup.indexOfChild(view);

        T item = items.remove(i);

        // The listener hears about the item before the chip view is removed.
        if (listener != null && item != null) {
            listener.onItemRemoved(item);
        }
        chipGroup.removeView(view);
    }

    public interface RemoveListener<T> {
        /**
         * @param chipRemoved удаляемый чип
         */
        void onItemRemoved(T chipRemoved);
    }
}
