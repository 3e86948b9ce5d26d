/*
 * Shows AdditionalDocument items as grey chips in a ChipGroup through ChipListController. A tapped
 * chip is mapped back to its item by its position in the group and passed to an optional click
 * listener.
 */
package app.status;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;
import com.dalreza.s2s.model.data.AdditionalDocument;

import app.dalletro.ui.ChipListController;

public class StatusChipAdapter extends ChipListController<AdditionalDocument> {

    private ChipClickListener<AdditionalDocument> clickListener;

    public StatusChipAdapter(ChipGroup chipGroup) {
        super(chipGroup);
    }

    @Override
    protected Chip createChip(String text, ChipGroup parent) {
        Chip chip = (Chip) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chip_s2s_status_grey,
            parent, false);
        chip.setText(text);
        chip.setOnClickListener(this::onChipClick);
        return chip;
    }

    protected void onChipClick(View v) {
        // The chip's child index is used as the index into items, so chips must stay in the same
        // order as items. With no listener or a null item the tap is ignored.
        final int pos = chipGroup.get().indexOfChild(v);
        AdditionalDocument chosen = items.get(pos);
        if (clickListener != null && chosen != null) {
            clickListener.onChipClicked(chosen);
        }
    }

    public void setOnChipClickListener(ChipClickListener<AdditionalDocument> listener) {
        clickListener = listener;
    }

    public interface ChipClickListener<T> {
        void onChipClicked(T item);
    }

}
