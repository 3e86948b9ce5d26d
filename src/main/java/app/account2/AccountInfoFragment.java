/*
 * Shows an account summary. onViewCreated creates the presenter, attaches this view and calls
 * onCreate, and the presenter then delivers one AccountInfoResponseContainer to
 * onResponseReceived. That method fills the identity and fax fields, then passes the same data to
 * the shared-administration and subscription binders, and on large screens to the documents
 * binder. The subscription binder may ask the presenter to check the Play subscription, which can
 * call showManageSubscriptionButton back. That button opens store management under request code
 * 1493, and its result makes the presenter reload.
 */
package app.account2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.DrataVoApplication;
import com.google.android.material.snackbar.Snackbar;
import com.dratavo.R;
import com.dratavo.databinding.FragmentAccountInfoBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dalreza.my_account.model.response.AccountDocumentsResponse;
import com.dalreza.my_account.view_controller.DocumentsAdapter;

import com.dalreza.my_account.model.container.DocumentFolderContainer;
import com.dalreza.my_account.model.container.AccountInfoResponseContainer;
import com.dalreza.my_account.presenter.AccountInfoPresenter;
import app.prefs.UserPreferences;
import com.dalreza.my_account.view.AccountInfoView;

import java.util.Arrays;
import java.util.List;

/**
 * Account summary screen. It fills the plan, fax, shared-administration, subscription and (on
 * large screens) document-count sections from one AccountInfoResponseContainer delivered by the presenter.
 */
public class AccountInfoFragment extends BaseSettingsFragment<FragmentAccountInfoBinding> implements AccountInfoView {

    /**
     * Set in onViewCreated; the subscription check, event tracking and the reload after store
     * management all call it, so none of them can run before the view is created.
     */
    private AccountInfoPresenter presenter;

    @Override
    protected View getLoadingView() {
        return binding.scrollView;
    }

    @Override
    FragmentAccountInfoBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentAccountInfoBinding.inflate(inflater, parent, false);
    }

    /**
     * Copies the email text when the clicked view is copy_email; any other view, here the fax copy
     * button, copies the inbound fax text.
     */
    private void onCopyClicked(View anchor) {
        TextView target;
        if (anchor.getId() == R.id.copy_email) {
            target = binding.dratavoEmail;
        } else {
            target = binding.inboundFax;
        }

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", target.getText());
        clipboard.setPrimaryClip(clip);

        Snackbar.make(binding.scrollView, "Text is copied successfully", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Each phrase is styled only at its first occurrence because the span bounds come from
     * indexOf: a 7-character phrase first found at index 20 gets a span from 20 to 27. A phrase
     * missing from the text gets no span.
     */
    private SpannableString buildStyledText(String text) {
        // the upgrade part is shown in red and opens payment, the manage account part is bold

        String manageAccount = getString(R.string.my_account_shared_administration_manage_account);
        String upgrade = getString(R.string.my_account_shared_administration_upgrade);

        SpannableString sb = new SpannableString(text);
        if (text.contains(upgrade)) {
            // The listener goes on the whole sharedAdministration view, so a tap anywhere on it
            // opens payment, not only a tap on the red span.
            binding.sharedAdministration.setOnClickListener(this::openPayment);
            sb.setSpan(new ForegroundColorSpan(Color.RED), text.indexOf(upgrade), text.indexOf(upgrade) + upgrade.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (text.contains(manageAccount)) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(manageAccount), text.indexOf(manageAccount) + manageAccount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    /**
     * Counts are written into the entries returned by resetCountersAndGetValues, and the adapter
     * receives that same list, so the updated counts are what the two-column grid shows.
     */
    private void setupDocuments(AccountInfoResponseContainer bundle) {
        List<DocumentFolderContainer> folders = Arrays.asList(DocumentFolderContainer.resetCountersAndGetValues());

        for (DocumentFolderContainer item : folders) {
            // A top-level entry takes totalProjects from the first structure folder whose key its
            // type contains, then stops scanning. A subfolder entry takes the first matching
            // subfolder of a matching folder, but that break ends only the inner loop, so matches
            // under several top-level folders add up: 3 and 4 give 7.
            for (AccountDocumentsResponse.Folder folder2 : bundle.structure) {
                if (item.type.contains(folder2.key) && !item.isSubFolder()) {
                    item.count = folder2.count.totalProjects;
                    break;
                } else if (item.type.contains(folder2.key) && item.isSubFolder()) {
                    for (AccountDocumentsResponse.Folder secondary : folder2.subFolders) {
                        if (secondary.key.contains(item.subType)) {
                            item.count = item.count == 0 ? secondary.count.totalProjects : item.count + secondary.count.totalProjects;
                            break;
                        }
                    }
                }
            }
        }
        DocumentsAdapter adapter = new DocumentsAdapter(folders);
        binding.documents.setAdapter(adapter);
        binding.documents.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    /**
     * Hidden for invited users or when the marketplace check in UserPreferences is true. Otherwise
     * the type is compared case-sensitively with Premium and Plus, and any other type gets the
     * basic text. For Premium or Plus, a nonzero invitedUsers such as 3 is formatted into the
     * invited string as "3", and zero picks the no-users string.
     */
    private void bindSharedAdministration(AccountInfoResponseContainer data) {
        if (data.userSubscription.isInvited || UserPreferences.getInstance(DrataVoApplication.getAppContext()).isSamsungMarketplace()) {
            binding.sharedAdministrationContainer.setVisibility(View.GONE);
        } else {
            if (data.userSubscription.type.equals("Premium")) {
                if (data.userSubscription.invitedUsers != 0) {
                    binding.sharedAdministration.setText(buildStyledText(String.format(getString(R.string.my_account_shared_administration_users_invited_premium), String.valueOf(data.userSubscription.invitedUsers))));
                } else {
                    binding.sharedAdministration.setText(buildStyledText(getString(R.string.my_account_shared_administration_no_users_invited_premium)));
                }
            } else if (data.userSubscription.type.equals("Plus")) {
                if (data.userSubscription.invitedUsers != 0) {
                    binding.sharedAdministration.setText(buildStyledText(String.format(getString(R.string.my_account_shared_administration_users_invited_plus), String.valueOf(data.userSubscription.invitedUsers))));
                } else {
                    binding.sharedAdministration.setText(buildStyledText(getString(R.string.my_account_shared_administration_no_users_invited_plus)));
                }
            } else {
                binding.sharedAdministration.setText(buildStyledText(getString(R.string.my_account_shared_administration_basic)));
            }
        }
    }

    /**
     * Hidden unless the subscription is paid and the marketplace check is false. A trial hides the
     * term row and shows the days left, or hides the charged row when 0 days remain. Any other
     * paid subscription shows its term and a price line. Type and expiry are set in both cases.
     */
    private void bindSubscription(AccountInfoResponseContainer bundle) {
        if (!bundle.userSubscription.isPaid || UserPreferences.getInstance(DrataVoApplication.getAppContext()).isSamsungMarketplace()) {
            binding.subscriptionContainer.setVisibility(View.GONE);
        } else {

            // For Play purchases the presenter checks the store subscription. It may call
            // showManageSubscriptionButton back to reveal the manage button.
            if (bundle.userSubscription.isGooglePlay) {
                // check google play subscription
                presenter.checkSubscription(getActivity());
            }

            if (bundle.userSubscription.isTrialCondition()) {
                int daysLeft = bundle.userSubscription.getMaxTrialDaysRemaining();

                binding.subscriptionTermContainer.setVisibility(View.GONE);

                binding.subscriptionTypeTitle.setText(getString(R.string.account_info_subscription_trial_type_title));
                binding.subscriptionRenewalDateTitle.setText(bundle.userSubscription.canceled ? R.string.account_info_subscription_trial_renewal_date_title_cancelled : R.string.account_info_subscription_trial_renewal_date_title);

                if (daysLeft == 0) {
                    binding.subscriptionTotalChargedContainer.setVisibility(View.GONE);
                } else {
                    binding.subscriptionTotalChargedTitle.setText(getString(R.string.account_info_subscription_trial_days_left));
                    binding.subscriptionTotalCharged.setText(String.valueOf(daysLeft));
                }

            } else {
                binding.subscriptionRenewalDateTitle.setText(bundle.userSubscription.canceled ? R.string.account_info_subscription_end_date : R.string.account_info_subscription_renewal_date);
                binding.subscriptionTypeTitle.setText(getString(R.string.account_info_subscription_type));
                binding.subscriptionTerm.setText(bundle.userSubscription.term);
                binding.subscriptionTotalChargedTitle.setText(getString(R.string.account_info_subscription_price));

                // Joins amount, currency and type with single spaces, so 9.99, USD and month read
                // "9.99 USD month".
                String price = bundle.userInfo.subscribtion.purchaseAmount + " " + bundle.userInfo.subscribtion.currency + " " + bundle.userInfo.subscribtion.type;
                binding.subscriptionTotalCharged.setText(price);
            }

            binding.subscriptionType.setText(bundle.userSubscription.type);
            binding.subscriptionRenewalDate.setText(bundle.userSubscription.expires);

        }
    }

    /**
     * Does nothing once the fragment is detached; otherwise it casts the host to
     * MyDocsBaseActivity to start payment.
     */
    private void openPayment(View view) {
        if (getActivity() != null) {
            ((MyDocsBaseActivity) getActivity()).launchPayment();
        }
    }

    /**
     * The sku selects the subscription on the store page, and onActivityResult checks for request
     * code 1493 to refresh the screen when the user returns.
     */
    private void openSubscriptionManagement(String sku, View v) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=com.dratavo&sku=" + sku));
        startActivityForResult(i, 1493); //starting subscription management screen for result for selected sku
        presenter.trackEvent("my_account_account_info", "manage_supscription_button_pressed");
    }

    @Override
    public void showManageSubscriptionButton(String subscriptionId) {
        binding.manageSubscription.setVisibility(View.VISIBLE);
        binding.manageSubscription.setOnClickListener(v -> openSubscriptionManagement(subscriptionId, v));
    }

    @Override
    public void onResponseReceived(AccountInfoResponseContainer data) {
        binding.identificator.setText(String.valueOf(data.accountDashboard.userId));
        binding.registrationDate.setText(data.accountDashboard.userCreated);
        binding.loginDate.setText(data.accountDashboard.lastLoginDate);
        binding.dratavoEmail.setText(data.accountDashboard.inboungEmail);
        // TextUtils.isEmpty covers both null and empty. Visibility is set in both branches, so a
        // later response that has a fax shows the row again.
        if (TextUtils.isEmpty(data.accountDashboard.inboundFax)) {
            binding.faxContainer.setVisibility(View.GONE);
        } else {
            binding.faxContainer.setVisibility(View.VISIBLE);
            binding.inboundFax.setText(data.accountDashboard.inboundFax);
        }

        bindSharedAdministration(data);
        bindSubscription(data);

        // The large_screen resource boolean decides whether the documents grid is built; on other
        // screens it gets no adapter here.
        boolean isLargeTablet = getContext().getResources().getBoolean(R.bool.large_screen);
        if (isLargeTablet) {
            setupDocuments(data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so leaving store management with back still triggers updateInfo.
        if (requestCode == 1493) {
            presenter.updateInfo();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created per view. onCreate drives onResponseReceived and may call
        // showManageSubscriptionButton.
        presenter = new AccountInfoPresenter(host.getComponent());
        presenter.attachView(this);
        presenter.onCreate();

        binding.copyEmail.setOnClickListener(v -> onCopyClicked(v));
        binding.copyFax.setOnClickListener(v -> onCopyClicked(v));
    }
}
