/*
 * Shows the apps of one category as a two-column grid on large screens and as a single column
 * otherwise. newInstance stores the category type in the arguments, and getCategoryType reads it
 * back for the toolbar title and for building the loading Strategy. The presenter is created and
 * attached in onActivityCreated. It is asked for apps on every onResume and again through the
 * refresh runnable, and it delivers the result to showApps. onDestroyView detaches the presenter
 * and drops the binding.
 */
package com.dalreza.other_apps.fragment.category_apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.common_uses.Utils;
import com.dratavo.databinding.FragmentAppsCategoryBinding;
import com.dalreza.other_apps.adapter.SimpleAppAdapter;
import com.dalreza.other_apps.data.AppCategory;
import com.dalreza.other_apps.data.OtherApp;
import com.dalreza.other_apps.fragment.BaseOtherAppsFragment;
import com.dalreza.other_apps.fragment.BaseOtherAppsPresenter;

import java.util.List;

/**
 * All apps of one category; the category type comes from the arguments set in newInstance.
 */
public class AppsCategoryFragment extends BaseOtherAppsFragment implements AppsCategoryView {

    private static final String CATEGORY_TYPE_KEY = "CATEGORY_TYPE_KEY";

    private FragmentAppsCategoryBinding binding;

    private AppsCategoryPresenter presenter;

    public static AppsCategoryFragment newInstance(int categoryType) {
        AppsCategoryFragment fragment = new AppsCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(CATEGORY_TYPE_KEY, categoryType);
        fragment.setArguments(args);
        return fragment;
    }

    private int getCategoryType() {
        return getArguments().getInt(CATEGORY_TYPE_KEY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new AppsCategoryPresenter();
        // onResume uses the presenter, which works because onActivityCreated runs before onResume
        // in the fragment lifecycle.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The apps are requested each time the fragment returns to the foreground, so showApps
        // replaces the list's adapter on every resume.
        presenter.getApps(Strategy.createStrategy(getCategoryType()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppsCategoryBinding.inflate(inflater, container, false);
        binding.toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        binding.toolbar.setTitle(AppCategory.getCategoryTitle(getCategoryType()));
        binding.list.setLayoutManager(Utils.isLargeScreen(getContext()) ?
                new GridLayoutManager(getContext(), 2) : new LinearLayoutManager(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Nulled so the fragment does not keep the destroyed view hierarchy while the fragment
        // itself lives on, for example on the back stack.
        binding = null;
    }

    @Override
    public BaseOtherAppsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public Runnable getRefreshRunnable() {
        // Reads the category type when the runnable runs, so a refresh repeats exactly the request
        // that onResume makes.
        return () -> presenter.getApps(Strategy.createStrategy(getCategoryType()));
    }

    @Override
    public void showApps(List<OtherApp.OtherSimpleApp> apps) {
        // Uses binding, which is only non-null between onCreateView and onDestroyView. That is
        // also the span in which the presenter is attached.
        binding.list.setAdapter(new SimpleAppAdapter(this, apps));
    }
}
