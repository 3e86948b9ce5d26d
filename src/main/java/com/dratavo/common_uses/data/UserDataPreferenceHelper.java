package com.dratavo.common_uses.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.google.gson.Gson;

/**
 * Stores the signed-in user's data (login response, user info), the guest credentials, the trash
 * bin counter and the experiment results in private preferences.
 */
public class UserDataPreferenceHelper {

    private static final String USER_DATA_PREFERENCES = "userData";
    private static final String ACCOUNT_PREFERENCES = "googleAccountPreferences";

    private static final String LOGIN_RESPONSE_KEY = "LOGIN_RESPONSE_KEY";
    private static final String USER_INFO_KEY = "USER_INFO_KEY";
    private static final String USER_PROFILE_KEY = "USER_PROFILE_KEY";
    private static final String GRANT_ACCESS_KEY = "GRANT_ACCESS_KEY";
    private static final String TRASH_BIN_COUNT_KEY = "TAG_TRASH_BIN_COUNT";
    private static final String FCM_TOKEN_KEY = "FIREBASE_TOKEN_KEY";
    private static final String SAMSUNG_MARKETPLACE_KEY = "isSamsungMarketplace";
    private static final String GUEST_USER_ID_KEY = "guestUserId";
    private static final String GUEST_USER_TOKEN_KEY = "guestUserToken";
    private static final String NATIVE_TRIAL_KEY = "hasParticipatedInNativeTrial";
    private static final String ONE_TAP_EXPERIMENT_KEY = "googleSmartlockOnetapExperimentResult";
    private static final String NEW_DESIGN_EXPERIMENT_KEY = "newDesignExperimentResult";
    private static final String LOGIN_SCREEN_EXPERIMENT_KEY = "newLoginScreenExperimentResult";

    private static UserDataPreferenceHelper instance;

    private final SharedPreferences userPrefs;
    private final SharedPreferences accountPrefs;
    private final Gson gson = new Gson();

    public UserDataPreferenceHelper(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        userPrefs = appContext.getSharedPreferences(USER_DATA_PREFERENCES, Context.MODE_PRIVATE);
        accountPrefs = appContext.getSharedPreferences(ACCOUNT_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized UserDataPreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserDataPreferenceHelper(context);
        }
        return instance;
    }

    // login data

    /**
     * Stores the login response; null removes it (logout). Written synchronously.
     */
    public void storeUserData(LoginResponse loginResponse) {
        SharedPreferences.Editor editor = userPrefs.edit();
        if (loginResponse == null) {
            editor.remove(LOGIN_RESPONSE_KEY);
        } else {
            editor.putString(LOGIN_RESPONSE_KEY, gson.toJson(loginResponse));
        }
        editor.commit();
    }

    /**
     * The stored login response, or null when no user is signed in.
     */
    public LoginResponse getUserData() {
        return gson.fromJson(userPrefs.getString(LOGIN_RESPONSE_KEY, null), LoginResponse.class);
    }

    public LoginResponse getLoginResponse() {
        return getUserData();
    }

    public void storeUserInfo(UserInfo userInfo) {
        userPrefs.edit().putString(USER_INFO_KEY, gson.toJson(userInfo)).commit();
    }

    /**
     * The stored user info, or null when none was stored.
     */
    public UserInfo getUserInfo() {
        return gson.fromJson(userPrefs.getString(USER_INFO_KEY, null), UserInfo.class);
    }

    public void storeUserProfile(Object userProfile) {
        userPrefs.edit().putString(USER_PROFILE_KEY, gson.toJson(userProfile)).apply();
    }

    public <T> T getUserProfile(Class<T> clazz) {
        return gson.fromJson(userPrefs.getString(USER_PROFILE_KEY, null), clazz);
    }

    public void storeGrantAccess(Object grantAccess) {
        userPrefs.edit().putString(GRANT_ACCESS_KEY, gson.toJson(grantAccess)).apply();
    }

    public <T> T getUserGrantAccess(Class<T> clazz) {
        return gson.fromJson(userPrefs.getString(GRANT_ACCESS_KEY, null), clazz);
    }

    /**
     * The signature stamp of the stored login, -1 when there is no login or no L2F info.
     */
    public int getSignatureStamp() {
        LoginResponse loginResponse = getUserData();
        if (loginResponse != null && loginResponse.l2f_info != null) {
            return loginResponse.l2f_info.signature_stamp;
        }
        return -1;
    }

    public String getFCMToken() {
        return userPrefs.getString(FCM_TOKEN_KEY, null);
    }

    // cache

    public long getCacheLastRefreshTime(String key) {
        return userPrefs.getLong(key, 0L);
    }

    public void storeRefreshCacheTime(String key, long time) {
        userPrefs.edit().putLong(key, time).apply();
    }

    // trash bin

    public void setTrashbinDocsCount(int count) {
        userPrefs.edit().putInt(TRASH_BIN_COUNT_KEY, count).apply();
    }

    public int getTrashbinDocsCount() {
        return userPrefs.getInt(TRASH_BIN_COUNT_KEY, 0);
    }

    public void decrementTrashBinDocsCount() {
        setTrashbinDocsCount(getTrashbinDocsCount() - 1);
    }

    // subscription

    public void saveIsSamsungInfo(boolean isSamsungMarketplace) {
        userPrefs.edit().putBoolean(SAMSUNG_MARKETPLACE_KEY, isSamsungMarketplace).apply();
    }

    public boolean isSamsungMarketPlace() {
        return userPrefs.getBoolean(SAMSUNG_MARKETPLACE_KEY, false);
    }

    public void saveTrialParticipationInfo(boolean participated) {
        accountPrefs.edit().putBoolean(NATIVE_TRIAL_KEY, participated).apply();
    }

    public boolean hasParticipatedInNativeTrial() {
        return accountPrefs.getBoolean(NATIVE_TRIAL_KEY, false);
    }

    // guest user

    public void saveGuestUserData(String guestUserId, String guestUserToken) {
        accountPrefs.edit()
                .putString(GUEST_USER_ID_KEY, guestUserId)
                .putString(GUEST_USER_TOKEN_KEY, guestUserToken)
                .apply();
    }

    public String getGuestUserId() {
        return accountPrefs.getString(GUEST_USER_ID_KEY, "");
    }

    public String getGuestUserToken() {
        return accountPrefs.getString(GUEST_USER_TOKEN_KEY, "");
    }

    public void clearGuestCredentials() {
        accountPrefs.edit()
                .remove(GUEST_USER_ID_KEY)
                .remove(GUEST_USER_TOKEN_KEY)
                .apply();
    }

    // experiments

    public void saveGoogleSmartLockOnetapExperimentResult(String result) {
        accountPrefs.edit().putString(ONE_TAP_EXPERIMENT_KEY, result).apply();
    }

    public boolean wasGoogleSmartLockOnetapExperimentResult() {
        return accountPrefs.contains(ONE_TAP_EXPERIMENT_KEY);
    }

    public String getGoogleSmartLockOnetapExperimentResult() {
        return accountPrefs.getString(ONE_TAP_EXPERIMENT_KEY, "");
    }

    public void saveNewDesignExperimentResult(String branch) {
        accountPrefs.edit().putString(NEW_DESIGN_EXPERIMENT_KEY, branch).apply();
    }

    public boolean wasNewDesignExperimentResult() {
        return accountPrefs.contains(NEW_DESIGN_EXPERIMENT_KEY);
    }

    public void saveLoginScreenExperimentResult(boolean showNewLoginScreen) {
        accountPrefs.edit().putBoolean(LOGIN_SCREEN_EXPERIMENT_KEY, showNewLoginScreen).apply();
    }

    public boolean wasLoginScreenExperimentResultStored() {
        return accountPrefs.contains(LOGIN_SCREEN_EXPERIMENT_KEY);
    }

    public boolean showNewLoginScreen() {
        return accountPrefs.getBoolean(LOGIN_SCREEN_EXPERIMENT_KEY, false);
    }
}
