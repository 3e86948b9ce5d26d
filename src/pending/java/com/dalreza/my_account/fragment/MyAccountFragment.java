/*
 * Shows the account summary: avatar, name, email, the optional account id, internal email, fax and
 * term rows, and a subscription label. It also shows a three-item menu that opens the settings,
 * account information or personal information fragment in the host activity. A MyAccountPresenter
 * created in onViewCreated delivers the data to provideUserInfo, and updateAccountInfo asks for it
 * again. The selected menu tag is kept in currentFragmentTag so each data delivery checks the
 * right item again. The avatar request is tagged so that onDestroy can cancel it.
 */
package com.dalreza.my_account.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.utils.picasso.CircleImageTransformation;
import com.dalreza.my_account.activity.MyAccountActivity;
import com.dalreza.my_account.activity.MyAccountActivityPort;
import com.dalreza.my_account.model.container.FragmentContainer;
import com.dalreza.my_account.model.data.UserSubscription;
import com.dalreza.my_account.presenter.MyAccountPresenter;
import com.dalreza.my_account.view.MyAccountView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class MyAccountFragment extends AbsMyAccountFragment implements MyAccountView {

    /**
     * Avatar edge length in dp, converted to pixels before the Picasso resize.
     */
    private static final int PHOTO_SIZE = 60;
    /**
     * Tag shared by the avatar load and the cancelTag call in onDestroy.
     */
    private static final String AVATAR_TAG = "avatar_tag";
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_email)
    TextView userEmail;
    /**
     * Nullable rows exist only in some layouts; the binding looks them up as optional, so each use
     * is null-checked.
     */
    @Nullable
    @BindView(R.id.account_id)
    TextView accountId;
    @Nullable
    @BindView(R.id.internal_email)
    TextView internalEmail;
    @Nullable
    @BindView(R.id.fax_number)
    TextView faxNumber;
    @Nullable
    @BindView(R.id.fax_title)
    TextView faxTitle;
    @BindView(R.id.subscription)
    TextView subscription;
    @Nullable
    @BindView(R.id.term)
    TextView term;
    @Nullable
    @BindView(R.id.term_title)
    TextView termTitle;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.settings)
    AppCompatCheckedTextView settings;
    @BindView(R.id.account_information)
    AppCompatCheckedTextView accountInformation;
    @BindView(R.id.personal_information)
    AppCompatCheckedTextView personalInformation;

    @BindView(R.id.planMyAccTextView)
    TextView planMyAccTextView;

    @Nullable
    @BindView(R.id.subscription_container)
    LinearLayout subscriptionContainer;
    private MyAccountPresenter presenter;
    /**
     * Tag of the fragment whose menu item is checked; null until an item is chosen or
     * setCurrentVisibleFragmentTag is called.
     */
    private String currentFragmentTag;
    /**
     * Keeps the avatar Target reachable while its request is pending, since Picasso holds it weakly.
     */
    private Target avatarTarget;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MyAccountPresenter(componentProvider.getComponent());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public void provideUserInfo(ContainerSecond<UserInfo, UserSubscription> response) {
        // No load is started for an empty avatar URL, so userPhoto keeps its current image.
        if (!TextUtils.isEmpty(response.getFirst().avatar)) {
            int size = Utils.dpToPx(PHOTO_SIZE, getContext());
            // The image is resized to a square of the converted size, cropped to a circle by the
            // transformation, and shown with a rotating placeholder until it arrives.
            Picasso.get()
                    .load(response.getFirst().avatar)
                    .placeholder(R.drawable.rotating_loader)
                    .centerInside()
                    .resize(size, size)
                    .tag(AVATAR_TAG)
                    .transform(new CircleImageTransformation())
                    .into(avatarTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            userPhoto.setImageBitmap(bitmap);
                        }

                        // The error drawable is ignored, so a failed load leaves the placeholder
                        // set in onPrepareLoad on screen.
                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            userPhoto.setImageDrawable(placeHolderDrawable);
                        }
                    });
        }

        // The name row is hidden only when both parts are empty; otherwise they are joined with
        // one space, so "Ann" and "" give "Ann ".
        if (TextUtils.isEmpty(response.getFirst().firstName) && TextUtils.isEmpty(response.getFirst().lastName)) {
            userName.setVisibility(View.GONE);
        } else {
            userName.setText(response.getFirst().firstName + " " + response.getFirst().lastName);
        }

        // The fax value and its title are shown or hidden together, and only in layouts that have
        // both views.
        if (faxNumber != null && faxTitle != null) {
            if (TextUtils.isEmpty(response.getFirst().inboundFax)) {
                faxNumber.setVisibility(View.GONE);
                faxTitle.setVisibility(View.GONE);
            } else {
                faxNumber.setText(response.getFirst().inboundFax);
            }
        }

        userEmail.setText(response.getFirst().email);
        if (accountId != null) {
            accountId.setText(response.getFirst().id);
        }
        if (internalEmail != null) {
            internalEmail.setText(response.getFirst().internalEmail);
        }
        if (term != null) {
            if (TextUtils.isEmpty(response.getSecond().term)) {
                term.setVisibility(View.GONE);
                termTitle.setVisibility(View.GONE);
            } else {
                term.setText(response.getSecond().term);
            }
        }

        // On this marketplace the plan label and subscription text are hidden, along with the
        // subscription container on large screens; every other path makes them visible again.
        if (UserDataPreferenceHelper.getInstance(DrataVoApplication.getAppContext()).isSamsungMarketPlace()) {
            planMyAccTextView.setVisibility(View.GONE);
            subscription.setVisibility(View.GONE);

            if (getResources().getBoolean(R.bool.large_screen) && subscriptionContainer != null) {
                subscriptionContainer.setVisibility(View.GONE);
            }
        } else {
            planMyAccTextView.setVisibility(View.VISIBLE);
            subscription.setVisibility(View.VISIBLE);
            if (getResources().getBoolean(R.bool.large_screen) && subscriptionContainer != null) {
                subscriptionContainer.setVisibility(View.VISIBLE);
            }

            // The label is chosen from the subscription: unpaid shows the free string, paid and in
            // trial shows the free trial string, and paid outside trial shows the type, so type
            // "Pro" with isPaid true and no trial shows "Pro".
            String subscriptionText = response.getSecond().type;
            if (response.getSecond().isPaid) {
                if (response.getSecond().isTrialCondition()) {
                    subscriptionText = getString(R.string.free_trial);
                }
            } else {
                subscriptionText = getString(R.string.free);
            }
            subscription.setText(subscriptionText);
        }

        // Reapplies the checked menu item after each data refresh.
        if (currentFragmentTag != null) {
            setCurrentMenuItemChecked(currentFragmentTag);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_account;
    }

    @Override
    protected View getParentView() {
        return container;
    }

    @OnClick(R.id.settings)
    void onSettingsClick() {
        FragmentContainer container;
        // A portrait host uses MENU_SETTINGS and any other host LARGE_SETTINGS; the cast below
        // requires a MyAccountActivity.
        if (getActivity() instanceof MyAccountActivityPort) {
            container = FragmentContainer.MENU_SETTINGS;
        } else {
            container = FragmentContainer.LARGE_SETTINGS;
        }

        // The settings item is checked only when this TAG equals MyAccountSettingsFragmentLarge's
        // class name.
        setCurrentMenuItemChecked(container.TAG);
        ((MyAccountActivity) getActivity()).addFragment(container);
    }

    @OnClick(R.id.account_information)
    void onAccountInformationClick() {
        setCurrentMenuItemChecked(FragmentContainer.ACCOUNT_INFO.TAG);
        ((MyAccountActivity) getActivity()).addFragment(FragmentContainer.ACCOUNT_INFO);
    }

    @OnClick(R.id.personal_information)
    void onPersonalInformationClick() {
        setCurrentMenuItemChecked(FragmentContainer.PERSONAL_INFO.TAG);
        ((MyAccountActivity) getActivity()).addFragment(FragmentContainer.PERSONAL_INFO);
    }

    private void clearFocus() {
        settings.setChecked(false);
        accountInformation.setChecked(false);
        personalInformation.setChecked(false);
    }

    /**
     * Stores the tag, clears all three items, then checks the one whose fragment class name
     * matches; an unknown tag is still stored but leaves nothing checked.
     */
    private void setCurrentMenuItemChecked(String TAG) {
        currentFragmentTag = TAG;
        clearFocus();

        if (TAG.equals(PersonalInfoFragment.class.getName())) {
            personalInformation.setChecked(true);
        }

        if (TAG.equals(MyAccountSettingsFragmentLarge.class.getName())) {
            settings.setChecked(true);
        }

        if (TAG.equals(AccountInfoFragment.class.getName())) {
            accountInformation.setChecked(true);
        }
    }

    /**
     * Only stores the tag; the checked item changes on the next provideUserInfo.
     */
    public void setCurrentVisibleFragmentTag(String tag) {
        currentFragmentTag = tag;
    }

    public void updateAccountInfo() {
        // Calls onCreate again to reload the user info and subscription.
        presenter.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending avatar load so its callback no longer fires.
        Picasso.get().cancelTag(AVATAR_TAG);
    }
}
