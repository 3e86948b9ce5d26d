/*
 * Runs a subscription paywall screen with one tab per plan tier, a monthly or annual choice and
 * purchase controls, and reports the outcome through the activity result. onCreate reads the
 * stored user info to set the paid and trial flags, loads parallel annual and monthly plan lists
 * plus header strings, and attaches a PaymentPresenter. When the presenter calls showSkuDetails,
 * the plans get store pricing, the tabs are built and purchasing is enabled. Every tab change goes
 * through tabSelectedListener, which redraws the tab styling, the header, the prices and the
 * feature list for the shared selectedTab index. A TrialBranch chosen from an intent extra then
 * rewrites the trial price texts, and finish picks RESULT_OK or RESULT_CANCELED from the saved
 * subscription.
 */
package com.ixvizo.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.tabs.TabLayout;
import com.dratavo.R;
import com.dratavo.common_uses.IntentUtils;
import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.databinding.ActivityPaymentNewDesignBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.payment.PaymentPlan;
import com.dratavo.mydocs.view.PaymentView;

import app.mydocs.presenter.PaymentPresenter;
import app.prefs.UserPreferences;
import app.dialog3.CustomDialog;
import app.dialog3.DialogManager;
import app.dialog3.MessageDialog;
import app.payment.FeaturesAdapter;
import app.payment.plans.PlanRepository;

import java.util.List;

public class PaymentActivityNewDesign extends MyDocsBaseActivity implements PaymentView {
    private ActivityPaymentNewDesignBinding binding;
    private PaymentPresenter presenter;
    /**
     * Store plans per tier, indexed by tab position; annualPlans and monthlyPlans are both read
     * with the same selectedTab index, so each list needs an entry for every tab.
     */
    private List<PaymentPlan> annualPlans;
    private List<PaymentPlan> monthlyPlans;
    /**
     * String resource ids for the floating header, one per tab, picked with selectedTab.
     */
    private List<Integer> headerTexts;
    /**
     * Tab selected when the tabs are first built; onCreate sets it to the last plan index.
     */
    private int lastTabIndex;
    /**
     * Position of the current tab, shared by the listener, the price helpers, the purchase methods
     * and onReceiptVerified.
     */
    private int selectedTab;
    private boolean withTrial;
    private boolean paid;
    /**
     * Value of the redesignBranchName extra, resolved to a TrialBranch on every layout refresh.
     */
    private String branchName;
    private FeaturesAdapter featuresAdapter;


    /**
     * Set on the two switch items: it consumes every touch event it receives and calls
     * performClick directly, so touches reach onSwitchClick through the click listeners from
     * setupClickListeners.
     */
    private View.OnTouchListener touchListener = (view, motionEvent) -> {
        view.performClick();
        return true;
    };

    /**
     * The one place a tab change is applied; setupTabs also calls onTabSelected directly so the
     * starting tab gets the same treatment. The helper steps only read selectedTab and the plan
     * lists, so selectedTab has to be stored first.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectedTab = tab.getPosition();
            updateTabBackgrounds();
            updateTabTextColors();
            updateTabHeader();
            updateHeaderBackground();
            updatePriceTexts();
            if (featuresAdapter != null) {
                featuresAdapter.setSelectedIndex(selectedTab);
            }
            // The discount label belongs to the trial layout, where switchLabeled is visible.
            if (binding.switchLabeled.getVisibility() == View.VISIBLE) {
                binding.discountTextView.setText(buildDiscountText());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        private void updateTabTextColors() {
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                // getTabAt or getCustomView can give null for a tab without the custom view; the
                // exception is logged and the remaining tabs are still coloured.
                try {
                    TextView planName = binding.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.planPrice);
                    planName.setTextColor(ContextCompat.getColor(PaymentActivityNewDesign.this, i == selectedTab ? R.color.p3_tab_text_selected_color : R.color.p3_tab_text_unselected_color));
                } catch (NullPointerException npe) {
                    Log.e("tabs text color", "" + npe.getMessage());
                }

            }
        }

        private void updateHeaderBackground() {
            // Holds the count minus one, the last index: with 3 tabs it is 2, so tab 0 gets the
            // left shape, tab 2 the right shape and tab 1 the middle shape; a single tab gives 0
            // and the single shape.
            int tabCount = binding.tabLayout.getTabCount() - 1;
            if (tabCount == 0) {
                binding.tabHeader.setBackgroundResource(R.drawable.payment_3_header_background_single);
            } else if (selectedTab == 0) {
                binding.tabHeader.setBackgroundResource(R.drawable.payment_3_header_background_left);

            } else if (selectedTab == tabCount) {
                binding.tabHeader.setBackgroundResource(R.drawable.payment_3_header_background_right);

            } else {
                binding.tabHeader.setBackgroundResource(R.drawable.payment_3_header_background_middle);

            }
        }

        private void updateTabHeader() {
            int screenWidth = readScreenSize().x;
            // Moves the header over the selected tab, shifted left by the extra width so it
            // overhangs its left neighbour. Example: 1080 px wide, 3 tabs, tab 1, extra width 8 px
            // gives 1080*1/3f - 8 = 352. Tab 0 stays at 0 because it has no left neighbour.
            if (selectedTab > 0) {
                binding.tabHeader.setTranslationX(Math.round(screenWidth * selectedTab / (float) binding.tabLayout.getTabCount() - getResources().getDimension(R.dimen.payment_tab_header_additional_width)));
            } else
                binding.tabHeader.setTranslationX(0);
            float tabSize = screenWidth / (float) binding.tabLayout.getTabCount();
            float additionalSize = getResources().getDimension(R.dimen.payment_tab_header_additional_width);
            // Middle tabs widen by the extra width on both sides, edge tabs on one side only: with
            // the numbers above a middle header is ceil(360 + 16) = 376 px and an edge header 368
            // px.
            int desiredSize = (int) Math.ceil(tabSize + (selectedTab != 0 && selectedTab != binding.tabLayout.getTabCount() - 1 ? 2 * additionalSize : additionalSize));

            binding.tabHeader.setWidth(desiredSize);
            // The header text index matches the tab, so headerTexts needs one entry per tab.
            binding.tabHeader.setText(headerTexts.get(selectedTab));
        }

        private void updateTabBackgrounds() {
            // Tabs next to the selection get side-specific shapes and the rest get a plain one.
            // Example with 4 tabs and tab 1 selected: tab 1 gets the selected shape, the first
            // loop covers no tab, the second loop covers tab 3, tab 0 gets the left variant and
            // tab 2 the right variant.
            setTabBackground(selectedTab, R.drawable.payment_3_tab_background_selected);

            for (int i = 0; i < selectedTab - 1; i++) {
                setTabBackground(i, R.drawable.payment_3_tab_background_unselected);
            }

            for (int i = selectedTab + 2; i < binding.tabLayout.getTabCount(); i++) {
                setTabBackground(i, R.drawable.payment_3_tab_background_unselected);
            }
            if (selectedTab - 1 >= 0) {
                setTabBackground(selectedTab - 1, R.drawable.payment_3_tab_background_unselected_left);
            }

            if (selectedTab + 1 < binding.tabLayout.getTabCount()) {
                setTabBackground(selectedTab + 1, R.drawable.payment_3_tab_background_unselected_right);
            }
        }

        private void updatePriceTexts() {
            binding.monthButtonPrice.setText(getString(R.string.p3_currency_price, String.valueOf(monthlyPlans.get(selectedTab).getPriceInUnits()), monthlyPlans.get(selectedTab).getCurrencySymbol()));
            binding.annualButtonPrice.setText(getString(R.string.p3_currency_price, String.valueOf(annualPlans.get(selectedTab).getPriceInUnits()), annualPlans.get(selectedTab).getCurrencySymbol()));
            binding.annualPricePerMonthTextView.setText(getString(R.string.p3_currency_price, annualPlans.get(selectedTab).getMonthlyPrice(), annualPlans.get(selectedTab).getCurrencySymbol()));
            binding.annualPricePerMonthTextViewTrial.setText(getString(R.string.p3_currency_price, annualPlans.get(selectedTab).getMonthlyPrice(), annualPlans.get(selectedTab).getCurrencySymbol()));
            // The selected switch picks which period's price feeds the after-trial text; with
            // neither selected the previous text stays.
            if (binding.monthSwitchItem.isSelected()) {
                binding.afterTrialPrice.setText(getString(R.string.after_trial_price,
                        monthlyPlans.get(selectedTab).getCurrencySymbol(),
                        monthlyPlans.get(selectedTab).getPriceInUnits()));
            } else if (binding.annualSwitchItem.isSelected()) {
                binding.afterTrialPrice.setText(getString(R.string.after_trial_price,
                        annualPlans.get(selectedTab).getCurrencySymbol(),
                        annualPlans.get(selectedTab).getPriceInUnits()));
            }
            // Runs last so the TrialBranch texts overwrite the generic ones set above.
            refreshLayout();
        }

        private void setTabBackground(int tabPosition, int background) {
            // Same null handling as the text colours: a missing tab or custom view is logged and
            // skipped.
            try {
                View item = binding.tabLayout.getTabAt(tabPosition).getCustomView();
                item.findViewById(R.id.title).setBackground(getDrawable(background));
            } catch (NullPointerException npe) {
                Log.e("tabs background", "" + npe.getMessage());
            }

        }
    };

    /**
     * Hands the trial price block to the branch named by the intent extra, passing the current
     * tab's plans and whether the annual switch is selected.
     */
    private void refreshLayout() {
        TrialBranch.fromUid(branchName).applyTrialLayout(PaymentActivityNewDesign.this, binding,
                getSelectedAnnualPlan(),
                getSelectedMonthlyPlan(),
                binding.annualSwitchItem.isSelected());
    }

    private String buildDiscountText() {
        if (monthlyPlans == null || annualPlans == null) {
            return "";
        }
        PaymentPlan annualPlan = getSelectedAnnualPlan();
        PaymentPlan monthlyPlan = getSelectedMonthlyPlan();
        // Savings of the annual plan against twelve monthly payments, as a rounded percentage.
        // Example: monthly 10,000,000 micros and annual 90,000,000 give 120,000,000 - 90,000,000 =
        // 30,000,000, and 30/120 * 100 rounds to 25, so the discount string is followed by 25%.
        float resultDiscountPrice = 12 * monthlyPlan.getPriceMicros() - annualPlan.getPriceMicros();
        float resultDiscount = Math.round(resultDiscountPrice / (12 * monthlyPlan.getPriceMicros()) * 100);
        return getString(R.string.p3_switch_discount, (int)resultDiscount) + "%";
    }

    private void onSwitchClick(View param) {
        // Exactly one switch ends up selected, chosen by comparing the clicked view's id, and then
        // the trial texts are refreshed for the new period.
        binding.annualSwitchItem.setSelected(param.getId() == R.id.annualSwitchItem);
        binding.monthSwitchItem.setSelected(param.getId() == R.id.monthSwitchItem);
        refreshLayout();
    }

    private PaymentPlan getSelectedAnnualPlan() {
        return annualPlans.get(selectedTab);
    }

    private PaymentPlan getSelectedMonthlyPlan() {
        return monthlyPlans.get(selectedTab);
    }

    /**
     * Display size in pixels, used for the tab header math and handed to FeaturesAdapter.
     */
    private Point readScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    private void setupFeaturesList() {
        Point size = readScreenSize();
        // The adapter gets the screen size and the paid flag; the tab listener later keeps it in
        // step through setSelectedIndex.
        featuresAdapter = new FeaturesAdapter(size, paid);
        binding.featuresRecycler.setAdapter(featuresAdapter);
        binding.featuresRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Takes the RecyclerView out of nested scrolling, so it doesn't scroll on its own inside
        // its parent.
        binding.featuresRecycler.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.payment_new_design_features_divider);
        // If the divider drawable can't be loaded, the decoration keeps its default divider.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        binding.featuresRecycler.addItemDecoration(dividerItemDecoration);
    }

    private void setupSwitches() {
        binding.monthSwitchItem.setOnTouchListener(touchListener);
        binding.annualSwitchItem.setOnTouchListener(touchListener);

        // Every call resets the choice to annual, including the call that comes through
        // onPurchaseCompleted.
        binding.monthSwitchItem.setSelected(false);
        binding.annualSwitchItem.setSelected(true);
    }

    private void setupTabs(List<PaymentPlan> annualPlans, List<PaymentPlan> monthlyPlans) {
        // Tabs are built only when the tab count doesn't already match the plan count, so a
        // repeated showSkuDetails doesn't add a second set.
        if (binding.tabLayout.getTabCount() != annualPlans.size()) {
            for (int i = 0; i < annualPlans.size(); i++) {
                TabLayout.Tab tab = binding.tabLayout.newTab();
                // Each tab shows the plan name and a 'from' price made of the monthly plan's
                // currency symbol and the annual plan's monthly price.
                View view = LayoutInflater.from(this).inflate(R.layout.payment_activity_new_design_tab_view, null);
                TextView planNameTextView = view.findViewById(R.id.planName);
                planNameTextView.setText((annualPlans.get(i).getNameResId()));

                TextView planPriceTextView = view.findViewById(R.id.planPrice);
                planPriceTextView.setText(getString(R.string.p3_from_t1_t2_per_month, monthlyPlans.get(i).getCurrencySymbol(), annualPlans.get(i).getMonthlyPrice()));
                tab.setCustomView(view);
                binding.tabLayout.addTab(tab);
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        binding.tabHeader.setVisibility(View.VISIBLE);
        // Starts on lastTabIndex, the last plan. The direct onTabSelected call below makes sure
        // the view is drawn even when select() finds that tab already selected, which TabLayout
        // reports as a reselection that this listener ignores.
        TabLayout.Tab initTab = binding.tabLayout.getTabAt(lastTabIndex);
        if (initTab != null) {
            initTab.select();
        }
        tabSelectedListener.onTabSelected(binding.tabLayout.getTabAt(lastTabIndex));
    }

    private void updateToolbarTitle() {
        if (withTrial) {
            // Shows the second part in bold orange. Example: a 12-character first part, a space
            // and a 4-character second part make a 17-character text, so the spans cover 13 to 17.
            String part2 = getString(R.string.p3_toolbar_title_trial_part2);
            String text = getString(R.string.p3_toolbar_title_trial_part1) + " " + part2;
            int startIndex = text.length() - part2.length();
            int endIndex = text.length();
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_orange)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.toolbarTitle.setText(spannable);
        } else {
            binding.toolbarTitle.setText(R.string.p3_toolbar_title);
        }
    }

    private boolean isSignNowRequest() {
        // True only when the permissionKey extra is present and equals SIGN_NOW; the empty check
        // keeps equals from being called on a null string.
        return getIntent().hasExtra("permissionKey")
                && !TextUtils.isEmpty(getIntent().getStringExtra("permissionKey"))
                && (getIntent().getStringExtra("permissionKey")
                .equals("SIGN_NOW"));
    }

    /**
     * Touches on the switches also arrive here, because touchListener forwards them as clicks.
     */
    private void setupClickListeners() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.restore.setOnClickListener(this::onRestoreClick);
        binding.startTrialContainer.setOnClickListener(this::onStartTrialClick);
        binding.monthSwitchItem.setOnClickListener(this::onSwitchClick);
        binding.annualSwitchItem.setOnClickListener(this::onSwitchClick);
        binding.annualButton.setOnClickListener(this::onAnnualButtonClick);
        binding.monthButton.setOnClickListener(this::onMonthButtonClick);
    }

    private void onCloseClick(View param) {
        close();
    }

    private void onRestoreClick(View param) {
        presenter.restorePurchase();
    }

    private void onStartTrialClick(View param) {
        purchaseTrial();
    }

    private void onAnnualButtonClick(View param) {
        purchaseAnnual();
    }

    private void onMonthButtonClick(View param) {
        purchaseMonthly();
    }

    private void updateSubscriptionInfo(UserInfo userInfo){
        if (userInfo.isPaid) {
            binding.currentSubscription.setVisibility(View.VISIBLE);
            binding.subscriptionNameTextView.setText(userInfo.subscribtion.plan);
            binding.subscriptionTypeTextView.setText(userInfo.subscribtion.type);
        } else {
            binding.currentSubscription.setVisibility(View.GONE);
        }
    }

    private void purchaseTrial() {
        // The trial container buys whichever period the switch shows; with neither selected,
        // nothing is bought.
        if (binding.monthSwitchItem.isSelected()) {
            presenter.startPurchase(monthlyPlans.get(selectedTab).getPlanId(), this);
        } else if (binding.annualSwitchItem.isSelected()) {
            presenter.startPurchase(annualPlans.get(selectedTab).getPlanId(), this);
        }

    }

    private void purchaseAnnual() {
        presenter.startPurchase(annualPlans.get(selectedTab).getPlanId(), this);
    }

    private void purchaseMonthly() {
        presenter.startPurchase(monthlyPlans.get(selectedTab).getPlanId(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentNewDesignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.payment_new_design_tab_background_color));
        // Purchase controls stay disabled until showSkuDetails fills in prices, so a plan
        // without SKU data cannot be bought.
        binding.monthButton.setEnabled(false);
        binding.annualButton.setEnabled(false);
        binding.startTrialContainer.setEnabled(false);

        // The paid and trial state is read once here and these fields don't change later; finish
        // reads the stored user info again.
        UserInfo userInfo = UserPreferences.getInstance(this).getUserInfo();
        paid = userInfo.isPaid;
        updateSubscriptionInfo(userInfo);
        // Either trial check turns on the trial layout, which shows the switches and the
        // start-trial container instead of separate buy buttons.
        withTrial = userInfo.isWithTrial(this) || userInfo.isInNativeTrial();
        updateTrialVisibility();
        updateToolbarTitle();

        // Only the size of planIds is used: it makes the last plan the starting tab.
        List<String> planIds = PlanRepository.planNames(paid);
        annualPlans = PlanRepository.yearlyPlans(paid, withTrial);
        monthlyPlans = PlanRepository.monthlyPlans(paid, withTrial);
        headerTexts = PlanRepository.badgeStrings(paid);
        this.lastTabIndex = planIds.size() - 1;

        // The presenter reports back through the PaymentView callbacks below, such as
        // showSkuDetails and onReceiptVerified.
        presenter = new PaymentPresenter(withTrial);
        presenter.attachView(this);
        presenter.endConnection();

        binding.privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // May be absent; TrialBranch.fromUid then falls back to FirstBranch.
        branchName = getIntent().getStringExtra("redesignBranchName");
        setupFeaturesList();
        setupClickListeners();

        if (UserPreferences.getInstance(this).isApplePay()) {
            DialogManager.showAppleSubscriptionDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and removes the tab listener when the activity goes away.
        presenter.detachView();
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onPurchaseCompleted() {
        // Re-applies the layout for withTrial, which also resets the switch to annual; withTrial
        // itself isn't recomputed.
        updateTrialVisibility();
    }

    private void updateTrialVisibility() {
        LinearLayout container = binding.startTrialContainer;
        LinearLayout priceOnly = binding.priceOnly;
        LinearLayout priceOnlyTrialContainer = binding.priceOnlyTrial;
        // With a trial and annual selected, priceOnly is reassigned to the trial container, so the
        // last line reveals priceOnlyTrial. Without a trial, the plain priceOnly block and both
        // buy buttons are shown.
        if (withTrial) {
            container.setVisibility(View.VISIBLE);
            binding.switchLabeled.setVisibility(View.VISIBLE);
            binding.annualButton.setVisibility(View.GONE);
            binding.monthButton.setVisibility(View.GONE);
            priceOnly.setVisibility(View.GONE);
            setupSwitches();
            if (binding.annualSwitchItem.isSelected()) {
                priceOnly = priceOnlyTrialContainer;
            } else if (binding.monthSwitchItem.isSelected()) {
                priceOnlyTrialContainer.setVisibility(View.GONE);
                return;
            } else {
                return;
            }
        } else {
            container.setVisibility(View.GONE);
            binding.switchLabeled.setVisibility(View.GONE);
            priceOnlyTrialContainer.setVisibility(View.GONE);
            binding.annualButton.setVisibility(View.VISIBLE);
            binding.monthButton.setVisibility(View.VISIBLE);
        }
        priceOnly.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceiptVerified(boolean withtrial, String sku) {
        // Only a SKU matching the current tab's monthly or annual plan is tracked; any other SKU
        // is ignored.
        if (monthlyPlans.get(selectedTab).getPlanId().equals(sku)) {
            presenter.trackSubscription(monthlyPlans.get(selectedTab));
        } else if (annualPlans.get(selectedTab).getPlanId().equals(sku)) {
            presenter.trackSubscription(annualPlans.get(selectedTab));
        }
    }

    @Override
    public void showLoadError() {
        // The id 333311 is how onClickPositive and onNegativeClick recognise this dialog's
        // buttons.
        final CustomDialog dialog = CustomDialog.newInstance(getString(R.string.cannot_open_billing_page), getString(R.string.cannot_open_billing_page_description), getString(R.string.go_to_play_store), getString(R.string.cancel), 333311);
        DialogManager.showDialog(getSupportFragmentManager(), dialog, "CannotOpenBillingPage");
    }

    @Override
    public void showReceiptUsedByAnotherUser() {
        DialogFragment dialog = MessageDialog.newMessage(getString(R.string.receipt_used_by_another_user));
        dialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void showSubscriptionError(boolean visible) {
        binding.restore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void finish() {
        // Reads the user info again instead of using the paid field, so a purchase made on this
        // screen counts. A paid user on a SIGN_NOW request whose plan isn't premium
        // (case-insensitive) still gets RESULT_CANCELED. Otherwise a paid user gets RESULT_OK,
        // with the editorBundle extra passed on under EDITOR_ACTION when the caller supplied one.
        // Unpaid users get RESULT_CANCELED.
        UserInfo userInfo = UserPreferences.getInstance(this).getUserInfo();
        if (userInfo.isPaid) {
            if (isSignNowRequest() && !userInfo.subscribtion.plan.equalsIgnoreCase("premium")) {
                setResult(RESULT_CANCELED);
                super.finish();
                return;
            }
            Intent intent;
            intent = new Intent();
            if (getIntent().hasExtra("editorBundle")) {
                Intent editorBundle = getIntent().getParcelableExtra("editorBundle");
                intent.putExtra("EDITOR_ACTION", editorBundle);
            }
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void onClickPositive(Object data, int id) {
        if (id == 91) {
            finish();
        }
        // Positive button of the billing error dialog: opens the store listing and then closes
        // this screen.
        if (id == 333311) {
            IntentUtils.openPlayStore(this, "com.dratavo", "");
            finish();
        }
    }

    @Override
    public void onNegativeClick(int id) {
        if(id == 333311) {
            finish();
        }
    }

    @Override
    public void showSkuDetails(List<SkuDetails> detailsList) {
        // Prices have to be applied before setupTabs, because the tab labels and the discount read
        // them.
        PlanRepository.applySkuDetails(annualPlans, detailsList);
        PlanRepository.applySkuDetails(monthlyPlans, detailsList);
        setupTabs(annualPlans, monthlyPlans);
        if (binding.switchLabeled.getVisibility() == View.VISIBLE) {
            binding.discountTextView.setText(buildDiscountText());
        }
        binding.monthButton.setEnabled(true);
        binding.annualButton.setEnabled(true);
        binding.startTrialContainer.setEnabled(true);
    }

    /**
     * Trial price layout for each experiment branch, matched by branch uid from
     * Experiment.PAYMENT_REDESIGN. refreshLayout picks one on each refresh, and its
     * applyTrialLayout overwrites texts set by updatePriceTexts.
     */
    private enum TrialBranch {
        FirstBranch(Experiment.PAYMENT_REDESIGN.branchesUids[1]) {
            @Override
            public void applyTrialLayout(Context context, ActivityPaymentNewDesignBinding binding, PaymentPlan annualPlan, PaymentPlan monthlyPlan, boolean isAnnualBranchSelected) {
                // Keeps afterTrialPrice for the price text, where the annual variant quotes both
                // the annual and the monthly price, and replaces the per-month trial line with the
                // cancel-anytime text.
                binding.buttonTrialTopText.setText(R.string.p3_trial_button_text_variant1);
                if (!isAnnualBranchSelected) {
                    binding.afterTrialPrice.setText(context.getString(R.string.p3_trial_price_monthly_text_variant1,
                            monthlyPlan.getCurrencySymbol() + monthlyPlan.getPriceInUnits()));
                } else {
                    binding.afterTrialPrice.setText(context.getString(R.string.p3_trial_price_annual_text_variant1,
                            annualPlan.getCurrencySymbol() + annualPlan.getPriceInUnits(),
                            monthlyPlan.getCurrencySymbol() + monthlyPlan.getPriceInUnits()));
                }
                binding.afterTrialPeriod.setVisibility(View.GONE);
                binding.afterTrialDivider.setVisibility(View.GONE);
                binding.annualPricePerMonth2TextViewTrial.setVisibility(View.GONE);
                binding.annualPricePerMonthTextViewTrial.setText(R.string.p3_cancel_anytime);
                binding.annualPricePerMonthTextViewTrial.setTextColor(ContextCompat.getColor(context, R.color.color_414141_newDesign));

            }
        },
        SecondBranch(Experiment.PAYMENT_REDESIGN.branchesUids[2]) {
            @Override
            public void applyTrialLayout(Context context, ActivityPaymentNewDesignBinding binding, PaymentPlan annualPlan, PaymentPlan monthlyPlan, boolean isAnnualBranchSelected) {
                binding.buttonTrialTopText.setText(R.string.p3_trial_button_text_variant2);
                // Hides the whole after-trial block and moves the price text into
                // annualPricePerMonthTextViewTrial, shown in orange.
                binding.afterTrialTextContainer.setVisibility(View.GONE);
                if (!isAnnualBranchSelected) {
                    binding.annualPricePerMonthTextViewTrial.setText(context.getString(R.string.p3_trial_price_monthly_text_variant2,
                            monthlyPlan.getCurrencySymbol() + monthlyPlan.getPriceInUnits()));
                } else {
                    binding.annualPricePerMonthTextViewTrial.setText(context.getString(R.string.p3_trial_price_annual_text_variant2,
                            annualPlan.getCurrencySymbol() + annualPlan.getPriceInUnits(),
                            monthlyPlan.getCurrencySymbol() + monthlyPlan.getPriceInUnits()));
                }
                binding.afterTrialPeriod.setVisibility(View.GONE);
                binding.afterTrialPrice.setVisibility(View.GONE);
                binding.afterTrialDivider.setVisibility(View.GONE);
                binding.annualPricePerMonth2TextViewTrial.setVisibility(View.GONE);
                binding.annualPricePerMonthTextViewTrial.setVisibility(View.VISIBLE);
                binding.annualPricePerMonthTextViewTrial.setTextColor(ContextCompat.getColor(context, R.color.text_color_orange));
            }
        };
        public String uid;

        TrialBranch(String uid) {
            this.uid = uid;
        }

        public abstract void applyTrialLayout(Context context, ActivityPaymentNewDesignBinding binding, PaymentPlan annualPlan, PaymentPlan monthlyPlan, boolean isAnnualBranchSelected);

        /**
         * Linear search by uid; a name that equals no uid, such as a missing extra, returns
         * FirstBranch.
         */
        public static TrialBranch fromUid(String uid) {
            TrialBranch[] typeValues = TrialBranch.values();
            for (TrialBranch value : typeValues) {
                if (value.uid.equals(uid)) {
                    return value;
                }
            }
            return FirstBranch;
        }
    }
}
