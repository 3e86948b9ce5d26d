package com.dalreza.adapters.multiselect;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Maps a touch point to the selection details of the row under it; rows whose holder does not
 * give details, and empty space, count as no item.
 */
public class MultiSelectItemLookup extends ItemDetailsLookup<String> {

    private final RecyclerView recyclerView;

    public MultiSelectItemLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public ItemDetails<String> getItemDetails(@NonNull MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof ViewHolderWithDetails) {
                return ((ViewHolderWithDetails) holder).getItemDetails();
            }
        }
        return null;
    }
}
