/*
 * Tells the RecyclerView selection library which row a touch lands on. getItemDetails finds the
 * child view under the event's coordinates and returns details only from
 * AutoLogoutAdapter.AutoLogoutViewHolder holders. A touch on empty space, or on a holder of any
 * other type, returns null, which the library treats as no item.
 */
package com.dratavo.mydocs.autologout;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

public class LogoutItemDetailsLookup extends ItemDetailsLookup<String> {
    private RecyclerView recyclerView;

    public LogoutItemDetailsLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public ItemDetails<String> getItemDetails(@NonNull MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof AutoLogoutAdapter.AutoLogoutViewHolder) {
                return ((AutoLogoutAdapter.AutoLogoutViewHolder) holder).getItemDetails();
            }
        }
        return null;
    }
}
