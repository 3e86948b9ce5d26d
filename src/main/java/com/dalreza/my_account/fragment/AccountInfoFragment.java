/*
 * Fills the account information screen with identifiers, dates, inbound email and fax, shared
 * administration text, subscription details and, on large screens, a grid of document counts per
 * folder. onViewCreated creates an AccountInfoPresenter, attaches this fragment as its view and
 * calls onCreate; the presenter answers through the AccountInfoView methods, where
 * onResponseReceived hands the response to the private init helpers. The manage-subscription
 * button opens the Google Play subscription page for result, and onActivityResult asks the
 * presenter to refresh once the user returns.
 */
package com.dalreza.my_account.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrataVoApplication;
import com.google.android.material.snackbar.Snackbar;
import com.dratavo.R;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dalreza.my_account.model.container.AccountInfoResponseContainer;
import com.dalreza.my_account.model.container.DocumentFolderContainer;
import com.dalreza.my_account.model.response.AccountDocumentsResponse;
import com.dalreza.my_account.presenter.AccountInfoPresenter;
import com.dalreza.my_account.view.AccountInfoView;
import com.dalreza.my_account.view_controller.DocumentsAdapter;

import java.util.Arrays;
import java.util.List;

public class AccountInfoFragment extends AbsMyAccountFragment implements AccountInfoView {
    // Request code for the Google Play subscription management screen
    private static final int GOOGLE_PLAY_SUBSCRIPTION = 1493;

    @BindView(R.id.identificator)
    TextView accountId;

    @BindView(R.id.registration_date)
    TextView registrationDate;

    @BindView(R.id.login_date)
    TextView loginDate;

    @BindView(R.id.dratavo_email)
    TextView dratavoEmail;

    @BindView(R.id.inbound_fax)
    TextView inboundFax;

    @BindView(R.id.fax_container)
    LinearLayout faxContainer;

    @BindView(R.id.shared_administration_container)
    LinearLayout sharedAdministrationContainer;
    @BindView(R.id.shared_administration)
    TextView sharedAdministration;

    @BindView(R.id.subscription_container)
    LinearLayout subscriptionContainer;
    @BindView(R.id.subscription_type)
    TextView subscriptionType;
    @BindView(R.id.subscription_type_title)
    TextView subscriptionTypeTitle;
    @BindView(R.id.subscription_term_container)
    LinearLayout subscriptionTermContainer;
    @BindView(R.id.subscription_term)
    TextView subscriptionTerm;
    @BindView(R.id.subscription_renewal_date_title)
    TextView subscriptionRenewalDateTitle;
    @BindView(R.id.subscription_renewal_date)
    TextView subscriptionRenewalDate;
    @BindView(R.id.subscription_total_charged_container)
    LinearLayout subscriptionTotalChargedContainer;
    @BindView(R.id.subscription_total_charged_title)
    TextView subscriptionTotalChargedTitle;
    @BindView(R.id.subscription_total_charged)
    TextView subscriptionTotalCharged;
    @BindView(R.id.manage_subscription)
    Button manageSubscription;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.documents)
    RecyclerView recyclerViewDocuments;

    private AccountInfoPresenter infoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        infoPresenter = new AccountInfoPresenter(componentProvider.getComponent());
        infoPresenter.attachView(this);
        infoPresenter.onCreate();
    }

    @Override
    protected View getParentView() {
        return scrollView;
    }

    @Override
    public void onResponseReceived(AccountInfoResponseContainer response) {
        // String.valueOf turns the numeric id into text before it reaches the view.
        accountId.setText(String.valueOf(response.accountDashboard.userId));
        registrationDate.setText(response.accountDashboard.userCreated);
        loginDate.setText(response.accountDashboard.lastLoginDate);
        dratavoEmail.setText(response.accountDashboard.inboungEmail);

        // Hides the fax row when the number is null or empty and shows it otherwise, so a
        // refreshed response can bring the row back.
        if (TextUtils.isEmpty(response.accountDashboard.inboundFax)) {
            faxContainer.setVisibility(View.GONE);
        } else {
            faxContainer.setVisibility(View.VISIBLE);
            inboundFax.setText(response.accountDashboard.inboundFax);
        }

        initSharedAdministrationInfo(response);
        initSubscriptionInfo(response);
        // On other screens the document grid gets no adapter and stays empty.
        if (getContext().getResources().getBoolean(R.bool.large_screen)) {
            initDocumentsGridView(response);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the subscription screen triggers a refresh, whatever the result code.
        if (requestCode == GOOGLE_PLAY_SUBSCRIPTION) {
            infoPresenter.updateInfo();
        }
    }

    @Override
    public void showManageSubscriptionButton(String sku) {
        manageSubscription.setVisibility(View.VISIBLE);
        manageSubscription.setOnClickListener(v -> {
            String urlString = "https://play.google.com/store/account/subscriptions?package=com.dratavo" +
                    "&sku=" + sku;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            startActivityForResult(intent, GOOGLE_PLAY_SUBSCRIPTION);
            infoPresenter.trackEvent("my_account_account_info", "manage_supscription_button_pressed");
        });
    }

    /**
     * Sets a project count on each folder entry from response.structure and shows the entries in a
     * two-column grid. A top-level entry takes totalProjects from the first folder whose key its
     * type contains, then stops searching. A subfolder entry checks every folder whose key its
     * type contains, finds there the first subfolder whose key contains its subType and adds that
     * count; both branches of the ternary add the same value, so an entry matched in two folders
     * with 3 and 4 projects ends at 7 if its counter starts at 0.
     */
    private void initDocumentsGridView(AccountInfoResponseContainer response) {
        List<DocumentFolderContainer> values = Arrays.asList(DocumentFolderContainer.resetCountersAndGetValues());

        // fill counters
        for (DocumentFolderContainer container : values) {
            for (AccountDocumentsResponse.Folder folder : response.structure) {
                if (container.type.contains(folder.key) && !container.isSubFolder()) {
                    container.count = folder.count.totalProjects;
                    break;
                } else if (container.type.contains(folder.key) && container.isSubFolder()) {
                    for (AccountDocumentsResponse.Folder subFolder : folder.subFolders) {
                        if (subFolder.key.contains(container.subType)) {
                            container.count = container.count == 0 ? subFolder.count.totalProjects :
                                    container.count + subFolder.count.totalProjects;
                            break;
                        }
                    }
                }
            }
        }

        DocumentsAdapter adapter = new DocumentsAdapter(values);
        recyclerViewDocuments.setAdapter(adapter);
        recyclerViewDocuments.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    /**
     * The whole block is hidden for unpaid accounts or when the preference helper's marketplace
     * check is true. Otherwise Google Play billing also triggers a presenter subscription check,
     * the rows are filled in trial or regular form, and the shared type and expiry date are set
     * last.
     */
    private void initSubscriptionInfo(AccountInfoResponseContainer response) {

        if (!response.userSubscription.isPaid || UserDataPreferenceHelper
                .getInstance(DrataVoApplication.getAppContext()).isSamsungMarketPlace()) {
            subscriptionContainer.setVisibility(View.GONE);
            return;
        }

        if (response.userSubscription.isGooglePlay) {
            infoPresenter.checkSubscription(getActivity());
        }

        // Trial form: no term row, trial titles, and the last row shows the remaining trial days;
        // with 0 days that row is hidden instead.
        if (response.userSubscription.isTrialCondition()) {
            subscriptionTermContainer.setVisibility(View.GONE);

            subscriptionTypeTitle.setText(getString(R.string.account_info_subscription_trial_type_title));
            // These setText calls take string resource ids; a cancelled trial gets the cancelled
            // title.
            subscriptionRenewalDateTitle.setText(response.userSubscription.canceled ?
                    R.string.account_info_subscription_trial_renewal_date_title_cancelled :
                    R.string.account_info_subscription_trial_renewal_date_title);

            int days = response.userSubscription.getMaxTrialDaysRemaining();
            if (days == 0) {
                subscriptionTotalChargedContainer.setVisibility(View.GONE);
            } else {
                subscriptionTotalChargedTitle.setText(getString(R.string.account_info_subscription_trial_days_left));
                subscriptionTotalCharged.setText(String.valueOf(days));
            }
        } else {
            // Regular form: a cancelled subscription labels the date as an end date instead of a
            // renewal date.
            subscriptionRenewalDateTitle.setText(response.userSubscription.canceled ?
                    R.string.account_info_subscription_end_date :
                    R.string.account_info_subscription_renewal_date);

            subscriptionTypeTitle.setText(getString(R.string.account_info_subscription_type));
            subscriptionTerm.setText(response.userSubscription.term);

            subscriptionTotalChargedTitle.setText(getString(R.string.account_info_subscription_price));
            // Joins amount, currency and type with spaces, so 9.99, USD and monthly give "9.99 USD
            // monthly"; these values come from userInfo.subscribtion, not userSubscription.
            subscriptionTotalCharged.setText(
                    response.userInfo.subscribtion.purchaseAmount
                            + " "
                            + response.userInfo.subscribtion.currency
                            + " "
                            + response.userInfo.subscribtion.type);
        }

        subscriptionType.setText(response.userSubscription.type);
        subscriptionRenewalDate.setText(response.userSubscription.expires);
    }

    /**
     * Hidden for invited users or when the marketplace check is true. Otherwise "Premium" and
     * "Plus" each have a text for no invited users and a text with the invited count formatted
     * into the resource string, so 2 users fill the placeholder with "2"; any other type gets the
     * basic text. Each text goes through highlightText.
     */
    private void initSharedAdministrationInfo(AccountInfoResponseContainer response) {
        if (response.userSubscription.isInvited ||
                UserDataPreferenceHelper
                        .getInstance(DrataVoApplication.getAppContext()).isSamsungMarketPlace()) {
            sharedAdministrationContainer.setVisibility(View.GONE);
            return;
        }

        if (response.userSubscription.type.equals("Premium")) {
            if (response.userSubscription.invitedUsers == 0) {
                sharedAdministration.setText(
                        highlightText(
                                getString(R.string.my_account_shared_administration_no_users_invited_premium)));
            } else {
                sharedAdministration.setText(
                        highlightText(
                                String.format(
                                        getString(R.string.my_account_shared_administration_users_invited_premium),
                                        String.valueOf(response.userSubscription.invitedUsers))));
            }
        } else if (response.userSubscription.type.equals("Plus")) {
            if (response.userSubscription.invitedUsers == 0) {
                sharedAdministration.setText(
                        highlightText(
                                getString(R.string.my_account_shared_administration_no_users_invited_plus)));
            } else {
                sharedAdministration.setText(
                        highlightText(
                                String.format(
                                        getString(R.string.my_account_shared_administration_users_invited_plus),
                                        String.valueOf(response.userSubscription.invitedUsers))));
            }
        } else { //Basic
            sharedAdministration.setText(
                    highlightText(
                            getString(R.string.my_account_shared_administration_basic)));
        }
    }

    /**
     * Bound to both copy buttons: copy_email copies the inbound email text, the other id copies
     * the fax number, and a short snackbar confirms.
     */
    @OnClick({R.id.copy_email, R.id.copy_inbound_fax})
    void copyToClipboard(View view) {
        TextView textView = (view.getId() == R.id.copy_email) ? dratavoEmail : inboundFax;

        ClipboardManager clipboard = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", textView.getText());
        clipboard.setPrimaryClip(clip);

        Snackbar.make(scrollView, "Text is copied successfully", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Styles the first occurrence of the upgrade and manage phrases inside text: the upgrade
     * phrase turns red and also makes the shared administration view call launchPayment on the
     * host activity, which must be an AbstractFragmentActivityWithProgress; the manage phrase
     * turns bold. Text without the upgrade phrase sets no click listener and leaves any earlier
     * one in place.
     */
    private SpannableString highlightText(String text) {
        String manageText = getString(R.string.my_account_shared_administration_manage_account);
        String upgradeText = getString(R.string.my_account_shared_administration_upgrade);

        SpannableString spannableString = new SpannableString(text);
        if (text.contains(upgradeText)) {
            sharedAdministration.setOnClickListener(v -> {
                // Skips the call when a tap arrives after the fragment has left its activity.
                if (getActivity() != null) {
                    ((AbstractFragmentActivityWithProgress) getActivity()).launchPayment();
                }
            });
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.RED),
                    text.indexOf(upgradeText),
                    text.indexOf(upgradeText) + upgradeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (text.contains(manageText)) {
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    text.indexOf(manageText),
                    text.indexOf(manageText) + manageText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
