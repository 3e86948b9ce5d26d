/*
 * Connects PaymentActivityNewDesign's view fields and click handlers to views in its layout, and
 * disconnects them in unbind. The constructor looks up each required view by id and casts it to
 * the field's type. For clickable views it keeps the view in a field and sets a
 * DebouncingOnClickListener that calls the matching activity method. unbind clears the target,
 * nulls every view field on the activity, then removes each listener and drops the kept views; a
 * second call throws.
 */
package com.ixvizo.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dratavo.R;

public class PaymentActivityNewDesign_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private PaymentActivityNewDesign target;

    /**
     * Each of these fields keeps a clickable view so that unbind can remove the listener that
     * holds a reference to the activity.
     */
    private View view7f0a0598;

    private View view7f0a0660;

    private View view7f0a0093;

    private View view7f0a009c;

    private View view7f0a0473;

    private View view7f0a0476;

    private View view7f0a0112;

    /**
     * Binds against the window's decor view, so the activity's content must already be set or the
     * required lookups fail.
     */
    public PaymentActivityNewDesign_ViewBinding(PaymentActivityNewDesign target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentActivityNewDesign_ViewBinding(final PaymentActivityNewDesign target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tabHeader = Utils.findRequiredViewAsType(source, R.id.tabHeader, "field 'tabHeader'", TextView.class);
        target.featuresRecycler = Utils.findRequiredViewAsType(source, R.id.featuresRecycler, "field 'featuresRecycler'", RecyclerView.class);
        target.monthButtonPrice = Utils.findRequiredViewAsType(source, R.id.monthButtonPrice, "field 'monthButtonPrice'", TextView.class);
        target.annualButtonPrice = Utils.findRequiredViewAsType(source, R.id.annualButtonPrice, "field 'annualButtonPrice'", TextView.class);
        target.annualPricePerMonth = Utils.findRequiredViewAsType(source, R.id.annualPricePerMonthTextView, "field 'annualPricePerMonth'", TextView.class);
        target.annualPricePerMonthTextViewTrial = Utils.findRequiredViewAsType(source, R.id.annualPricePerMonthTextViewTrial, "field 'annualPricePerMonthTextViewTrial'", TextView.class);
        target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
        // findRequiredView names both the field and the method in its error if the id is missing;
        // castView then checks the type separately from the lookup.
        view = Utils.findRequiredView(source, R.id.restore, "field 'restoreTextView' and method 'restore'");
        target.restoreTextView = Utils.castView(view, R.id.restore, "field 'restoreTextView'", TextView.class);
        view7f0a0598 = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself
        // on the main thread, so a fast double tap reaches restore only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.restore();
            }
        });
        target.currentSubscriptionLayout = Utils.findRequiredViewAsType(source, R.id.currentSubscription, "field 'currentSubscriptionLayout'", RelativeLayout.class);
        target.subscriptionNameTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionNameTextView, "field 'subscriptionNameTextView'", TextView.class);
        target.subscriptionTypeTextView = Utils.findRequiredViewAsType(source, R.id.subscriptioTypeTextView, "field 'subscriptionTypeTextView'", TextView.class);
        // Like every listener here, this one captures the final target parameter and calls
        // startTrial with no arguments.
        view = Utils.findRequiredView(source, R.id.startTrialContainer, "field 'startTrialContainer' and method 'startTrial'");
        target.startTrialContainer = Utils.castView(view, R.id.startTrialContainer, "field 'startTrialContainer'", LinearLayout.class);
        view7f0a0660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTrial();
            }
        });
        view = Utils.findRequiredView(source, R.id.monthButton, "field 'monthButton' and method 'subscribeMonth'");
        target.monthButton = Utils.castView(view, R.id.monthButton, "field 'monthButton'", LinearLayout.class);
        view7f0a0473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subscribeMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.annualButton, "field 'annualButton' and method 'subscribeAnnual'");
        target.annualButton = Utils.castView(view, R.id.annualButton, "field 'annualButton'", LinearLayout.class);
        view7f0a0093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subscribeAnnual();
            }
        });
        target.priceOnly = Utils.findRequiredViewAsType(source, R.id.price_only, "field 'priceOnly'", LinearLayout.class);
        target.priceOnlyTrial = Utils.findRequiredViewAsType(source, R.id.price_only_trial, "field 'priceOnlyTrial'", LinearLayout.class);
        target.switchLabeled = Utils.findRequiredViewAsType(source, R.id.switchLabeled, "field 'switchLabeled'", LinearLayout.class);
        // Both switch items call annualSwitchItemClicked with the clicked view as p0, so the view
        // passed is the only thing that distinguishes the two clicks.
        view = Utils.findRequiredView(source, R.id.annualSwitchItem, "field 'annualSwitchItem' and method 'annualSwitchItemClicked'");
        target.annualSwitchItem = Utils.castView(view, R.id.annualSwitchItem, "field 'annualSwitchItem'", RelativeLayout.class);
        view7f0a009c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.annualSwitchItemClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.monthSwitchItem, "field 'monthSwitchItem' and method 'annualSwitchItemClicked'");
        target.monthSwitchItem = Utils.castView(view, R.id.monthSwitchItem, "field 'monthSwitchItem'", TextView.class);
        view7f0a0476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.annualSwitchItemClicked(p0);
            }
        });
        target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discountTextView, "field 'discountTextView'", TextView.class);
        target.afterTrialPrice = Utils.findRequiredViewAsType(source, R.id.afterTrialPrice, "field 'afterTrialPrice'", TextView.class);
        target.afterTrialPeriod = Utils.findRequiredViewAsType(source, R.id.afterTrialPeriod, "field 'afterTrialPeriod'", TextView.class);
        // The close button has no field on the activity. It is looked up only to attach the
        // onClick listener, and its view is kept solely so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClick'");
        view7f0a0112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of clearing twice.
        PaymentActivityNewDesign target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned by the constructor is cleared, so the activity holds no view
        // references after unbind.
        target.tabLayout = null;
        target.tabHeader = null;
        target.featuresRecycler = null;
        target.monthButtonPrice = null;
        target.annualButtonPrice = null;
        target.annualPricePerMonth = null;
        target.annualPricePerMonthTextViewTrial = null;
        target.privacyPolicy = null;
        target.restoreTextView = null;
        target.currentSubscriptionLayout = null;
        target.subscriptionNameTextView = null;
        target.subscriptionTypeTextView = null;
        target.startTrialContainer = null;
        target.monthButton = null;
        target.annualButton = null;
        target.priceOnly = null;
        target.priceOnlyTrial = null;
        target.switchLabeled = null;
        target.annualSwitchItem = null;
        target.monthSwitchItem = null;
        target.discountTextView = null;
        target.afterTrialPrice = null;
        target.afterTrialPeriod = null;

        // Removing the listeners breaks the link from each view back to the activity. The kept
        // views are non-null here, because the constructor either sets all seven or throws before
        // the binding exists.
        view7f0a0598.setOnClickListener(null);
        view7f0a0598 = null;
        view7f0a0660.setOnClickListener(null);
        view7f0a0660 = null;
        view7f0a0473.setOnClickListener(null);
        view7f0a0473 = null;
        view7f0a0093.setOnClickListener(null);
        view7f0a0093 = null;
        view7f0a009c.setOnClickListener(null);
        view7f0a009c = null;
        view7f0a0476.setOnClickListener(null);
        view7f0a0476 = null;
        view7f0a0112.setOnClickListener(null);
        view7f0a0112 = null;
    }
}
