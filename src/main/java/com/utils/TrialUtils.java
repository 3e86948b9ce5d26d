/*
 * Decides which trial banner to show from the stored user info and pushes that choice to a view
 * fetched from a ViewProvider on every call. refresh reads UserPreferences and UserInfo, picks a
 * TrialMode, records it in state and calls the listener. getState returns the last decision, which
 * is null before any refresh sets it. Each listener call is skipped when the provider yields no
 * view, so refresh can run while no view is attached.
 */
package com.utils;

import android.content.Context;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.UserInfo;

import app.prefs.UserPreferences;

public class TrialUtils {

    public enum TrialMode {
        SHOW_START_TRIAL,
        SHOW_REMAINING_DAYS,
        SHOW_TRIAL_EXPIRED,
        BANNER_EXPIRED,
        HIDE_BANNER;
    }

    private ViewProvider provider;
    private TrialMode state;

    public interface TrialListener {
        void setVisible(boolean visible);
        void showDays(int days);
        void showTrialExpired();
    }

    public interface ViewProvider {
        TrialListener getView();
    }

    public static final Boolean TRUE_VALUE = Boolean.TRUE;

    public TrialUtils(ViewProvider provider) {
        this.provider = provider;
    }

    private void showRemainingDays(int remaingDays) {
        if (provider.getView() != null) {
            provider.getView().showDays(remaingDays);
        }
    }

    private void showExpiredBanner() {
        if (provider.getView() != null) {
            provider.getView().showTrialExpired();
        }
    }

    private void setBannerVisible(boolean visible) {
        if (provider.getView() != null) {
            provider.getView().setVisible(visible);
        }
    }

    public void refresh() {

        UserPreferences userPreferences = UserPreferences.getInstance(DrataVoApplication.instance);
        // Returns before any change, so state keeps its previous value, or null if no earlier
        // refresh set it.
        if (userPreferences.isSamsungMarketplace()) {
            return;
        }
        int remainingDays = 0;
        UserInfo userInfo = userPreferences.getUserInfo();
        if (userInfo == null) return;
        Context context = DrataVoApplication.getAppContext();
        if (!userInfo.isNativeTrialAvailable()) {
            // Takes the larger of the two counters: 3 mobile days and 5 overall days give 5.
            remainingDays = Math.max(userInfo.subscribtion.trialDaysRemainingMobile, userInfo.subscribtion.trialDaysRemaining);
            if (userInfo.isTrialMobile) {
                setBannerVisible(true);
                // Zero or negative days both count as expired.
                if (remainingDays <= 0) {
                    state = TrialMode.BANNER_EXPIRED;
                    showExpiredBanner();
                } else {
                    state = TrialMode.SHOW_REMAINING_DAYS;
                    showRemainingDays(remainingDays);
                }
            } else {
                if(userInfo.isPaid) {
                    state = TrialMode.HIDE_BANNER;
                    setBannerVisible(false);
                } else {
                    state = TrialMode.BANNER_EXPIRED;
                    setBannerVisible(true);
                    showExpiredBanner();
                }
            }
        } else {
            // The native path reads only the native counter and ignores the two counters used
            // above.
            remainingDays = userInfo.subscribtion.trialDaysRemainingMobileNative;

            if (userInfo.isInNativeTrial()) {
                state = TrialMode.SHOW_REMAINING_DAYS;
                setBannerVisible(true);
                showRemainingDays(remainingDays);
            } else if (userInfo.isWithTrial(context)) {
                // Sets state only and makes no listener call, so the banner's visibility stays as
                // it was and callers must act on getState.
                state = TrialMode.SHOW_START_TRIAL;
            } else if (!userInfo.isTrialExpired()) {
                state = TrialMode.HIDE_BANNER;
                setBannerVisible(false);
            } else {
                state = TrialMode.BANNER_EXPIRED;
                setBannerVisible(true);
                showExpiredBanner();
            }
        }
    }

    public TrialMode getState() {
        return state;
    }
}
