/*
 * Pages a list of OtherSimpleApp items in a ViewPager: the constructor groups the data through
 * createContainersList with a cap of three pages, and instantiateItem builds each page as a
 * vertical LinearLayout of simple app rows. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view from the pager.
 */
package com.dalreza.other_apps.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratavo.R;
import com.dalreza.other_apps.OnAppOpenClickListener;
import com.dalreza.other_apps.data.OtherApp;
import com.dalreza.other_apps.data.OtherSimpleAppItemsContainer;
import com.dalreza.other_apps.utils.OtherAppsUtils;

import java.util.List;

public class SimpleAppViewPagerAdapter extends PagerAdapter {

    private int itemsPerPageCount;
    private List<OtherSimpleAppItemsContainer> containers;
    private OnAppOpenClickListener appOpenClickListener;

    /**
     * Also returned by getCount, so the pager reports three pages whatever the data size.
     */
    private final static int MAX_PAGES = 3;

    public SimpleAppViewPagerAdapter(List<OtherApp.OtherSimpleApp> data, OnAppOpenClickListener appOpenClickListener, int itemsPerPage) {
        this.containers = OtherSimpleAppItemsContainer.createContainersList(data, itemsPerPage, MAX_PAGES);
        this.appOpenClickListener = appOpenClickListener;
        itemsPerPageCount = itemsPerPage;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout linearLayout = new LinearLayout(container.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        OtherSimpleAppItemsContainer posContainer = containers.get(position);

        // One row per slot: with itemsPerPageCount 4, rows for indices 0 to 3 of the page's
        // container are added in order.
        for (int i = 0; i < itemsPerPageCount; i++) {

            // Inflated with linearLayout as parent to get its layout params, but added by addView
            // below rather than on inflation.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.other_app_simple_item_list, linearLayout, false);
            ImageView icon = view.findViewById(androidx.appcompat.R.id.icon);
            TextView name = view.findViewById(R.id.name);
            TextView smallDescription = view.findViewById(R.id.description);
            TextView openApp = view.findViewById(R.id.open_app);
            View divider = view.findViewById(R.id.divider);

            OtherApp.OtherSimpleApp item = posContainer.apps.get(i);
            icon.setImageBitmap(OtherAppsUtils.readFilePath(container.getContext(), item.iconFilePath));
            name.setText(item.name);
            smallDescription.setText(item.description);

            OtherAppsUtils.provideAppBtn(openApp, item);
            openApp.setOnClickListener(v -> {
                appOpenClickListener.openApp(item);
            });
            // The last row's divider is GONE, so no line or space is left under the page's final
            // item.
            if (i == (itemsPerPageCount - 1)) {
                divider.setVisibility(View.GONE);
            }
            linearLayout.addView(view);
        }
        container.addView(linearLayout);
        // The page wraps its content height instead of filling the pager.
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        linearLayout.setLayoutParams(lp);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return MAX_PAGES;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
