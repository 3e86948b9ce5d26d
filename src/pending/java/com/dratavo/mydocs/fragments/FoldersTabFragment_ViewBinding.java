/*
 * Binds FoldersTabFragment's pager, tab host and trial banner views into its fields, and routes
 * clicks on the upgrade view to the fragment's startPaymentActivity. unbind nulls those fields and
 * detaches the listener, and it throws if called a second time.
 */
package com.dratavo.mydocs.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class FoldersTabFragment_ViewBinding implements Unbinder {
    private FoldersTabFragment target;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View upgradeView;

    public FoldersTabFragment_ViewBinding(final FoldersTabFragment target, View source) {
        this.target = target;
        target.pager = Utils.findRequiredViewAsType(source, R.id.folders_pager, "field 'pager'", ViewPager.class);
        target.tabHost = (TabHost) Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", TabHost.class);
        target.trialBanner = Utils.findRequiredViewAsType(source, R.id.trial_banner, "field 'trialBanner'", RelativeLayout.class);
        target.trialDays = Utils.findRequiredViewAsType(source, R.id.trial_days, "field 'trialDays'", TextView.class);
        // The description names the bound method, so a missing upgrade view reports
        // startPaymentActivity.
        upgradeView = Utils.findRequiredView(source, R.id.upgrade, "method 'startPaymentActivity'");
        // Debouncing ignores rapid repeated taps, so one double tap starts payment once.
        upgradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startPaymentActivity();
            }
        });
    }

    @Override
    public void unbind() {
        FoldersTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so this binding stops referencing the fragment.
        this.target = null;

        target.pager = null;
        target.tabHost = null;
        target.trialBanner = null;
        target.trialDays = null;

        // Removing the listener releases the anonymous class that captures the fragment.
        upgradeView.setOnClickListener(null);
        upgradeView = null;
    }
}
