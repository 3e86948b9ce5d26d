/*
 * Builds one page per app container. Each page inflates a layout that holds a nested RecyclerView.
 * Binding fills that list with a SimpleAppAdapter over the container's apps, using the shared
 * open-click listener and a width read from the other_app_item_with dimension. The nested list
 * scrolls vertically.
 */
package com.dalreza.other_apps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.other_apps.OnAppOpenClickListener;
import com.dalreza.other_apps.data.OtherSimpleAppItemsContainer;

import java.util.List;

/**
 * Horizontal strip of pages; each page shows one container's apps as a vertical list of fixed
 * width.
 */
public class SimpleAppsContainerAdapter extends RecyclerView.Adapter<SimpleAppsContainerAdapter.ContainerViewHolder> {

    private OnAppOpenClickListener appOpenClickListener;
    private List<OtherSimpleAppItemsContainer> containers;

    public SimpleAppsContainerAdapter(OnAppOpenClickListener appOpenClickListener, List<OtherSimpleAppItemsContainer> containers) {
        this.appOpenClickListener = appOpenClickListener;
        this.containers = containers;
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContainerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.only_recycler_layout_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        OtherSimpleAppItemsContainer container = containers.get(position);
        // getDimensionPixelOffset truncates the dimension to whole pixels, so every item on every
        // page gets the same integer width.
        int itemWidth = holder.list.getContext().getResources().getDimensionPixelOffset(R.dimen.other_app_item_with);
        // A new adapter and layout manager are created on each bind. A recycled page therefore
        // drops its old list state and shows only the apps of the container now at this position.
        holder.list.setAdapter(new SimpleAppAdapter(appOpenClickListener, container.apps, itemWidth));
        holder.list.setLayoutManager(new LinearLayoutManager(holder.list.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public int getItemCount() {
        return containers.size();
    }

    /**
     * Looks up the nested list once per holder; each bind only swaps its adapter.
     */
    static class ContainerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list;

        ContainerViewHolder(View itemView) {
            super(itemView);
            list = itemView.findViewById(R.id.list);
        }
    }
}
