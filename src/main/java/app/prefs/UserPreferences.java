/*
 * Persists account, session and experiment state on the device in three private SharedPreferences
 * files, all opened once in the constructor. One file holds user and session data, one holds
 * experiment flags and branches, and one holds guest and account results. Object values such as
 * the login response, user info, profile and grant access are stored as Gson JSON strings and
 * parsed again on every read. Most writes use apply, which persists in the background. The login
 * response, JWT update, user info and trash count use commit, which writes before returning. A
 * single shared instance is built lazily by getInstance.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

public class UserPreferences {

    private static UserPreferences instance;

    private Gson gson;

    private SharedPreferences userPrefs;
    private SharedPreferences experimentPrefs;
    private SharedPreferences accountPrefs;

    private boolean loggingEnabled;

    public UserPreferences(Context context) {
        // Each file name is where the values live on disk, so renaming one would leave the values
        // saved under the old name unreadable here.
        userPrefs = context.getSharedPreferences("userData", Context.MODE_PRIVATE);
        experimentPrefs = context.getSharedPreferences("canRunExperimentsPrefs", Context.MODE_PRIVATE);
        accountPrefs = context.getSharedPreferences("googleAccountPreferences", Context.MODE_PRIVATE);
        gson = new Gson();
        loggingEnabled = AppUtils.isKnownPackage(context);
    }

    public static UserPreferences getInstance(Context context) {
        // Only the first call's context is used; later calls return the same instance with the
        // preference handles it opened.
        if (instance == null) {
            instance = new UserPreferences(context);
        }
        return instance;
    }

    /**
     * Records that an experiment uid was seen under experimentName and stores its branch, both in
     * one editor so they are saved together. Example: uid "u1", name "onboarding" and branch "B"
     * add "u1" to the set under "onboarding" and write "B" under experimentKey("u1",
     * "onboarding"), which is "u1:onboarding".
     */
    public void saveExperimentBranch(String experimentUid, String experimentName, String branch) {
        // The stored set is copied into a new HashSet before adding, because the set returned by
        // getStringSet must not be modified in place.
        Set<String> set = new HashSet<>(experimentPrefs.getStringSet(experimentName, new HashSet<>()));
        set.add(experimentUid);
        experimentPrefs.edit()
                .putStringSet(experimentName, set)
                .putString(experimentKey(experimentUid, experimentName), branch)
                .apply();
    }

    public void setFirebaseToken(String token) {
        userPrefs.edit().putString("FIREBASE_TOKEN_KEY", token).apply();
    }

    public void setGuestUser(String guestUserId, String guestUserToken) {
        accountPrefs.edit()
                .putString("guestUserId", guestUserId)
                .putString("guestUserToken", guestUserToken)
                .apply();
    }

    public void setGuestRegistrationExperimentResult(String guestRegistrationExperimentResult) {
        accountPrefs.edit().putString("guestUserRegidstrationExperimentResult", guestRegistrationExperimentResult).apply();
    }

    public void setApplePay(boolean applePay) {
        userPrefs.edit().putBoolean("isApplePay", applePay).apply();
    }

    public void setSamsungMarketplace(boolean isSamsungMarketplace) {
        userPrefs.edit().putBoolean("isSamsungMarketplace", isSamsungMarketplace).apply();
    }

    /**
     * Replaces only the token inside the stored login response and rewrites the whole JSON with
     * commit. If no login response is saved, the token is not stored anywhere.
     */
    public void setJwtToken(String token) {
        LoginResponse loginResponse = getLoginResponse();
        if (loginResponse != null) {
            loginResponse.jwtToken = token;
            userPrefs.edit().putString("LOGIN_RESPONSE_KEY", gson.toJson(loginResponse)).commit();
        }
    }

    public void setLockedUserHash(String lockedUserHash) {
        userPrefs.edit().putString("locked_user_hash", lockedUserHash).apply();
    }

    public void setSocialButtonsTopExperimentResult(String result) {
        accountPrefs.edit().putString("socialButtonsTopExperimentResult", result).apply();
    }

    public void setParticipatedInNativeTrial(boolean participatedInNativeTrials) {
        accountPrefs.edit().putBoolean("hasParticipatedInNativeTrial", participatedInNativeTrials).apply();
    }

    public void setTutorialGuestUser(String value) {
        experimentPrefs.edit().putString("tutorialGuestUser", value).apply();
    }

    public void setCanRunExperiment(boolean value) {
        experimentPrefs.edit().putBoolean("canRunExperiment", value).apply();
    }

    /**
     * Turning the guest tutorial on also sets the documents-list tutorial flag to false, so right
     * after this call both are not pending. Turning it off leaves that flag as it was.
     */
    public void setShouldShowGuestUserTutorial(boolean value) {
        experimentPrefs.edit().putBoolean("shouldShowGuestUserTutorial", value).apply();
        if (value) {
            setShouldShowMyDocsTutorial(false);
        }
    }

    public void setShouldShowMyDocsTutorial(boolean value) {
        experimentPrefs.edit().putBoolean("shouldShowMyDocsTutorial", value).apply();
    }

    /**
     * Uses commit, so the count is on disk when this returns.
     */
    public void setTrashBinCount(int count) {
        userPrefs.edit().putInt("TAG_TRASH_BIN_COUNT", count).commit();
    }

    /**
     * True only when the guest tutorial flag is set and the stored tutorial guest value equals the
     * second branch uid of TUTORIAL_GUEST_UNSORTED. An unset value (null) gives false.
     */
    public boolean isGuestUserTutorialPending() {
        String userId = getTutorialGuestUser();
        return experimentPrefs.getBoolean("shouldShowGuestUserTutorial", false)
                && userId != null
                && userId.equals(Experiment.TUTORIAL_GUEST_UNSORTED.branchesUids[1]);
    }

    public boolean shouldShowMyDocsTutorial() {
        // Defaults to true, so this tutorial counts as pending until something stores false.
        return experimentPrefs.getBoolean("shouldShowMyDocsTutorial", true);
    }

    public void saveGrantAccess(Object grantAccess) {
        userPrefs.edit().putString("GRANT_ACCESS_KEY", gson.toJson(grantAccess)).apply();
    }

    public void setLongValue(String key, long value) {
        userPrefs.edit().putLong(key, value).apply();
    }

    /**
     * Stores or clears the login response and keeps the AppsFlyer customer user id in step with
     * it. A null response removes the saved JSON and clears the customer id. A non-null one writes
     * the JSON and sets the customer id only when it differs from the AppUserId value AppsFlyer
     * already holds.
     */
    public void saveLoginResponse(final LoginResponse loginResponse) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        // The breadcrumb carries the user id, or null when the response is being cleared.
        if (loggingEnabled) {
            FirebaseCrashlytics.getInstance()
                    .log("storeUserData " + (loginResponse != null ? loginResponse.userId : null) + stringWriter.toString());
        }

        SharedPreferences.Editor editor;
        if (loginResponse == null) {
            AppsFlyerLib.getInstance().setCustomerUserId(null);
            editor = userPrefs.edit().remove("LOGIN_RESPONSE_KEY");
        } else {
            final String appsFlyerUserId = AppsFlyerProperties.getInstance().getString("AppUserId");
            // loginResponse.userId must be non-null, because equals is called on it before
            // anything is saved.
            if (!loginResponse.userId.equals(appsFlyerUserId)) {
                AppsFlyerLib.getInstance().setCustomerUserId(loginResponse.userId);
            }
            editor = userPrefs.edit().putString("LOGIN_RESPONSE_KEY", gson.toJson(loginResponse));
        }
        // commit writes synchronously, so the new session state is on disk when this method
        // returns.
        editor.commit();
    }

    public void saveUserInfo(UserInfo userInfo) {
        userPrefs.edit().putString("USER_INFO_KEY", gson.toJson(userInfo)).commit();
    }

    public void saveUserProfile(Object profile) {
        userPrefs.edit().putString("USER_PROFILE_KEY", gson.toJson(profile)).apply();
    }

    /**
     * Defaults to true, so experiments may run until something stores false.
     */
    public boolean getCanRunExperiment() {
        return experimentPrefs.getBoolean("canRunExperiment", true);
    }

    public void clearGuestUser() {
        accountPrefs.edit().remove("guestUserId")
                .remove("guestUserToken")
                .apply();
    }

    /**
     * Clears only the user data file; the experiment and account files, including the guest user,
     * keep their values.
     */
    public void clearAll() {
        userPrefs.edit().clear().apply();
    }

    /**
     * Example: a count of 3 becomes 2, and a count of 0, which is also what an unset key reads as,
     * becomes -1.
     */
    public void decrementTrashBinCount() {
        setTrashBinCount(getTrashBinCount() - 1);
    }

    /**
     * Returns 0 for a key that was never written, so a caller can't tell an unset key from a
     * stored zero.
     */
    public long getLongValue(String key) {
        return userPrefs.getLong(key, 0L);
    }

    /**
     * Reads the branch stored under experimentKey(experimentName, experimentUid) and returns null
     * when nothing is stored there.
     */
    public String getExperimentBranch(String experimentName, String experimentUid) {
        return experimentPrefs.getString(experimentKey(experimentName, experimentUid), null);
    }

    public String getFirebaseToken() {
        return userPrefs.getString("FIREBASE_TOKEN_KEY", "");
    }

    public String getGoogleSmartlockOnetapExperimentResult() {
        return accountPrefs.getString("googleSmartlockOnetapExperimentResult", "");
    }

    public String getGuestUserId() {
        return accountPrefs.getString("guestUserId", "");
    }

    public String getGuestUserRegistrationExperimentResult() {
        return accountPrefs.getString("guestUserRegidstrationExperimentResult", "");
    }

    public String getGuestUserToken() {
        return accountPrefs.getString("guestUserToken", "");
    }

    public String getLockedUserHash() {
        return userPrefs.getString("locked_user_hash", null);
    }

    /**
     * Joins the two parts with a colon. Example: experimentKey("checkout", "42") gives
     * "checkout:42".
     */
    public String experimentKey(String experiment, String uid) {
        return experiment + ":" + uid;
    }

    /**
     * Returns -1 when no login response is stored or it has no l2f_info; otherwise returns its
     * signature_stamp.
     */
    public int getSignatureStamp() {
        int res = -1;
        LoginResponse loginResponse = getLoginResponse();
        if (loginResponse != null && loginResponse.l2f_info != null) {
            res = loginResponse.l2f_info.signature_stamp;
        }
        return res;
    }

    public String getSocialButtonsTopExperimentResult() {
        return accountPrefs.getString("socialButtonsTopExperimentResult", "");
    }

    public int getTrashBinCount() {
        return userPrefs.getInt("TAG_TRASH_BIN_COUNT", 0);
    }

    public String getTutorialGuestUser() {
        return experimentPrefs.getString("tutorialGuestUser", null);
    }

    /**
     * Parses the stored JSON on every call, so each call returns a new object. Changes to that
     * object are not saved until they are written back, as setJwtToken does.
     */
    public LoginResponse getLoginResponse() {
        String serialized = userPrefs.getString("LOGIN_RESPONSE_KEY", null);
        return gson.fromJson(serialized, LoginResponse.class);
    }

    /**
     * The caller picks the class Gson parses the stored JSON into, so this key can hold whatever
     * object saveGrantAccess was given.
     */
    public <T> T getGrantAccess(Class<T> clazz) {
        return gson.fromJson(userPrefs.getString("GRANT_ACCESS_KEY", ""), clazz);
    }

    public UserInfo getUserInfo() {
        String serialized = userPrefs.getString("USER_INFO_KEY", null);
        return gson.fromJson(serialized, UserInfo.class);
    }

    public <T> T getUserProfile(Class<T> clazz) {
        return gson.fromJson(userPrefs.getString("USER_PROFILE_KEY", ""), clazz);
    }

    public boolean containsExperimentBranch(String experimentName, String experimentUid) {
        // The null default marks an experiment name that was never saved; both that case and a set
        // without the uid return false.
        Set<String> branchIds = experimentPrefs.getStringSet(experimentName, null);
        return branchIds != null && branchIds.contains(experimentUid);
    }

    /**
     * The legacy documents list leaves out its start-trial banner when this is set. Nothing in the app sets
     * it, so the banner follows the trial state alone.
     */
    public boolean isTrialBannerHidden() {
        return userPrefs.getBoolean("isTrialBannerHidden", false);
    }

    public boolean hasParticipatedInNativeTrial() {
        return accountPrefs.getBoolean("hasParticipatedInNativeTrial", false);
    }

    public boolean isApplePay() {
        return userPrefs.getBoolean("isApplePay", false);
    }

    public boolean isSamsungMarketplace() {
        return userPrefs.getBoolean("isSamsungMarketplace", false);
    }
}
