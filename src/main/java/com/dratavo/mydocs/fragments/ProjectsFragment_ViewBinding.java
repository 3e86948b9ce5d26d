/*
 * Binds the views of a ProjectsFragment layout into the fragment's fields and wires the upgrade
 * view's click to the fragment's startPaymentActivity. The constructor runs once per inflated view
 * and must come before any fragment code that reads these fields. unbind undoes the binding by
 * nulling every field it set and detaching the click listener, so the fragment keeps no views
 * after its layout is gone.
 */
package com.dratavo.mydocs.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;

public class ProjectsFragment_ViewBinding implements Unbinder {
    private ProjectsFragment target;

    /**
     * Kept only so unbind can remove the click listener, which captures the fragment.
     */
    private View upgradeView;

    public ProjectsFragment_ViewBinding(final ProjectsFragment target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or has another view type, and the
        // quoted description names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
        target.shimmerRecyclerView = Utils.findRequiredViewAsType(source, R.id.shimmer_list, "field 'shimmerRecyclerView'", RecyclerView.class);
        target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
        target.lock = Utils.findRequiredView(source, R.id.lock, "field 'lock'");
        target.sortIcon = Utils.findRequiredView(source, R.id.sort_icon, "field 'sortIcon'");
        target.folderName = Utils.findRequiredViewAsType(source, R.id.text, "field 'folderName'", TextView.class);
        // counter and tabName are optional, so they are null when the layout lacks these ids and
        // fragment code must check them before use.
        target.counter = Utils.findOptionalViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
        target.tabName = Utils.findOptionalViewAsType(source, R.id.text1, "field 'tabName'", TextView.class);
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        target.stubContainer = Utils.findRequiredViewAsType(source, R.id.stub_container, "field 'stubContainer'", RelativeLayout.class);
        target.dropDownAnchor = Utils.findRequiredView(source, R.id.dropDownAnchor, "field 'dropDownAnchor'");
        target.vgHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'vgHeader'", ViewGroup.class);
        target.trialBanner = Utils.findRequiredViewAsType(source, R.id.trial_banner, "field 'trialBanner'", RelativeLayout.class);
        target.trialDays = Utils.findRequiredViewAsType(source, R.id.trial_days, "field 'trialDays'", TextView.class);
        // Here the description names the bound method instead of a field, so a missing upgrade
        // view reports startPaymentActivity.
        upgradeView = Utils.findRequiredView(source, R.id.upgrade, "method 'startPaymentActivity'");
        // The debouncing listener ignores rapid repeated clicks, so a double tap starts payment
        // once.
        upgradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startPaymentActivity();
            }
        });
    }

    @Override
    public void unbind() {
        ProjectsFragment target = this.target;
        // A second unbind call fails here instead of silently nulling fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding stops referencing the fragment even though the
        // local copy is still used below.
        this.target = null;

        target.recyclerView = null;
        target.shimmerRecyclerView = null;
        target.back = null;
        target.lock = null;
        target.sortIcon = null;
        target.folderName = null;
        target.counter = null;
        target.tabName = null;
        target.shimmerFrameLayout = null;
        target.stubContainer = null;
        target.dropDownAnchor = null;
        target.vgHeader = null;
        target.trialBanner = null;
        target.trialDays = null;

        // Detaching the listener drops the anonymous class that holds the fragment, then the view
        // reference is released.
        upgradeView.setOnClickListener(null);
        upgradeView = null;
    }
}
