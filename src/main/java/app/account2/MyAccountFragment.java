/*
 * Shows the user's profile header (avatar, name, email, fax, ids and plan) along with three tab
 * toggles that switch the host activity between account sections. A presenter built in
 * onViewCreated pushes data in through provideUserInfo. Each tab click checks one toggle through
 * showTab and asks the host MyAccountActivity to show the matching AccountSection. currentTab is
 * the shared state: clicks and setCurrentTab store it, and every provideUserInfo call reapplies
 * it. The avatar request carries a tag so that onDestroy can cancel it.
 */
package app.account2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import account.model.AccountSection;

import com.dalreza.my_account.model.data.UserSubscription;
import com.dratavo.common_uses.utils.picasso.CircleImageTransformation;
import com.dalreza.my_account.presenter.MyAccountPresenter;
import app.prefs.UserPreferences;
import com.dalreza.my_account.view.MyAccountView;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.databinding.FragmentMyAccountBinding;
import com.dalreza.my_account.activity.MyAccountActivity;
import com.dalreza.my_account.activity.MyAccountActivityPort;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.dratavo.common_uses.data.containers.ContainerSecond;

public class MyAccountFragment extends BaseSettingsFragment<FragmentMyAccountBinding> implements MyAccountView {

    private MyAccountPresenter presenter;
    private String currentTab;
    /**
     * Keeps a strong reference to the Picasso Target. Picasso holds targets only weakly, so
     * without this field the callback could be collected before the bitmap arrives.
     */
    private Target avatarTarget;

    /**
     * Clears all three toggles so that showTab can then check at most one of them.
     */
    private void resetTabChecks() {
        binding.settings.setChecked(false);
        binding.accountInformation.setChecked(false);
        binding.personalInformation.setChecked(false);
    }

    /**
     * Each click handler checks its toggle before asking the host to switch. The cast assumes the
     * host is a MyAccountActivity.
     */
    private void onAccountInfoClick(View v) {
        AccountSection section = AccountSection.ACCOUNT_INFO;
        showTab(section.className);
        ((MyAccountActivity) getActivity()).showSection(section);
    }

    /**
     * Chooses the section by host type. A MyAccountActivityPort host gets MENU_SETTINGS, and any
     * other host gets LARGE_SETTINGS.
     */
    private void onSettingsClick(View v) {
        AccountSection section;
        if (!(getActivity() instanceof MyAccountActivityPort)) {
            section = AccountSection.LARGE_SETTINGS;
        } else {
            section = AccountSection.MENU_SETTINGS;
        }
        showTab(section.className);
        ((MyAccountActivity) getActivity()).showSection(section);
    }

    private void onPersonalInfoClick(View v) {
        AccountSection section = AccountSection.PERSONAL_INFO;
        showTab(section.className);
        ((MyAccountActivity) getActivity()).showSection(section);
    }

    /**
     * Matches the stored name against three fragment class names. A name that matches none of them
     * leaves every toggle unchecked.
     */
    private void showTab(final String currentTab) {
        this.currentTab = currentTab;
        resetTabChecks();

        if (currentTab.equals(PersonalInfoFragment.class.getName())) {
            binding.personalInformation.setChecked(true);
        }
        if (currentTab.equals(MyAccountSettingsFragment.class.getName())) {
            binding.settings.setChecked(true);
        }
        if (currentTab.equals(AccountInfoFragment.class.getName())) {
            binding.accountInformation.setChecked(true);
        }
    }

    @Override
    protected View getLoadingView() {
        // Hands the container to the base class as the view for its loading display.
        return binding.container;
    }

    @Override
    FragmentMyAccountBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyAccountBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any avatar request still pending. It uses the same "avatar_tag" that
        // provideUserInfo sets, so a late bitmap is not delivered after the fragment is gone.
        Picasso.get().cancelTag("avatar_tag");
    }

    @Override
    public void onDestroyView() {
        // Detaches before the base teardown, so the presenter stops calling into this view while
        // its bindings still exist.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is rebuilt every time the view is created, and onCreate then calls
        // provideUserInfo on this view.
        presenter = new MyAccountPresenter(host.getComponent());
        presenter.attachView(this);
        presenter.onCreate();

        binding.accountInformation.setOnClickListener(v -> onAccountInfoClick(v));
        binding.settings.setOnClickListener(v -> onSettingsClick(v));
        binding.personalInformation.setOnClickListener(v -> onPersonalInfoClick(v));
    }

    @Override
    public void provideUserInfo(ContainerSecond<UserInfo, UserSubscription> infoSubscriptionPair) {
        // Loads the avatar only when a URL is present. The image is resized to a 60dp square
        // converted to pixels, then cropped to a circle.
        if (!TextUtils.isEmpty(infoSubscriptionPair.getFirst().avatar)) {
            int size = AppUtils.dpToPixels(60, getContext());
            Picasso.get().load(infoSubscriptionPair.getFirst().avatar).placeholder(R.drawable.rotating_loader).centerInside().resize(size, size).tag("avatar_tag").transform(new CircleImageTransformation()).into(avatarTarget = new Target() {
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // Shows the placeholder while the load runs. Because onBitmapFailed is empty,
                    // a failed load leaves the placeholder in place.
                    binding.userPhoto.setImageDrawable(placeHolderDrawable);
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    binding.userPhoto.setImageBitmap(bitmap);
                }
            });
        }

        // Hides the name only when both parts are empty. If just one part is set, the text still
        // joins both with a space, so firstName "Ann" and lastName "" gives "Ann ".
        if (TextUtils.isEmpty(infoSubscriptionPair.getFirst().firstName) && TextUtils.isEmpty(infoSubscriptionPair.getFirst().lastName)) {
            binding.userName.setVisibility(View.GONE);
        } else {
            binding.userName.setText(infoSubscriptionPair.getFirst().firstName + " " + infoSubscriptionPair.getFirst().lastName);
        }

        // These binding fields can be null, so views that only some layouts contain are checked
        // before use.
        if (binding.faxNumber != null && binding.faxTitle != null) {
            if (TextUtils.isEmpty(infoSubscriptionPair.getFirst().inboundFax)) {
                binding.faxNumber.setVisibility(View.GONE);
                binding.faxTitle.setVisibility(View.GONE);
            } else {
                binding.faxNumber.setText(infoSubscriptionPair.getFirst().inboundFax);
            }
        }
        binding.userEmail.setText(infoSubscriptionPair.getFirst().email);

        if (binding.accountId != null) {
            binding.accountId.setText(infoSubscriptionPair.getFirst().id);
        }

        if (binding.internalEmail != null) {
            binding.internalEmail.setText(infoSubscriptionPair.getFirst().internalEmail);
        }

        if (binding.term != null) {
            if (TextUtils.isEmpty(infoSubscriptionPair.getSecond().term)) {
                binding.term.setVisibility(View.GONE);
                binding.termTitle.setVisibility(View.GONE);
            } else {
                binding.term.setText(infoSubscriptionPair.getSecond().term);
            }
        }

        // Hides the plan views when the marketplace flag is set. Otherwise it shows them again,
        // because an earlier call may have hidden them.
        if (UserPreferences.getInstance(DrataVoApplication.getAppContext()).isSamsungMarketplace()) {
            binding.planMyAccTextView.setVisibility(View.GONE);
            binding.subscription.setVisibility(View.GONE);
            if (getResources().getBoolean(R.bool.large_screen) && binding.subscriptionContainer != null) {
                binding.subscriptionContainer.setVisibility(View.GONE);
            }
        } else {
            binding.planMyAccTextView.setVisibility(View.VISIBLE);
            binding.subscription.setVisibility(View.VISIBLE);
            if (getResources().getBoolean(R.bool.large_screen) && binding.subscriptionContainer != null) {
                binding.subscriptionContainer.setVisibility(View.VISIBLE);
            }
            // The plan text starts as the subscription type. An unpaid plan shows the free string;
            // a paid plan in trial shows the free-trial string; any other paid plan keeps the
            // type.
            String subscriptionText = infoSubscriptionPair.getSecond().type;
            if (!infoSubscriptionPair.getSecond().isPaid) {
                subscriptionText = getString(R.string.free);
            } else {
                if (infoSubscriptionPair.getSecond().isTrialCondition()) {
                    subscriptionText = getString(R.string.free_trial);
                }
            }

            binding.subscription.setText(subscriptionText);
        }

        // Reapplies the stored tab after each data refresh, so that a tab set earlier through
        // setCurrentTab becomes visible.
        if (currentTab != null) {
            showTab(currentTab);
        }
    }

    /**
     * Only stores the value. The checks update on the next provideUserInfo.
     */
    public void setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Reruns the presenter's start-up so the header refreshes without recreating the view.
     */
    public void reloadPresenter() {
        presenter.onCreate();
    }
}
