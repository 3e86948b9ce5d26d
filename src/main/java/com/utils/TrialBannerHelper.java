/*
 * Decides which trial banner to show from the stored user info, records the choice as a
 * BannerState, and pushes it to a fragment obtained through the provider. checkUserTrial first
 * checks the marketplace flag and the user info, then branches on whether a native trial is
 * available. Each fragment call goes through a private helper that drops it when the provider has
 * no fragment, so the state is recorded even without a UI. getBannerState returns the last
 * recorded state.
 */
package com.utils;

import android.content.Context;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.entity.UserInfo;

public class TrialBannerHelper {

    public static final Boolean SHOW_MOBILE_NATIVE_TRIAL = true;

    /**
     * Stays null until checkUserTrial reaches a branch; the early returns leave it unchanged.
     */
    private BannerState bannerState;

    /**
     * Asked for the fragment on each call, so a fragment attached later still receives updates.
     */
    private TrialBannerFragmentProvider bannerFragmentGetter;

    public interface TrialBannerFragment {
        void provideBannerVisibility(boolean canShow);

        void initTrailBannerExpired();

        void initTrailBannerActive(int remainingDays);

        void initStartTrialBanner();
    }

    public interface TrialBannerFragmentProvider {
        TrialBannerFragment getFragment();
    }

    public enum BannerState {
        SHOW_START_TRIAL,
        SHOW_REMAINING_DAYS,
        SHOW_TRIAL_EXPIRED,
        BANNER_EXPIRED,
        HIDE_BANNER
    }

    public TrialBannerHelper(TrialBannerFragmentProvider provider) {
        this.bannerFragmentGetter = provider;
    }


    public void checkUserTrial() {
        UserDataPreferenceHelper userDataPreferenceHelper = DrataVoApplication.appComponent.getUserDataPreferenceHelper();

        // When the preference helper's marketplace check is true, neither the state nor the
        // fragment is touched.
        if (userDataPreferenceHelper.isSamsungMarketPlace()) {
            return;
        }

        UserInfo userInfo = userDataPreferenceHelper.getUserInfo();
        if (userInfo == null) {
            return;
        }

        Context context = DrataVoApplication.getAppContext();

        if (userInfo.isNativeTrialAvailable()) {
            // Read before the branch, but used only while the user is in the native trial.
            int days = userInfo.subscribtion.trialDaysRemainingMobileNative;
            if (userInfo.isInNativeTrial()) {
                bannerState = BannerState.SHOW_REMAINING_DAYS;
                provideBannerVisibility(true);
                initTrialBannerActive(days);
                return;
            } else if (userInfo.isWithTrial(context)) {
                // Only the state is recorded here; the fragment gets no visibility or init call.
                bannerState = BannerState.SHOW_START_TRIAL;
            } else if (userInfo.isTrialExpired()) {
                bannerState = BannerState.BANNER_EXPIRED;
                provideBannerVisibility(true);
                initTrialBannerExpired();
            } else {
                bannerState = BannerState.HIDE_BANNER;
                provideBannerVisibility(false);
            }
        } else {
            // The larger of the two counters wins; for example, mobile 0 and general 5 gives 5, so
            // the fragment is told 5 remaining days.
            int days = Math.max(userInfo.subscribtion.trialDaysRemainingMobile, userInfo.subscribtion.trialDaysRemaining);
            if (userInfo.isTrialMobile) {
                provideBannerVisibility(true);
                // A mobile trial with zero or negative days counts as expired, while the banner
                // stays visible.
                if (days <= 0) {
                    bannerState = BannerState.BANNER_EXPIRED;
                    initTrialBannerExpired();
                } else {
                    bannerState = BannerState.SHOW_REMAINING_DAYS;
                    initTrialBannerActive(days);
                }
            } else if (userInfo.isPaid) {
                bannerState = BannerState.HIDE_BANNER;
                provideBannerVisibility(false);
            } else {
                bannerState = BannerState.BANNER_EXPIRED;
                provideBannerVisibility(true);
                initTrialBannerExpired();
            }
        }

    }

    public BannerState getBannerState() {
        return bannerState;
    }

    private void provideBannerVisibility(boolean canShow) {
        // Fragment calls are dropped when the provider returns null, for example before the
        // fragment is attached.
        if (bannerFragmentGetter.getFragment() != null)
            bannerFragmentGetter.getFragment().provideBannerVisibility(canShow);
    }

    private void initTrialBannerExpired() {
        if (bannerFragmentGetter.getFragment() != null)
            bannerFragmentGetter.getFragment().initTrailBannerExpired();
    }

    private void initTrialBannerActive(int remainingDays) {
        if (bannerFragmentGetter.getFragment() != null)
            bannerFragmentGetter.getFragment().initTrailBannerActive(remainingDays);
    }

    private void initStartTrialBanner() {
        if (bannerFragmentGetter.getFragment() != null)
            bannerFragmentGetter.getFragment().initStartTrialBanner();
    }
}
