/*
 * Renders an AppCategory entry in a mixed list: isForViewType claims positions holding an
 * AppCategory, onCreateViewHolder inflates the category row, and onBindViewHolder fills the title
 * and a horizontal RecyclerView of app pages. Clicking the row reports the category to the
 * category listener, while app clicks go through the nested adapter to the app listener. Both
 * listeners are set once in the constructor and shared by every row.
 */
package com.dalreza.other_apps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.other_apps.OnAppOpenClickListener;
import com.dalreza.other_apps.OpenCategoryAppsClickListener;
import com.dalreza.other_apps.data.AppCategory;
import com.dalreza.other_apps.data.OtherSimpleAppItemsContainer;

import java.util.List;

public class AppCategoryAdapterDelegate implements AdapterDelegate {

    private OnAppOpenClickListener appOpenClickListener;
    private OpenCategoryAppsClickListener categoryAppsClickListener;

    /**
     * Page caps passed to createContainersList: 4 when Utils.isLargeScreen reports a large screen,
     * 3 otherwise.
     */
    private final static int MAX_PAGES = 3;
    private final static int MAX_PAGES_TABLET = 4;

    public AppCategoryAdapterDelegate(OnAppOpenClickListener appOpenClickListener, OpenCategoryAppsClickListener categoryAppsClickListener) {
        this.appOpenClickListener = appOpenClickListener;
        this.categoryAppsClickListener = categoryAppsClickListener;
    }

    @Override
    public boolean isForViewType(List items, int position) {
        return items.get(position) instanceof AppCategory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AppCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.other_app_sub_category_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder) {
        // The cast relies on isForViewType having matched this position, so data and position must
        // be the same list and index the caller checked.
        AppCategory category = (AppCategory) data.get(position);
        AppCategoryViewHolder categoryHolder = ((AppCategoryViewHolder) holder);
        // Set on every bind so a recycled holder reports the category it now shows, not the one it
        // held before.
        categoryHolder.itemView.setOnClickListener(v -> {
            categoryAppsClickListener.openAppsCategory(category);
        });
        categoryHolder.categoryTitle.setText(category.categoryNameRes);

        List<OtherSimpleAppItemsContainer> list =
                OtherSimpleAppItemsContainer.createContainersList(
                        category.apps,
                        category.itemsPerPage,
                        Utils.isLargeScreen(holder.itemView.getContext()) ? MAX_PAGES_TABLET : MAX_PAGES);
        // A new adapter and layout manager are made on every bind, so the nested list is rebuilt
        // from the category each time.
        SimpleAppsContainerAdapter adapter =
                new SimpleAppsContainerAdapter(appOpenClickListener, list);
        categoryHolder.moreApps.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        categoryHolder.moreApps.setLayoutManager(layoutManager);
    }

    @Override
    public int getViewType() {
        // View type id for category rows, distinct from the 1 used by AppItemAdapterDelegate.
        return 2;
    }

    static class AppCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sub_category_title)
        TextView categoryTitle;
        @BindView(R.id.more_apps)
        RecyclerView moreApps;

        public AppCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
