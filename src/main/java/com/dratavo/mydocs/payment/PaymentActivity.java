/*
 * Runs the subscription screen, showing yearly and monthly plan pages in a ViewPager with tabs and
 * starting a purchase for the plan selected on the current page. The pages are built only when
 * PaymentPresenter delivers product details through showSkuDetails, and both subscribe buttons
 * stay disabled until then. A page listener carries the plan index, state and expansion over to
 * the other page when the user switches tabs. Plan arrays survive recreation through saved
 * instance state. close() reports back to the caller with an editor intent, cancel-reason dialog
 * arguments or a plain cancellation, depending on paid status and the requested permission.
 */
package com.dratavo.mydocs.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dialog3.CustomDialog;
import app.dialog3.DialogManager;
import app.dialog3.MessageDialog;
import payment.ui.PlanFragment;
import payment.ui.PlansPagerAdapter;
import app.mydocs.presenter.PaymentPresenter;
import app.prefs.UserPreferences;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.tabs.TabLayout;
import com.ixvizo.payment.PaymentActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.IntentUtils;
import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.databinding.ActivityPayment2Binding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.payment.trials.PaymentActivityTrials;
import com.dratavo.mydocs.view.PaymentView;

import java.util.Arrays;
import java.util.List;

public class PaymentActivity extends MyDocsBaseActivity implements PaymentView {
    private ActivityPayment2Binding binding;

    private PaymentPresenter presenter;

    private PlansPagerAdapter pagerAdapter;

    /**
     * Set in onCreate before any plan is built; it decides whether trial product ids are used.
     */
    private boolean isTrialUser;
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;

    public static Intent createIntent(Context context, Intent editorIntent, Bundle extras) {
        return createIntentForBranch(context, editorIntent,extras, null);
    }

    /**
     * When a branch is given and differs from the first redesign branch, the redesigned screen
     * opens with the branch name. Otherwise the trials screen is used for unpaid users with no
     * closed subscription who may see the native trial banner, and this screen for everyone else;
     * for example a null branch with a paid user gives PaymentActivity.
     */
    public static Intent createIntentForBranch(Context context, Intent editorIntent, Bundle extras, String branchName) {
        final UserInfo userInfo = UserPreferences.getInstance(context).getUserInfo();

        boolean shouldShowTrials = !userInfo.isPaid && !userInfo.subscribtion.hasClosedSubscription && userInfo.canShowNativeTrialBanner(context);

        Intent intent;
        if(branchName != null && !branchName.equals(Experiment.PAYMENT_REDESIGN.branchesUids[0])) {
            intent = AppUtils.createActivityIntent(context, PaymentActivityNewDesign.class);
            intent.putExtra("redesignBranchName", branchName);
        } else {
            intent = AppUtils.createActivityIntent(context, shouldShowTrials ? PaymentActivityTrials.class : PaymentActivity.class);
        }

        // The editor intent travels as a Parcelable extra and is handed back as EDITOR_ACTION by
        // close().
        if (editorIntent != null) {
            intent.putExtra("editorBundle", editorIntent);
        }

        if (extras != null) {
            if (!TextUtils.isEmpty(extras.getString("permissionKey"))) {
                intent.putExtra("permissionKey", extras.getString("permissionKey"));
            }
            // Copied whenever extras exist; Bundle.getInt yields 0 when the key is missing, so an
            // absent choice becomes index 0.
            intent.putExtra("selected_payment_plan", extras.getInt("selected_payment_plan"));
        }
        return intent;
    }

    /**
     * Builds basic, professional and business in that fixed order, with trial ids when isTrialUser
     * is set. createYearlyPlans uses the same order, so a plan index means the same tier on both
     * pages.
     */
    private PaymentPlan[] createMonthlyPlans() {
        PaymentPlan basic = new PaymentPlan(isTrialUser ? "trial_basic_monthly_2" : "basic_monthly_2", 1,
                false, R.array.basic_features, R.array.basic_plan_titles, R.string.basic_title);
        PaymentPlan professional = new PaymentPlan(isTrialUser ? "trial_plus_monthly_2" : "plus_monthly_2", 3,
                false, R.array.professional_features, R.array.plus_plan_titles, R.string.professional_title);
        PaymentPlan business = new PaymentPlan(isTrialUser ? "trial_premium_monthly_2" : "premium_monthly_2", 5,
                false, R.array.business_features, R.array.premium_plan_titles, R.string.business_title);

        return new PaymentPlan[]{basic, professional, business};
    }

    /**
     * Finds the page fragment by the tag the pager adapter derives from the ViewPager id and the
     * page number. FragmentManager returns null when that page's fragment is not attached.
     */
    private PlanFragment getPlanFragment(final int page){
        int viewId = binding.viewpager.getId();
        String planFragmentTag = pagerAdapter.makeFragmentTag(viewId,page);
        return (PlanFragment) getSupportFragmentManager().findFragmentByTag(planFragmentTag);
    }


    /**
     * Same layout as createMonthlyPlans, but with yearly ids and the third argument set to true.
     */
    private PaymentPlan[] createYearlyPlans() {
        PaymentPlan basic = new PaymentPlan(isTrialUser ? "trial_basic_yearly" : "basic_yearly", 1,
                true, R.array.basic_features, R.array.basic_plan_titles, R.string.basic_title);
        PaymentPlan professional = new PaymentPlan(isTrialUser ? "trial_plus_yearly" : "plus_yearly", 3,
                true, R.array.professional_features, R.array.plus_plan_titles, R.string.professional_title);
        PaymentPlan business = new PaymentPlan(isTrialUser ? "trial_premium_yearly" : "premium_yearly", 5,
                true, R.array.business_features, R.array.premium_plan_titles, R.string.business_title);

        return new PaymentPlan[]{basic, professional, business};
    }

    /**
     * Creates the page listener that carries the selected plan over to the newly shown page
     * and then updates the tabs.
     */
    private void setupPageListener() {
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout) {
            private void updateTabTypeface(int newPosition, int oldPosition) {
                View newTabView = binding.tabLayout.getTabAt(newPosition).getCustomView();
                View oldTabView = binding.tabLayout.getTabAt(oldPosition).getCustomView();

                TextView newTabText = newTabView.findViewById(R.id.titleTextView);
                TextView oldTabText = oldTabView.findViewById(R.id.titleTextView);

                newTabText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                oldTabText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            }
            // Carries the index selected on the old page over to the new one. It then copies that
            // plan's state and expanded flag and marks the plan for a pending animation before
            // redrawing the list. Both plan arrays must share order and length for the index to be
            // valid.
            private void syncPlanSelection(int oldPosition, int newPosition) {
                PlanFragment oldPlanFragment = getPlanFragment(oldPosition);
                PlanFragment newPlanFragment = getPlanFragment(newPosition);

                int newPositionInRecyclerView = oldPlanFragment.getSelectedIndex();
                PaymentPlan oldPlan = oldPlanFragment.getPlans()[newPositionInRecyclerView];
                PaymentPlan newPlan = newPlanFragment.getPlans()[newPositionInRecyclerView];

                newPlanFragment.onPlanClicked(newPositionInRecyclerView);
                newPlanFragment.selectPosition(newPositionInRecyclerView);

                newPlan.pendingAnimation = true;
                newPlan.setState(oldPlan.getState());
                newPlan.setExpanded(oldPlan.isExpanded());

                newPlanFragment.getPlanAdapter().notifyDataSetChanged();
            }

            /**
             * Copies the selected plan from the previous page and highlights the selected tab.
             * @param position the current index of the selected page
             */
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
               // Only two pages exist, so the other page is the old one: selecting 1 gives old 0,
               // and selecting 0 gives old 1.
               int oldPosition = position == 1 ? 0 : 1;
               syncPlanSelection(oldPosition, position);
               // Selection is synced before the tab fonts change; the new tab gets the medium face
               // while the old one goes back to regular.
               updateTabTypeface(position, oldPosition);
            }
        };
    }

    private void onSubscribeClick(View v) {
        subscribeSelectedPlan();
    }

    /**
     * The trial button starts the same purchase path as the regular one; the trial difference lies
     * only in the plan ids built for isTrialUser.
     */
    private void onSubscribeTrialClick(View v) {
        subscribeSelectedPlan();
    }

    @Override
    public void onPurchaseCompleted() {
        // After a purchase both buttons are disabled again until product details are shown anew.
        updateSubscribeButtons();
    }

    private void updateSubscribeButtons() {
        // Both buttons stay disabled until product details arrive in showSkuDetails; only
        // visibility depends on trial status here.
        binding.btnSubscribeTrial.setEnabled(false);
        binding.btnSubscribe.setEnabled(false);
        if(UserPreferences.getInstance(this).getUserInfo().isWithTrial(this)) {
            binding.btnSubscribeTrial.setVisibility(View.VISIBLE);
            binding.btnSubscribe.setVisibility(View.GONE);
        } else {
            binding.btnSubscribeTrial.setVisibility(View.GONE);
            binding.btnSubscribe.setVisibility(View.VISIBLE);
        }
    }

    private void onRestoreClick(View view) {
        presenter.restorePurchase();
    }

    private void subscribeSelectedPlan() {
        // Uses the selected index of the page currently shown, so the visible tab decides which
        // plan id is bought.
        final int planIndex = getPlanFragment(binding.viewpager.getCurrentItem()).getSelectedIndex();
        PaymentPlan selectedPlan = getPlanFragment(binding.viewpager.getCurrentItem()).getPlans()[planIndex];
        presenter.startPurchase(selectedPlan.getPlanId(), this);
    }

    @Override
    public void onReceiptVerified(boolean newSubscription, String oldPlanId) {
        final int planIndex = getPlanFragment(binding.viewpager.getCurrentItem()).getSelectedIndex();
        PaymentPlan selectedPlan = getPlanFragment(binding.viewpager.getCurrentItem()).getPlans()[planIndex];
        // Reads the selected plan from the current page, the same lookup subscribeSelectedPlan
        // uses, and passes it to the presenter for tracking.
        presenter.trackSubscription(selectedPlan);
    }

    @Override
    public void showReceiptUsedByAnotherUser() {
        DialogFragment dialog = MessageDialog.newMessage(getString(R.string.receipt_used_by_another_user));
        dialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void showSubscriptionError(boolean visible) {
        binding.restoreTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * True only when the permissionKey extra is present, non-empty and equal to SIGN_NOW.
     */
    private boolean hasSignNowPermission() {
        return getIntent().hasExtra("permissionKey") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("permissionKey")) &&
                getIntent().getStringExtra("permissionKey")
                        .equals("SIGN_NOW");
    }

    @Override
    public void close() {
        final UserInfo userInfo = UserPreferences.getInstance(this).getUserInfo();
        // Paid users asking for SIGN_NOW without a premium plan get RESULT_CANCELED with
        // cancel-reason dialog arguments. Other paid users get RESULT_OK, carrying the editor
        // intent if one was passed. Unpaid users fall through to finish(), which cancels.
        if (userInfo.isPaid) {
            if (hasSignNowPermission() && !userInfo.subscribtion.plan.equalsIgnoreCase("premium")) {
                Intent intent = new Intent();
                intent.putExtra("key_activity_cancel_reason_dialog_bundle",
                        DialogManager.createCancelReasonArgs(
                                getString(R.string.upgrade_to_premium_dialog_title),
                                getString(R.string.upgrade_to_premium_dialog_message)));
                setResult(RESULT_CANCELED, intent);
                // super.finish() is called directly because this class's finish() would overwrite
                // the result with RESULT_CANCELED.
                super.finish();
            } else {
                Intent intent = new Intent();
                if (getIntent().hasExtra("editorBundle")) {
                    Intent editorIntent = getIntent().getParcelableExtra("editorBundle");
                    intent.putExtra("EDITOR_ACTION", editorIntent);
                }
                setResult(RESULT_OK, intent);
                super.finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_CANCELED);
        super.finish();
    }

    /**
     * Shows a dialog that offers to open the store page when the billing page cannot be opened.
     */
    @Override
    public void showLoadError() {
        // Identifier 333311 links this dialog to onClickPositive, which opens the store listing,
        // and to onNegativeClick, which closes the screen.
        CustomDialog dialog = CustomDialog.newInstance(getString(R.string.cannot_open_billing_page), getString(R.string.cannot_open_billing_page_description),
                getString(R.string.go_to_play_store), getString(R.string.cancel), 333311);
        DialogManager.showDialog(getSupportFragmentManager(), dialog, "CannotOpenBillingPage");
    }

    /**
     * Restores both plan arrays from saved state and passes them to the presenter. Either array
     * may be null when absent, and nothing happens on a fresh start where state is null.
     */
    private void onRestorePlans(Bundle state) {
        PaymentPlan[] yearly = null;
        PaymentPlan[] monthly = null;
        if(state != null) {
            Parcelable[] parcelables = state.getParcelableArray("yearlyPlans");
            if( parcelables != null )
                yearly = Arrays.copyOf(parcelables, parcelables.length, PaymentPlan[].class);
            parcelables = state.getParcelableArray("monthlyPlans");
            if( parcelables != null )
                monthly = Arrays.copyOf(parcelables, parcelables.length, PaymentPlan[].class);
            presenter.setProducts(monthly, yearly);
        }
    }

    @Override
    public void showSkuDetails(List<SkuDetails> skuDetails) {
        // The adapter takes the yearly plans first and the monthly plans second, both freshly
        // built with the current isTrialUser.
        pagerAdapter = new PlansPagerAdapter(getSupportFragmentManager(), createYearlyPlans(), createMonthlyPlans(), skuDetails);

        binding.viewpager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        // pageChangeListener was created in onCreate by setupPageListener before any product
        // details could arrive.
        binding.viewpager.addOnPageChangeListener(pageChangeListener);

        for(int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabLayout = binding.tabLayout.getTabAt(i);
            // Clear the current custom view before setting the adapter's tab view
            tabLayout.setCustomView(null);
            tabLayout.setCustomView(pagerAdapter.createTabView(this, i));
        }
        presenter.setProducts(pagerAdapter.getMonthlyPlans(), pagerAdapter.getAnnualPlans());
        binding.btnSubscribe.setEnabled(true);
        binding.btnSubscribeTrial.setEnabled(true);
        // Applies the plan index passed through createIntentForBranch to both pages, defaulting to
        // 0.
        selectPlan(getIntent().getIntExtra("selected_payment_plan", 0));
    }

    private void selectPlan(int selectedPlanIndex) {
        // Sets the same index on both pages so switching tabs starts from a matching selection.
        getPlanFragment(0).selectPosition(selectedPlanIndex);
        getPlanFragment(1).selectPosition(selectedPlanIndex);
    }

    @Override
    public void onClickPositive(Object tag, int identifier) {
        // Identifier 91 simply closes the screen; 333311 comes from showLoadError and opens the
        // store listing before closing.
        if (identifier == 91) {
            finish();
        }
        if (identifier == 333311) {
            IntentUtils.openPlayStore(PaymentActivity.this, "com.dratavo", "");
            finish();
        }
    }

    private void setupClickListeners() {
        binding.restoreTextView.setOnClickListener(this::onRestoreClick);
        binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);
        binding.btnSubscribeTrial.setOnClickListener(this::onSubscribeTrialClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPayment2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupPageListener();

        UserInfo userInfo = UserPreferences.getInstance(this).getUserInfo();
        // Either an account trial or a native trial counts, and the flag must be set before the
        // presenter and plans are created.
        isTrialUser = userInfo.isWithTrial(this) || userInfo.isInNativeTrial();

        updateSubscribeButtons();

        presenter = new PaymentPresenter(isTrialUser);
        presenter.attachView(this);

        presenter.endConnection();
        // On recreation, plan arrays saved by onSaveInstanceState are handed back to the
        // presenter.
        onRestorePlans(savedInstanceState);
        setupClickListeners();

        if (UserPreferences.getInstance(this).isApplePay()) {
            DialogManager.showAppleSubscriptionDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();

        // The listener is removed from the ViewPager so it stops referring to this activity's
        // views.
        if (pageChangeListener != null) {
            binding.viewpager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Closes the activity when the billing error dialog is declined.
     */
    @Override
    public void onNegativeClick(int identifier) {
        if (identifier == 333311) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Plans exist only after showSkuDetails has built the adapter; before that nothing is
        // saved, and onRestorePlans finds no arrays.
        if(pagerAdapter != null){
            outState.putParcelableArray("yearlyPlans", pagerAdapter.getAnnualPlans());
            outState.putParcelableArray("monthlyPlans", pagerAdapter.getMonthlyPlans());
        }
    }
}
