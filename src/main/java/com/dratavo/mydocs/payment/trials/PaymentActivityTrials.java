/*
 * Shows subscription plans in a two-page ViewPager toggled by a custom-drawn switch, and passes
 * purchases, restores and receipt tracking to a PaymentPresenter that reports back through the
 * PaymentView methods. The presenter is created in onCreate and given any plan arrays saved by
 * onSaveInstanceState. When it reports SKU details, showSkuDetails builds the pager adapter from
 * fresh yearly and monthly plan arrays, enables the subscribe buttons and shows the first annual
 * price. Switching pages copies the selected index, state and expansion from the old page's plan
 * fragment to the new one. The result returned to the caller depends on whether the stored user is
 * paid and on the request's permission key.
 */
package com.dratavo.mydocs.payment.trials;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.SkuDetails;
import com.dratavo.R;
import com.dratavo.common_uses.IntentUtils;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.databinding.ActivityPayment2TrialsBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.payment.PaymentPlan;
import com.dratavo.mydocs.view.PaymentView;

import java.util.Arrays;
import java.util.List;

import app.dialog3.CustomDialog;
import app.dialog3.DialogManager;
import app.dialog3.MessageDialog;
import app.mydocs.presenter.PaymentPresenter;
import app.prefs.UserPreferences;

import payment.PaymentPagerAdapter;

import payment.PaymentPlansFragment;

public class PaymentActivityTrials extends MyDocsBaseActivity implements PaymentView {

    private PaymentPresenter presenter;
    private ActivityPayment2TrialsBinding binding;
    private PaymentPagerAdapter plansAdapter;
    private boolean withTrial;

    /**
     * Kept in a field so that onDestroy can remove the same instance that showSkuDetails
     * registered.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only two pages are assumed, so the page that was left is whichever of 0 and 1 is not
            // the new position; selecting 1, for example, copies from page 0. Setting the switch
            // keeps its checked state in step with a swipe, and checked means page 1.
            swapPlanLabels(position == 1 ? 0 : 1, position);
            binding.switchLabeled.setChecked(position == 1);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        // Carries the selected plan and its state over to the page that became visible.
        private void swapPlanLabels(int oldPosition, int newPosition) {
            PaymentPlansFragment oldFragment = findPlanFragment(oldPosition);
            PaymentPlansFragment newFragment = findPlanFragment(newPosition);

            // The same index is used in both arrays, so both pages must hold their plans in the
            // same tier order. createYearlyPlans and createMonthlyPlans both use the order basic,
            // plus, premium.
            int selected = oldFragment.getSelectedIndex();

            PaymentPlan oldPlan = oldFragment.getPlans()[selected];
            PaymentPlan newPlan = newFragment.getPlans()[selected];

            newFragment.selectPlanAt(selected);
            newFragment.selectPosition(selected);
            // The flag and the copied state are set before notifyDataSetChanged so that the
            // refresh picks up the new values.
            newPlan.pendingAnimation = true;
            newPlan.setState(oldPlan.getState());
            newPlan.setExpanded(oldPlan.isExpanded());
            newFragment.getAdapter().notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayment2TrialsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        boolean withBanner = getIntent().getBooleanExtra("withBanner", false);
        UserInfo userInfo = UserPreferences.getInstance(this).getUserInfo();
        // Trial is assumed if either check passes. It must be set before the presenter is built
        // and before the plan arrays are created, because both use it to choose trial product ids.
        withTrial = userInfo.isWithTrial(this) || userInfo.isInNativeTrial();
        // Both subscribe buttons start disabled here and are enabled only once showSkuDetails
        // runs.
        updateSubscribeButtons();
        setupPlanSwitch();

        presenter = new PaymentPresenter(withTrial);
        presenter.attachView(this);
        presenter.endConnection();

        // Gives the presenter any plan arrays saved before recreation, ahead of fresh SKU details.
        restorePlans(savedInstanceState);

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.btnSubscribe.setOnClickListener(this::onSubscribeClicked);
        binding.btnSubscribeTrial.setOnClickListener(this::onSubscribeTrialClicked);
        binding.restoreTextView.setOnClickListener(this::onRestoreClicked);
        if (UserPreferences.getInstance(this).isApplePay()) {
            DialogManager.showAppleSubscriptionDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();

        if (pageChangeListener != null) {
            binding.viewpager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onClickPositive(Object sender, int code) {
        // 333311 is the request code of the billing load error dialog from showLoadError. Its
        // positive button opens the store listing before closing, and its negative button just
        // closes.
        if (code == 91) finish();
        if (code == 333311) {
            IntentUtils.openPlayStore(this, "com.dratavo", "");
            finish();
        }
    }

    @Override
    public void onNegativeClick(int code) {
        if (code == 333311) finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped while SKU details have not yet arrived, in which case restorePlans reads null
        // for both keys.
        if (plansAdapter != null) {
            outState.putParcelableArray("yearlyPlans", plansAdapter.getAnnualPlans());
            outState.putParcelableArray("monthlyPlans", plansAdapter.getMonthlyPlans());
        }
    }

    private Point getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size;
    }

    private PaymentPlan[] createMonthlyPlans() {
        PaymentPlan[] planArray = new PaymentPlan[3];
        planArray[0] = new PaymentPlan(withTrial ? "trial_basic_monthly_2" : "basic_monthly_2",
                1, false, R.array.basic_features, R.array.basic_plan_titles, R.string.basic_title);
        planArray[1] = new PaymentPlan(withTrial ? "trial_plus_monthly_2" : "plus_monthly_2",
                3, false, R.array.professional_features, R.array.plus_plan_titles, R.string.professional_title);
        planArray[2] = new PaymentPlan(withTrial ? "trial_premium_monthly_2" : "premium_monthly_2",
                5, false, R.array.business_features, R.array.premium_plan_titles, R.string.business_title);

        return planArray;
    }

    private PaymentPlan[] createYearlyPlans() {
        PaymentPlan[] planArray = new PaymentPlan[3];
        planArray[0] = new PaymentPlan(withTrial ? "trial_basic_yearly" : "basic_yearly",
                1, true, R.array.basic_features, R.array.basic_plan_titles, R.string.basic_title);
        planArray[1] = new PaymentPlan(withTrial ? "trial_plus_yearly" : "plus_yearly",
                3, true, R.array.professional_features, R.array.plus_plan_titles, R.string.professional_title);
        planArray[2] = new PaymentPlan(withTrial ? "trial_premium_yearly" : "premium_yearly",
                5, true, R.array.business_features, R.array.premium_plan_titles, R.string.business_title);

        return planArray;
    }

    private void setupPlanSwitch() {
        final int PAYMENT_ITEM_MARGIN = (int) getResources().getDimension(R.dimen.payment_item_rootview_padding);
        final int SWITCH_MARGIN = (int) getResources().getDimension(R.dimen.trials_item_margin);

        // screenWidth is half the width available to the switch: the item margin and the switch
        // margin are removed on both sides before halving.
        int screenWidth = getResources().getBoolean(R.bool.large_screen)
                ? (int) getResources().getDimension(R.dimen.payment_trials_switch_max_width) / 2
                : (getScreenSize().x - PAYMENT_ITEM_MARGIN * 2 - SWITCH_MARGIN * 2) / 2;
        int height = (int) (screenWidth / 5);
        // Example with screenWidth 360: height is 72, and 360/9 is integer-divided to 40 before
        // the division by 6.5 gives 6. The radius is 40, so the thumb is 354 by 72 and the
        // background 360 by 85.
        int thumbOffset = (int) (screenWidth / 9 / 6.5);
        int trackBorderRadius = screenWidth / 9;

        GradientDrawable thumb = new GradientDrawable();
        thumb.setSize(screenWidth - thumbOffset, height);
        thumb.setColor(ContextCompat.getColor(this, R.color.btn_red_nc));
        thumb.setCornerRadius(trackBorderRadius);

        binding.switchLabeled.setThumbDrawable(thumb);
        GradientDrawable track = new GradientDrawable();
        track.setCornerRadius(trackBorderRadius);
        track.setColor(ContextCompat.getColor(this, android.R.color.white));
        binding.switchLabeled.setTrackDrawable(track);

        GradientDrawable bg = new GradientDrawable();
        bg.setSize(screenWidth, (int) (height * 1.19));
        bg.setColor(ContextCompat.getColor(this, android.R.color.white));
        bg.setStroke((int) getResources().getDimension(R.dimen.payment_background_stroke),
                ContextCompat.getColor(this, R.color.payment_switch_stroke_color));
        bg.setCornerRadius(trackBorderRadius);
        binding.switchLabeled.setBackground(bg);

        // Unchecked shows the annual label and checked shows the monthly one, matching page 0 and
        // page 1 as set by onPlanSwitched.
        binding.switchLabeled.setTextOff(Html.fromHtml(getString(R.string.trials_annual)));
        binding.switchLabeled.setTextOn(Html.fromHtml(getString(R.string.trials_monthly)));

        binding.switchLabeled.setOnCheckedChangeListener((buttonView, isChecked) -> onPlanSwitched(buttonView, isChecked));
    }

    private boolean isSignNowRequest() {
        // True only when the permissionKey extra is present, non-empty and exactly SIGN_NOW.
        return getIntent().hasExtra("permissionKey")
                && !TextUtils.isEmpty(getIntent().getStringExtra("permissionKey"))
                && getIntent()
                .getStringExtra("permissionKey")
                .equals("SIGN_NOW");
    }

    private void onPlanSwitched(CompoundButton buttonView, boolean isChecked) {
        binding.viewpager.setCurrentItem(isChecked ? 1 : 0);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSubscribeClicked(View v) {
        subscribeSelectedPlan();
    }

    /**
     * The trial button and the regular button lead to the same purchase; updateSubscribeButtons
     * makes only one of them visible.
     */
    private void onSubscribeTrialClicked(View v) {
        subscribeSelectedPlan();
    }

    private void onRestoreClicked(View v) {
        presenter.restorePurchase();
    }

    private void restorePlans(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Parcelable[] yearlyPlans = savedInstanceState.getParcelableArray("yearlyPlans");
            Parcelable[] monthlyPlans = savedInstanceState.getParcelableArray("monthlyPlans");
            PaymentPlan[] yearly = yearlyPlans != null ?
                    Arrays.copyOf(yearlyPlans, yearlyPlans.length, PaymentPlan[].class) : null;
            PaymentPlan[] monthly = monthlyPlans != null ?
                    Arrays.copyOf(monthlyPlans, monthlyPlans.length, PaymentPlan[].class) : null;
            presenter.setProducts(monthly, yearly);
        }
    }

    private void subscribeSelectedPlan() {
        // Valid only after showSkuDetails has run, because findPlanFragment needs plansAdapter.
        int selected = findPlanFragment(binding.viewpager.getCurrentItem()).getSelectedIndex();
        PaymentPlan plan = findPlanFragment(binding.viewpager.getCurrentItem())
                .getPlans()[selected];
        presenter.startPurchase(plan.getPlanId(), this);
    }

    private PaymentPlansFragment findPlanFragment(int position) {
        // Fragments are found by the tag the adapter builds from the pager id and the page
        // position. If no fragment is registered under that tag, the result is null.
        return (PaymentPlansFragment) getSupportFragmentManager()
                .findFragmentByTag(plansAdapter.makeFragmentTag(binding.viewpager.getId(), position));
    }

    @Override
    public void onPurchaseCompleted() {
        // Disables both buttons again after a purchase; they stay disabled until showSkuDetails
        // runs again.
        updateSubscribeButtons();
    }

    private void updateSubscribeButtons() {
        binding.btnSubscribeTrial.setEnabled(false);
        binding.btnSubscribe.setEnabled(false);
        // Unlike withTrial, only isWithTrial decides which button is shown.
        if (UserPreferences.getInstance(this).getUserInfo().isWithTrial(this)) {
            binding.btnSubscribeTrial.setVisibility(View.VISIBLE);
            binding.btnSubscribe.setVisibility(View.GONE);
        } else {
            binding.btnSubscribeTrial.setVisibility(View.GONE);
            binding.btnSubscribe.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceiptVerified(boolean success, String message) {
        // success and message are not read; the currently selected plan is tracked in either case.
        int selected = findPlanFragment(binding.viewpager.getCurrentItem()).getSelectedIndex();
        PaymentPlan plan = findPlanFragment(binding.viewpager.getCurrentItem())
                .getPlans()[selected];
        presenter.trackSubscription(plan);
    }

    public void showPlanPrice(PaymentPlan plan) {
        // Example: an annual-capable plan with symbol $ and annual text 49.99 gives the arguments
        // $49.99 and YEAR.
        binding.moneyExplain.setText(getString(R.string.money_explain,
                plan.getCurrencySymbol() + (plan.isAnnualAvailable() ?
                        plan.getAnnualPriceText() : plan.getPriceText()),
                plan.isAnnualAvailable() ? "YEAR" : "MONTH"));
    }

    @Override
    public void showReceiptUsedByAnotherUser() {
        MessageDialog.newMessage(getString(R.string.receipt_used_by_another_user))
                .show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void showSubscriptionError(boolean visible) {
        binding.restoreTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        UserInfo userInfo = UserPreferences.getInstance(this).getUserInfo();
        // Only paid users can get RESULT_OK; everyone else leaves through finish with
        // RESULT_CANCELED.
        if (userInfo.isPaid) {
            if (isSignNowRequest()) {
                // A SIGN_NOW request from a paid user who is below premium returns
                // RESULT_CANCELED, with dialog arguments for the caller under
                // key_activity_cancel_reason_dialog_bundle.
                if (!userInfo.subscribtion.plan.equalsIgnoreCase("premium")) {
                    Intent intent = new Intent();
                    Bundle args = DialogManager.createCancelReasonArgs(getString(R.string.upgrade_to_premium_dialog_title),
                            getString(R.string.upgrade_to_premium_dialog_message));
                    intent.putExtra("key_activity_cancel_reason_dialog_bundle", args);
                    setResult(RESULT_CANCELED, intent);
                    // super.finish is called because this class's finish would overwrite the
                    // result with RESULT_CANCELED.
                    super.finish();
                    return;
                }
            }

            Intent intent = new Intent();
            if (getIntent().hasExtra("editorBundle")) {
                // Forwards the caller's editorBundle intent under EDITOR_ACTION when one was
                // supplied.
                intent.putExtra("EDITOR_ACTION", (Intent) getIntent().getParcelableExtra("editorBundle"));
            }
            setResult(RESULT_OK, intent);
            super.finish();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit through this method reports cancellation; close calls super.finish to keep
        // its own result.
        setResult(RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void showSkuDetails(List<SkuDetails> skuDetails) {
        // The plan arrays are rebuilt from the creator methods on each call, and the presenter
        // then receives the adapter's monthly and annual arrays.
        plansAdapter = new PaymentPagerAdapter(getSupportFragmentManager(),
                createYearlyPlans(), createMonthlyPlans(), skuDetails);
        binding.viewpager.setAdapter(plansAdapter);
        // The listener is added only here, after the adapter exists, because its handlers look up
        // plan fragments through plansAdapter.
        binding.viewpager.addOnPageChangeListener(pageChangeListener);
        presenter.setProducts(plansAdapter.getMonthlyPlans(), plansAdapter.getAnnualPlans());
        binding.btnSubscribe.setEnabled(true);
        binding.btnSubscribeTrial.setEnabled(true);
        // The price text starts from the first annual plan, whatever page is current.
        showPlanPrice(plansAdapter.getAnnualPlans()[0]);
    }

    @Override
    public void showLoadError() {
        // Request code 333311 ties this dialog to the handling in onClickPositive and
        // onNegativeClick.
        CustomDialog dialog = CustomDialog.newInstance(getString(R.string.cannot_open_billing_page),
                getString(R.string.cannot_open_billing_page_description),
                getString(R.string.go_to_play_store), getString(R.string.cancel),
                333311);
        DialogManager.showDialog(getSupportFragmentManager(), dialog, "CannotOpenBillingPage");
    }
}
