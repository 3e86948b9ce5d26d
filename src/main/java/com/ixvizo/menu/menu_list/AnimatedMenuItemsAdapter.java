/*
 * Shows the menu's visible items as icon and title rows and lets callers attach a customizer per
 * item id that runs after the default binding. setItems and customizeItem both redraw the whole
 * list. A row click hands the item's id to whichever listener is set at the moment of the tap.
 */
package com.ixvizo.menu.menu_list;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.databinding.AnimatedMenuItemBinding;
import com.ixvizo.menu.item_customizer.AnimatedMenuAdapterItemCustomizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the visible items of the side menu as icon and title rows.
 */
public class AnimatedMenuItemsAdapter extends RecyclerView.Adapter<AnimatedMenuItemsAdapter.AnimatedMenuItemViewHolder> {

    /**
     * Visible items only, in the order they were given.
     */
    private final List<MenuItem> items = new ArrayList<>();
    /**
     * Keyed by menu item id, so there is at most one customizer per id and a later put replaces
     * the earlier one.
     */
    private final SparseArray<AnimatedMenuAdapterItemCustomizer> customizers = new SparseArray<>();
    @Nullable
    private AnimatedMenuItemClickListener itemClickListener;

    public void setItems(List<MenuItem> menuItems) {
        items.clear();
        for (MenuItem item : menuItems) {
            // Invisible items are dropped here, so positions count visible items only; an item
            // hidden later stays listed until setItems runs again.
            if (item.isVisible()) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(@Nullable AnimatedMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Redraws every row so the new customizer also applies to rows already on screen.
     */
    public void customizeItem(int id, AnimatedMenuAdapterItemCustomizer customizer) {
        customizers.put(id, customizer);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AnimatedMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnimatedMenuItemViewHolder(
                AnimatedMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnimatedMenuItemViewHolder holder, int position) {
        MenuItem item = items.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.title.setText(item.getTitle());
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onMenuItemClick(item.getItemId());
            }
        });
        // Runs after the defaults so its changes override them; each bind resets only the icon,
        // the title and the click listener.
        AnimatedMenuAdapterItemCustomizer customizer = customizers.get(item.getItemId());
        if (customizer != null) {
            customizer.customize(holder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AnimatedMenuItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;

        public AnimatedMenuItemViewHolder(AnimatedMenuItemBinding binding) {
            super(binding.getRoot());
            icon = binding.icon;
            title = binding.title;
        }
    }
}
