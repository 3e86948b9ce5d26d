/*
 * Shows the combined other-apps list with category headers and lets the user open an app or a
 * whole category. The presenter is created and attached in onActivityCreated and asks for data on
 * each resume. It answers through showApps, which rebuilds the layout manager and adapter every
 * time. Category rows open AppsCategoryFragment for their type, and the view binding and presenter
 * are released in onDestroyView.
 */
package com.dalreza.other_apps.fragment.other_apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.DividerWithSidesMarginItemDecoration;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.other_apps.OnAppOpenClickListener;
import com.dalreza.other_apps.OpenCategoryAppsClickListener;
import com.dalreza.other_apps.adapter.AppCategoryAdapterDelegate;
import com.dalreza.other_apps.adapter.AppItemAdapterDelegate;
import com.dalreza.other_apps.adapter.OtherAppsAdapter;
import com.dalreza.other_apps.data.AppCategory;
import com.dalreza.other_apps.data.IAppCategory;
import com.dalreza.other_apps.fragment.BaseOtherAppsFragment;
import com.dalreza.other_apps.fragment.BaseOtherAppsPresenter;
import com.dalreza.other_apps.fragment.category_apps.AppsCategoryFragment;

import java.util.Arrays;
import java.util.List;

public class OtherAppsFragment extends BaseOtherAppsFragment implements OtherAppsView, OnAppOpenClickListener,
        OpenCategoryAppsClickListener {

    /**
     * Side margin given to the divider decoration, used for both sides.
     */
    private static final int DIVIDER_MARGIN = 20;

    @BindView(R.id.list)
    RecyclerView apps;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    private OtherAppsPresenter presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter exists only from here on, so onResume and getPresenter rely on this having
        // run first.
        presenter = new OtherAppsPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume; the base onResume runs first and may also trigger the refresh
        // runnable, which calls the same getApps.
        presenter.getApps();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_apps, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Toolbar navigation hands off to the activity's back handling.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public BaseOtherAppsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public Runnable getRefreshRunnable() {
        return () -> presenter.getApps();
    }

    @Override
    public void showApps(List<Object> data) {
        // On large screens, items sit in two columns while AppCategory headers fill the whole row.
        // For data [category, app, app, app] that gives a header row, a row of two apps and a row
        // with one app.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanIndex(int position, int spanCount) {
                // Column is computed from the span sizes of the items before it, so full-width
                // headers are taken into account.
                return super.getSpanIndex(position, spanCount);
            }

            @Override
            public int getSpanSize(int position) {
                if (data.get(position) instanceof AppCategory) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // Smaller screens get a single vertical list, where the span lookup has no effect.
        apps.setLayoutManager(Utils.isLargeScreen(getContext()) ?
                layoutManager : new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // showApps runs on each resume, so the decoration is added only once.
        if (apps.getItemDecorationCount() == 0) {
            apps.addItemDecoration(new DividerWithSidesMarginItemDecoration(getContext(),
                    DIVIDER_MARGIN, DIVIDER_MARGIN));
        }
        // A fresh adapter over the new data replaces the old one on each call.
        apps.setAdapter(getAppsAdapter(data));
    }

    private RecyclerView.Adapter getAppsAdapter(List<Object> data) {
        AppItemAdapterDelegate appItemDelegate = new AppItemAdapterDelegate(this);
        // The fragment serves both as the app-open listener and as the category-open listener for
        // header rows.
        AppCategoryAdapterDelegate appCategoryItemDelegate = new AppCategoryAdapterDelegate(this, this);
        return new OtherAppsAdapter(Arrays.asList(new AdapterDelegate[]{appItemDelegate, appCategoryItemDelegate}), data);
    }

    @Override
    public void openAppsCategory(IAppCategory appCategory) {
        // Without an attached activity there is no fragment manager, so the click is ignored.
        if (getActivity() == null) {
            return;
        }
        // The category screen replaces the container and is pushed on the back stack so Back
        // returns here; commitAllowingStateLoss lets the commit go through even after state is
        // saved.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, AppsCategoryFragment.newInstance(appCategory.getCategoryType()))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
