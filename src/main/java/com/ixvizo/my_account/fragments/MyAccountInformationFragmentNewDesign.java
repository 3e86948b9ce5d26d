/*
 * Fills the account information screen from two view-model streams: a two-entry dashboard array
 * for the registration and last-login dates, and a pair of user info and a store SKU string.
 * onViewCreated binds the layout, starts the view model with the host activity and subscribes to
 * both streams, and each emission rewrites the bound fields. The user-info handler fills the ID,
 * internal email and inbound fax, then picks one of three subscription layouts (paid, trial or
 * free). When a SKU is present, it then puts a store-management action on the subscription type
 * field. The copy, upgrade and manage actions each log an event through the view model.
 */
package com.ixvizo.my_account.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.DrataVoApplication;
import com.ixvizo.base.ActivityBaseNewDesign;
import com.ixvizo.base.ScreenViewModel;
import com.ixvizo.base.BaseViewModelFragment;
import com.ixvizo.my_account.AccountRepository;
import com.ixvizo.my_account.MyAccountNavigator;
import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.databinding.FragmentMyAccountInformationNewDesignBinding;

import kotlin.Pair;

import app.dialog2.FormatUtilsKt;

import torvalin.TorvaLinKt;

import java.util.Locale;

/**
 * Fragment with user information contents section on My Account screen.
 * Fragment with registration date and last login section contents on My Account screen.
 */
public final class MyAccountInformationFragmentNewDesign extends BaseViewModelFragment<MyAccountInformationViewModelNewDesign> {

    /**
     * Set in onViewCreated and read by every section method, which works because those methods
     * only run from the subscriptions registered after the binding is assigned.
     */
    private FragmentMyAccountInformationNewDesignBinding binding;

    @Override
    public int layoutId() {
        return R.layout.fragment_my_account_information_new_design;
    }

    /**
     * Returns a new repository on each call, built from the application-wide API helper and user
     * preferences.
     */
    @Override
    public Object getModel() {
        AccountRepository repository = new AccountRepository(
                DrataVoApplication.appComponent.getApiHelper(),
                DrataVoApplication.appComponent.getUserPreferences()
        );

        return repository;
    }

    @Override
    protected boolean isViewModelShared() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards each resume to the view model after the fragment's own resume handling has run.
        getViewModel().onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before the subscriptions below, because their callbacks write
        // into it.
        binding = FragmentMyAccountInformationNewDesignBinding.bind(view);
        // Starts the view model with the host activity before either stream is observed.
        getViewModel().onCreate(requireActivity());

        binding.toolbar.setNavigationOnClickListener(v -> {
            requireActivity().onBackPressed();
        });

        // A null value hides both date fields. Otherwise index 0 fills the registration date and
        // index 1 the last login, so a non-null array needs at least two entries.
        subscribeToLifecycle(getViewModel().getUserDashboard(), ss -> {
            if (ss == null) {
                InputNewDesign userRegistrationDateField = binding.userRegistrationDateField;
                MyAccountNavigator.hideField(userRegistrationDateField);

                InputNewDesign userLastLoginField = binding.userLastLoginField;
                MyAccountNavigator.hideField(userLastLoginField);
            } else {
                InputNewDesign userRegistrationDateField = binding.userRegistrationDateField;
                TorvaLinKt.setEditTextValue(userRegistrationDateField, ss[0]);

                InputNewDesign userLastLoginField = binding.userLastLoginField;
                TorvaLinKt.setEditTextValue(userLastLoginField, ss[1]);
            }
        });

        // Each emission pairs user info with a store SKU. The ID field is filled first, then the
        // email, fax and subscription sections in that order, and the SKU is handled last inside
        // subscriptionSection.
        subscribeToLifecycle(getViewModel().getUserInfoAndSku(), it -> {
            InputNewDesign userId = binding.userIdField;
            TorvaLinKt.setEditTextValue(userId, it.getFirst().id);

            internalEmailSection(it.getFirst());
            inboundFaxSection(it.getFirst());
            subscriptionSection(it);
        });
    }

    private void internalEmailSection(UserInfo userInfo) {
        InputNewDesign field = binding.userInternalEmailField;
        TorvaLinKt.setEditTextValue(field, userInfo.internalEmail);

        // The listener captures the userInfo of this emission, so a click copies the email shown
        // when the listener was set. A later emission installs a new listener through the same
        // call.
        View.OnClickListener listener = v -> {
            String internalEmail = userInfo.internalEmail;
            FragmentActivity activity = requireActivity();
            MyAccountNavigator.copyToClipboard(internalEmail, activity);

            ScreenViewModel.ScreenViewModelDefaults.trackEvent(getViewModel(), "ma_acc_info_copy_email", null, 2, null);
        };
        MyAccountNavigator.setUnderlinedClickListener(field, listener);
    }

    private void inboundFaxSection(UserInfo userInfo) {
        InputNewDesign field = binding.userFaxField;

        // Null and empty fax numbers are treated alike: the field is hidden and no copy action is
        // attached.
        boolean isFaxEmpty = userInfo.inboundFax == null || userInfo.inboundFax.length() == 0;

        if (isFaxEmpty) {
            MyAccountNavigator.hideField(field);
        } else {
            MyAccountNavigator.showField(field);
            FormatUtilsKt.setPhoneNumber(field, userInfo.inboundFax);

            View.OnClickListener listener = v -> {
                String inboundFax = userInfo.inboundFax;
                FragmentActivity activity = requireActivity();

                MyAccountNavigator.copyToClipboard(inboundFax, activity);

                ScreenViewModel.ScreenViewModelDefaults.trackEvent(getViewModel(), "ma_acc_info_copy_fax", null, 2, null);
            };

            SpannableString underlined = new SpannableString(getString(R.string.copy_text_underline_new_design));
            // Underlines the whole copy label. SPAN_EXCLUSIVE_INCLUSIVE means that text appended
            // at the end would also be underlined.
            underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            CharSequence copyText = underlined;

            MyAccountNavigator.setLinkText(field, listener, copyText);
        }
    }

    /**
     * Chooses among three layouts. An expired trial goes to the free case without reading the
     * plan, and so does a plan containing "free" in any letter case. For example, plan "Free
     * Basic" lowercases to "free basic", matches, and shows the free layout. Plan "Pro" goes to
     * the trial layout when the user has any trial, and otherwise to the simple paid layout.
     */
    private void subscriptionSection(Pair<? extends UserInfo, String> it) {
        UserInfo userInfo = it.getFirst();
        boolean trialHasExpired = userInfo.isTrialExpired();
        boolean isFreeUser = false;
        if (!trialHasExpired) {
            String plan = userInfo.subscribtion.plan;
            // Locale.ROOT keeps lowercasing independent of the device language, so locale rules
            // such as the Turkish dotted and dotless i cannot change the match on "free".
            String planLowerCase = plan.toLowerCase(Locale.ROOT);
            isFreeUser = kotlin.text.StringsKt.contains(planLowerCase, "free", false);
        }

        if (!trialHasExpired && !isFreeUser) {
            if (userInfo.hasAnyTrial()) {
                trialSubscriptionCaseUI(userInfo);
            } else {
                simpleSubscriptionCaseUI(userInfo);
            }
        } else {
            freeUserCaseUI();
        }

        // Runs after the layout choice so that a non-empty SKU replaces the click action and
        // action text set above with the store-management ones. A null or empty SKU leaves the
        // chosen layout as it is.
        CharSequence sku = it.getSecond();
        boolean hasGooglePlaySubscription = !(sku == null || sku.length() == 0);
        if (hasGooglePlaySubscription) {
            managePlayStoreSubscriptionCaseUI(it.getSecond());
        }
    }

    /**
     * Paid layout: an underlined upgrade action that logs an event and launches payment, the plan
     * label, and the subscription date, renewal date and price fields. Each of those three fields
     * is hidden when its source value is null or empty.
     */
    private void simpleSubscriptionCaseUI(UserInfo userInfo) {
        InputNewDesign userSubscriptionTypeField = binding.userSubscriptionTypeField;
        TextView actionView = MyAccountNavigator.getFieldTextView(userSubscriptionTypeField);

        SpannableString upgradeText = new SpannableString(getString(R.string.upgrade));
        upgradeText.setSpan(new UnderlineSpan(), 0, upgradeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        actionView.setText(upgradeText);

        MyAccountNavigator.setUnderlinedClickListener(userSubscriptionTypeField, v -> {
            ScreenViewModel.ScreenViewModelDefaults.trackEvent(getViewModel(), "ma_acc_info_manage_subscr", null, 2, null);
            ((ActivityBaseNewDesign) requireActivity()).launchPayment();
        });

        // Plans outside the branch below get the type appended after a space. For example, plan
        // "Pro" with type "Monthly" gives "Pro Monthly", and a null type gives "Pro " with a
        // trailing space.
        String subscriptionType = "";
        if (userInfo.isAirSlateCloudPlan()) {
            subscriptionType = userInfo.subscribtion.plan; // no type info for AirSlate plans
        } else {
            subscriptionType = userInfo.subscribtion.plan + " " + (userInfo.subscribtion.type == null
                    ? ""
                    : userInfo.subscribtion.type);
        }
        TorvaLinKt.setEditTextValue(userSubscriptionTypeField, subscriptionType);
        TorvaLinKt.setTitleRes(userSubscriptionTypeField, R.string.my_account_user_subscription_type_field_title_new_design);

        // Applied after the field is filled. managePlayStoreSubscriptionCaseUI may later set this
        // same field visible directly.
        MyAccountNavigator.setFieldVisibilityByPlan(userSubscriptionTypeField, userInfo);

        // subscription date...
        InputNewDesign userSubscriptionDateField = binding.userSubscriptionDateField;

        boolean isSubscribtionCreatedEmpty = userInfo.subscribtion.created == null || userInfo.subscribtion.created.length() == 0;

        if (isSubscribtionCreatedEmpty) {
            MyAccountNavigator.hideField(userSubscriptionDateField);
        } else {
            MyAccountNavigator.showField(userSubscriptionDateField);
            String subscribtionCreated = userInfo.subscribtion.created;
            // Only the presence check happens here; the raw created value goes through formatDate
            // before it is displayed.
            TorvaLinKt.setEditTextValue(userSubscriptionDateField, FormatUtilsKt.formatDate(subscribtionCreated));
            TorvaLinKt.setTitleRes(userSubscriptionDateField, R.string.my_account_user_subscription_date_title_new_design);
        }

        // renewal date...
        InputNewDesign userRenewalDateField = binding.userRenewalDateField;
        boolean isSubscribtionExpiresEmpty = userInfo.subscribtion.expires == null || userInfo.subscribtion.expires.length() == 0;
        if (isSubscribtionExpiresEmpty) {
            MyAccountNavigator.hideField(userRenewalDateField);
        } else {
            MyAccountNavigator.showField(userRenewalDateField);
            String renewalDatePropValue = userInfo.subscribtion.expires;
            TorvaLinKt.setEditTextValue(userRenewalDateField, FormatUtilsKt.formatDate(renewalDatePropValue));
            TorvaLinKt.setTitleRes(userRenewalDateField, R.string.my_account_user_renewal_date_title_new_design);
        }

        // plan price...
        InputNewDesign userPlanPriceField = binding.userPlanPriceField;

        boolean priceFieldShouldBeHidden;

        // The price is hidden for a null, empty or zero amount. For example, "0.00" parses to 0f
        // and hides the field, while "9.99" with currency "USD" shows "9.99 USD". Text that is not
        // a number makes parseFloat throw NumberFormatException, and this method does not catch
        // it.
        boolean isAmountEmpty = userInfo.subscribtion.purchaseAmount == null || userInfo.subscribtion.purchaseAmount.length() == 0;
        if (isAmountEmpty) {
            priceFieldShouldBeHidden = true;
        } else {
            String purchaseAmount = userInfo.subscribtion.purchaseAmount;
            priceFieldShouldBeHidden = Float.parseFloat(purchaseAmount) == 0f;
        }

        if (priceFieldShouldBeHidden) {
            MyAccountNavigator.hideField(userPlanPriceField);
        } else {
            MyAccountNavigator.showField(userPlanPriceField);
            TorvaLinKt.setEditTextValue(userPlanPriceField, userInfo.subscribtion.purchaseAmount + " " + userInfo.subscribtion.currency);
            TorvaLinKt.setTitleRes(userPlanPriceField, R.string.my_account_user_plan_price_title_new_design);
        }
    }

    /**
     * Trial layout: the same upgrade action and presence checks as the paid layout. The label is
     * the plan alone under the free-trial title, the renewal date is titled as the first charge,
     * and the price field shows the remaining trial days instead of an amount.
     */
    private void trialSubscriptionCaseUI(UserInfo userInfo) {
        InputNewDesign userSubscriptionTypeField = binding.userSubscriptionTypeField;
        TextView actionView = MyAccountNavigator.getFieldTextView(userSubscriptionTypeField);

        SpannableString upgradeText = new SpannableString(getString(R.string.upgrade));
        upgradeText.setSpan(new UnderlineSpan(), 0, upgradeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        actionView.setText(upgradeText);

        MyAccountNavigator.setUnderlinedClickListener(userSubscriptionTypeField, v -> {
            ScreenViewModel.ScreenViewModelDefaults.trackEvent(getViewModel(), "ma_acc_info_manage_subscr", null, 2, null);
            ((ActivityBaseNewDesign) requireActivity()).launchPayment();
        });

        String subscriptionType = userInfo.subscribtion.plan;
        TorvaLinKt.setEditTextValue(userSubscriptionTypeField, subscriptionType);
        TorvaLinKt.setTitleRes(userSubscriptionTypeField, R.string.my_account_user_subscription_type_field_title_free_trial_new_design);

        // subscription date...
        InputNewDesign userSubscriptionDateField = binding.userSubscriptionDateField;

        CharSequence created = userInfo.subscribtion.created;
        boolean isSubScriptionCreatedEmpty = created == null || created.length() == 0;
        if (isSubScriptionCreatedEmpty) {
            MyAccountNavigator.hideField(userSubscriptionDateField);
        } else {
            MyAccountNavigator.showField(userSubscriptionDateField);
            String purchaseDatePropValue = userInfo.subscribtion.created;
            TorvaLinKt.setEditTextValue(userSubscriptionDateField, FormatUtilsKt.formatDate(purchaseDatePropValue));
            TorvaLinKt.setTitleRes(userSubscriptionDateField, R.string.my_account_user_subscription_date_title_new_design);
        }

        // renewal date...
        InputNewDesign userRenewalDateField = binding.userRenewalDateField;
        boolean isSubScriptionExpiresEmpty = userInfo.subscribtion.expires == null || userInfo.subscribtion.expires.length() == 0;
        if (isSubScriptionExpiresEmpty) {
            MyAccountNavigator.hideField(userRenewalDateField);
        } else {
            MyAccountNavigator.showField(userRenewalDateField);
            String renewalDatePropValue = userInfo.subscribtion.expires;
            TorvaLinKt.setEditTextValue(userRenewalDateField, FormatUtilsKt.formatDate(renewalDatePropValue));
            TorvaLinKt.setTitleRes(userRenewalDateField, R.string.my_account_user_first_charge_on_title_new_design);
        }

        // plan price...
        InputNewDesign userPlanPriceField = binding.userPlanPriceField;

        boolean priceFieldShouldBeHidden;

        // Here the amount only decides whether the days-left text appears. A null, empty or zero
        // purchase amount hides the field, even though the amount itself is never displayed.
        boolean isPricePropEmpty = userInfo.subscribtion.purchaseAmount == null || userInfo.subscribtion.purchaseAmount.length() == 0;
        if (isPricePropEmpty) {
            priceFieldShouldBeHidden = true;
        } else {
            String purchaseAmount = userInfo.subscribtion.purchaseAmount;
            priceFieldShouldBeHidden = Float.parseFloat(purchaseAmount) == 0f;
        }

        if (priceFieldShouldBeHidden) {
            MyAccountNavigator.hideField(userPlanPriceField);
        } else {
            MyAccountNavigator.showField(userPlanPriceField);

            // Formats the remaining-day count into a string resource, using the field's own
            // context.
            String trialDaysLeftString = userPlanPriceField.getContext().getString(
                    R.string.my_account_trial_days_left_text_new_design,
                    userInfo.getAnyTrialDaysRemaining()
            );

            // When exactly one day remains, the last character of the formatted text is dropped.
            // For example, a 12-character result is shown as its first 11 characters.
            if (userInfo.getAnyTrialDaysRemaining() == 1) {
                trialDaysLeftString = trialDaysLeftString.substring(0, trialDaysLeftString.length() - 1);
            }

            TorvaLinKt.setEditTextValue(userPlanPriceField, trialDaysLeftString);
            TorvaLinKt.setTitleRes(userPlanPriceField, R.string.my_account_trial_days_left_title_new_design);
        }
    }

    /**
     * Free layout: sets the free label and a listener that logs an event and launches payment,
     * then hides the date and price fields. Unlike the other two layouts, it does not set the
     * action text.
     */
    private void freeUserCaseUI() {
        InputNewDesign userSubscriptionTypeField = binding.userSubscriptionTypeField;
        TorvaLinKt.setEditTextRes(userSubscriptionTypeField, R.string.free);
        TorvaLinKt.setTitleRes(userSubscriptionTypeField, R.string.my_account_user_subscription_type_field_title_new_design);

        MyAccountNavigator.setUnderlinedClickListener(userSubscriptionTypeField, v -> {
            ScreenViewModel.ScreenViewModelDefaults.trackEvent(getViewModel(), "ma_acc_info_manage_subscr", null, 2, null);
            ((ActivityBaseNewDesign) requireActivity()).launchPayment();
        });

        // subscription date, renewal date and price sections should be hidden for free user
        InputNewDesign userSubscriptionDateField = binding.userSubscriptionDateField;
        MyAccountNavigator.hideField(userSubscriptionDateField);

        InputNewDesign userRenewalDateField = binding.userRenewalDateField;
        MyAccountNavigator.hideField(userRenewalDateField);

        InputNewDesign userPlanPriceField = binding.userPlanPriceField;
        MyAccountNavigator.hideField(userPlanPriceField);
    }

    /**
     * Replaces the subscription type field's click action with one that opens the store
     * subscription page through an ACTION_VIEW intent and then logs the event. It also sets the
     * underlined manage text and makes the field visible directly, after whatever visibility the
     * layout methods applied.
     */
    private void managePlayStoreSubscriptionCaseUI(String sku) {
        InputNewDesign userSubscriptionTypeField = binding.userSubscriptionTypeField;

        MyAccountNavigator.setUnderlinedClickListener(userSubscriptionTypeField, v -> {
            // Builds the store subscription page for this package and SKU, for example
            // "...subscriptions?package=com.dratavo&sku=abc". The SKU is appended without URL
            // encoding.
            String url = "https://play.google.com/store/account/subscriptions" +
                    "?package=" +
                    "com.dratavo" +
                    "&sku=" +
                    sku;

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // If no installed app handles the view intent, startActivity throws
            // ActivityNotFoundException, and the listener does not catch it.
            startActivity(i);

            ScreenViewModel.ScreenViewModelDefaults.trackEvent(getViewModel(), "ma_acc_info_manage_subscr", null, 2, null);
        });

        TextView actionView = MyAccountNavigator.getFieldTextView(userSubscriptionTypeField);
        SpannableString manageText = new SpannableString(getString(R.string.manage));

        manageText.setSpan(new UnderlineSpan(), 0, manageText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        userSubscriptionTypeField.setVisibility(View.VISIBLE);
        actionView.setText(manageText);
    }

}
