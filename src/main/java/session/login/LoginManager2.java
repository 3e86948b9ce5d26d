/*
 * Keeps login session state in two stores: the UserPreferences passed in, and the LoginPreferences
 * singleton. The singleton holds the stored AuthResult, the pending editor action, and the
 * working-flow and required flags. Most update methods follow one pattern: read the stored
 * AuthResult (or an empty one), change a single field, then save it back. handleDeepLink reports
 * its outcomes to the caller by throwing exceptions. shouldShowLogin reads and clears some of the
 * flags, so calling it changes state.
 */
package session.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalreza.my_account.model.data.UserSubscription;
import app.analytics.AnalyticsTracker;
import app.exceptions.AppRuntimeException;
import app.exceptions.DetailedException;
import app.exceptions.NetworkIOException;
import app.login.AuthResult;
import app.login.LoginCredentials;
import com.dalreza.login_screen.data.GuestUserCredentials;
import app.prefs.UserPreferences;
import app.ui2.RateBoxCounter;
import files.FileUtils;
import fingerprint2.FingerprintAvailability;
import fingerprint3.BiometricHelper;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dratavo.common_uses.AppDataCleaner;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;

public class LoginManager2 implements LoginSession {

    /**
     * Several methods here write through UserPreferences setters whose names differ from their
     * own. Each writer is paired with a reader: setPlanName with getDeviceToken, setCompanyName
     * with getAccessToken, and setLastLoginEmail with getLastLoginEmail.
     */
    private UserPreferences api;
    private LoginPreferences preferences;

	/**
	 * LoginPreferences.getInstance builds the shared instance on its first call, using the
	 * application context.
	 */
	public LoginManager2(UserPreferences api) {

		this.api = api;
        this.preferences = LoginPreferences.getInstance(DrataVoApplication.getAppContext());
	}

    /**
     * When nothing is stored, returns AuthResult.empty() instead of null, so the update methods
     * below can chain a setter without checking.
     */
    public AuthResult getNewLoginResponseOrEmpty() {
        AuthResult response = preferences.getNewLoginResponse();
        return response == null ? AuthResult.empty() : response;
    }

    public void setUserCredentials(@NonNull String login, String passwordHash, @NonNull String token) {

        api.saveExperimentBranch(login, passwordHash, token);
    }

    public void setToken(String token) {

        api.setFirebaseToken(token);
    }

    /**
     * Writes subscription flags only when a subscription is present. The Apple Pay flag is true
     * only when the subscription is both paid and Apple Pay: isPaid true with isApplePay false
     * stores false. In every case it returns the user info read back from the store.
     */
    public UserInfo updateUserInfo(AccountSubcriptionResponse corporateUser) {

        final UserSubscription subscriptionStatus = corporateUser.subscription;
        if (subscriptionStatus != null) {
            api.setSamsungMarketplace(subscriptionStatus.isSamsungMarketplace);
            boolean applePay = corporateUser.subscription.isPaid
                    && corporateUser.subscription.isApplePay;
            api.setApplePay(applePay);
        }

        return api.getUserInfo();
    }

    /**
     * A null argument removes the stored result and returns null. Otherwise it persists the result
     * and returns the same instance.
     */
    public AuthResult saveNewLoginResponse(@Nullable AuthResult response) {
        if (response == null) {
            preferences.clearNewLoginResponse();
            return null;
        }
        preferences.saveNewLoginResponse(response);
        return response;
    }

    public void setPlanName(@NonNull String planName) {
        api.setSocialButtonsTopExperimentResult(planName);
    }

    @NonNull
    public UserInfo setPaymentFlag(boolean paymentFlag) {
        api.setParticipatedInNativeTrial(paymentFlag);
        return api.getUserInfo();
    }

    public void setCompanyName(@NonNull String companyName) {
        api.setTutorialGuestUser(companyName);
    }

    public void setGuestRegistrationUid(@NonNull String uid) {
        api.setGuestRegistrationExperimentResult(uid);
    }

    /**
     * Also records the user's email as the last login, with the deeplink flag set to false.
     * isFirstLaunch and handleDeepLink later read this value through getLastLoginEmail2.
     */
    public void saveUserInfo(@NonNull UserInfo userInfo) {

        api.saveUserInfo(userInfo);
        preferences.saveLastLogin(userInfo.email, false);
    }

    public void setTrialFlag(boolean canRunExperiment) {
        api.setCanRunExperiment(canRunExperiment);
    }

    /**
     * Whatever the setter returns is what gets saved. Each call reads the stored result again, so
     * values written by the other update methods are kept.
     */
    public void updateNewLoginFlag(Boolean gdprAccepted) {
        AuthResult newLoginResponse = getNewLoginResponseOrEmpty().setGdprAccepted(gdprAccepted);
        saveNewLoginResponse(newLoginResponse);
    }

    public void updateCheckFlag(Boolean logged) {
        AuthResult newLoginResponse = getNewLoginResponseOrEmpty().setLoginAvailable(logged);
        saveNewLoginResponse(newLoginResponse);
    }

    public void updateMinVersion(CheckMinVersionResponse version) {
        AuthResult newLoginResponse = getNewLoginResponseOrEmpty().setMinVersion(version);
        saveNewLoginResponse(newLoginResponse);
    }

    public void updateOnboardingState(LoginCredentials credentials) {
        // The password-length check on the credentials is stored as the weak-password field.
        AuthResult newLoginResponse = getNewLoginResponseOrEmpty().setPasswordWeak(credentials.isShortPassword());
        saveNewLoginResponse(newLoginResponse);
    }

    public void updateTrialState(LoginResponse response) {
        AuthResult newLoginResponse = getNewLoginResponseOrEmpty().setTrialExpired(response.isTrialExpired());
        saveNewLoginResponse(newLoginResponse);
    }

    /**
     * When no editor data is stored, Gson parses the empty default to null, and toBundle then
     * returns null.
     */
    @Override
    @SuppressLint("ApplySharedPref")
    public Bundle getSavedBundle() {

        return ActionBundle.toBundle(preferences.getEditorData());
    }

    /**
     * A null bundle clears the stored editor action. Otherwise only ACTION_ID, ACTION_TYPE and the
     * UID array are kept, through ActionBundle.
     */
    @Override
    public void saveBundle(Bundle extras) {
        if (extras == null) {
            preferences.clearEditorData();
            return;
        }
        preferences.saveEditorData(ActionBundle.fromBundle(extras));
    }

    @Override
    public boolean isWorkingFlow() {
        return preferences.isWorkingFlowScreen();
    }

    @Override
    public void clearSession() {

        api.clearGuestUser();
    }

    /**
     * If the stored result belongs to a different user id, its router container is cleared and
     * saved, so one user's routing state is not carried over to the next. The response is then
     * marked non-blank, saved, and its user id is set on both analytics and Crashlytics.
     */
    @Override
    public LoginResponse updateLoginResponse(LoginResponse loginResponse) {
        FirebaseCrashlytics.getInstance().log("saveLoginData()");
        AuthResult response = getNewLoginResponseOrEmpty();
        if (response.getUserId() != null && !response.getUserId().equals(loginResponse.userId)) {
            saveNewLoginResponse(response.clearRouterContainer());
        }
        loginResponse.isBlankUser = false;

        api.saveLoginResponse(loginResponse);

        AnalyticsTracker.getInstance(DrataVoApplication.getAppContext()).setUserId(String.valueOf(loginResponse.userId));
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(loginResponse.userId));
        return loginResponse;
    }

    @Override
    public LoginResponse getLoginResponse() {
        return api.getLoginResponse();
    }

    /**
     * Reads the same UserPreferences field that setLastLoginEmail writes. This is separate from
     * getLastLoginEmail2, which reads LoginPreferences.
     */
    @Override
    @Nullable
    public String getLastLoginEmail() {

        return api.getLockedUserHash();
    }

    @Override
    public void setLastLoginEmail(String lastLoginEmail) {

        api.setLockedUserHash(lastLoginEmail);
    }

    @Override
    public void setWorkingFlow(boolean workingFlow) {
        preferences.saveWorkingFlowScreen(workingFlow);
    }

    @Override
    public void clearEditorData() {

        preferences.clearEditorData();
    }

    /**
     * With the new design, readiness comes from BiometricHelper; otherwise it comes from
     * FingerprintAvailability.
     */
    @Override
    public boolean isRequired() {
        if (AppUtils.hasNewDesign(DrataVoApplication.getAppContext())) {
            return BiometricHelper.isFingerprintLoginReady(DrataVoApplication.getAppContext());
        }
        return FingerprintAvailability.isFingerprintLoginEnabled(DrataVoApplication.getAppContext());
    }

    /**
     * Stores the user id and token as the guest pair that getCredentials reads back.
     */
    @Override
    public void saveLoginResponse(LoginResponse loginResponse) {
        api.setGuestUser(loginResponse.userId, loginResponse.token);
    }

    /**
     * Throws {@link AppRuntimeException} for a logged-in non-guest user when the lock check
     * passes and biometric login is not enabled.
     */
    public void checkGuestAccess() {
        if (AppDataCleaner.isLockEnabled(DrataVoApplication.getAppContext())
                && !BiometricHelper.isFingerprintLoginReady(DrataVoApplication.getAppContext()) &&
                getLoginResponse() != null && !getLoginResponse().isGuest) {
            throw new AppRuntimeException();
        }
    }

    /**
     * Clears the router container of the stored login result
     */
    public void clearNewLogin() {
        // Reads the raw stored value rather than the empty fallback, so nothing is written when no
        // result exists. The same object is saved after clearRouterContainer is called on it.
        AuthResult response = preferences.getNewLoginResponse();
        if (response != null) {
            response.clearRouterContainer();
            saveNewLoginResponse(response);
        }
    }

    /**
     * Clears last login result
     */
    public void clearLoginResponse() {
        saveNewLoginResponse(null);
    }

    /**
     * Returns guest credentials
     *
     * @return social credentials if present or {@code null} otherwise
     */
    public GuestUserCredentials getCredentials() {
        final String login = api.getGuestUserId();
        final String token = api.getGuestUserToken();
        // Returns null if either the id or the token is empty.
        return TextUtils.isEmpty(login) || TextUtils.isEmpty(token) ? null : new GuestUserCredentials(login, token);
    }

    public String getDeeplinkEmail() {

        return api.getGuestUserRegistrationExperimentResult();
    }

    public String getLastLoginEmail2() {

        return preferences.getLastLoginEmail();
    }

    protected LoginResponse getUserLogin() {

        return api.getLoginResponse();
    }

    public String getDeviceToken() {

        return api.getSocialButtonsTopExperimentResult();
    }

    public String getAccessToken() {

        return api.getTutorialGuestUser();
    }

    /**
     * Handles three kinds of link, chosen in this order. An AppOnboarding target may reset the
     * login and throw NetworkIOException. A path containing password/insertCode throws
     * DetailedException carrying the code and the mail. A gotoweb extra replaces the intent with
     * an ACTION_VIEW intent for the same data. If none applies, or the intent has no data, the
     * received intent is returned unchanged.
     */
    public Intent handleDeepLink(Intent intentReceived) throws NetworkIOException, DetailedException {

        Uri data = intentReceived.getData();
        if (data != null) {
            String target = data.getQueryParameter("deepLinkTarget");
            if (target != null && target.equalsIgnoreCase("AppOnboarding")) {
                String emailToCheck = data.getQueryParameter("email");

                // Because && binds tighter than ||, a last login that was set by a deeplink
                // triggers the reset on its own, even when no email is present. A new, different
                // email triggers it too.
                if (!TextUtils.isEmpty(emailToCheck) && !emailToCheck.equals(getLastLoginEmail2())
                        || preferences.isLastLoginSetByDeeplink()) {

                    clearLoginResponse();
                    preferences.saveLastLogin(emailToCheck, true);
                    throw new NetworkIOException();
                }
            } else if (data.getPath().contains("password/insertCode")) {
                String code = data.getQueryParameter("code");
                // The mail comes from the last path segment with its extension removed.
                // DetailedException is thrown only when both the code and the mail are non-empty.
                String mail = FileUtils.getFileNameWithoutExtension(data.getLastPathSegment());

                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(mail)) {
                    throw new DetailedException(code, mail);
                }
            } else if (intentReceived.getBooleanExtra("gotoweb", false)) {
                // The original data Uri is carried over, and TAG_GOTO_BROWSER marks the new
                // intent.
                intentReceived = new Intent(Intent.ACTION_VIEW);
                intentReceived.putExtra("TAG_GOTO_BROWSER", true);
                intentReceived.setData(data);
            }
        }

        return intentReceived;
    }

    /**
     * Passes the email first and valueOf second to the same store that setUserCredentials writes
     * with saveExperimentBranch.
     */
    public boolean isSameEmail(String valueOf, String email) {

        return api.containsExperimentBranch(email, valueOf);
    }

    /**
     * Increments the my-docs entrance counter only when a login response exists and the rate box
     * is eligible for that user id.
     */
    public void checkMyDocsEntry() {

        if (getUserLogin() == null) {
            return;
        }

        if (RateBoxCounter.isRateBoxEligible(DrataVoApplication.getAppContext(), getUserLogin().userId, null)) {

            RateBoxCounter.incrementCounter(DrataVoApplication.getAppContext(), "my_docs_entrance_count_key", getUserLogin().userId);
        }
    }

    /**
     * A first launch means the working-flow flag was never set and no last-login email is stored.
     */
    public boolean isFirstLaunch() {

        return !preferences.isWorkingFlowScreen() && TextUtils.isEmpty(getLastLoginEmail2());
    }

    /**
     * Editor action persisted as JSON by Gson. It is converted to and from a Bundle under
     * ACTION_ID, ACTION_TYPE and Intent.EXTRA_UID. Keys missing from the Bundle become null
     * fields, and writing a null bundle gives null.
     */
    public static class ActionBundle {

        String actionId;
        String actionType;
        String[] uids;

        static ActionBundle fromBundle(Bundle bundle) {
            return readBundle(bundle);
        }

        static Bundle toBundle(ActionBundle actionBundle) {
            return writeBundle(actionBundle);
        }

        private static ActionBundle readBundle(Bundle bundle) {

            ActionBundle actionBundle = new ActionBundle();
            actionBundle.actionId = bundle.getString("ACTION_ID");
            actionBundle.actionType = bundle.getString("ACTION_TYPE");
            actionBundle.uids = bundle.getStringArray(Intent.EXTRA_UID);
            return actionBundle;
        }

        private static Bundle writeBundle(ActionBundle actionBundle) {
            if (actionBundle == null) {
                return null;
            }

            Bundle bundle = new Bundle();
            bundle.putString("ACTION_ID", actionBundle.actionId);
            bundle.putString("ACTION_TYPE", actionBundle.actionType);
            bundle.putStringArray(Intent.EXTRA_UID, actionBundle.uids);
            return bundle;
        }
    }

    /**
     * Decides whether the login screen should be shown; consumes the saved editor action
     * and the one-time required flag.
     */
    public Boolean shouldShowLogin() {
        // The order matters. A saved editor action is consumed first, and cleared whether or not
        // it matches; any action other than MY_DOCS returns false. Next, a pending router
        // container returns false. Finally the required flag, which defaults to true, is reset
        // once it is read as true. So the first call that reaches this step returns true, and
        // later calls return false.
        final Bundle bundle = getSavedBundle();
        if (bundle != null) {
            ActionBundle actionBundle = ActionBundle.fromBundle(bundle);
            preferences.clearEditorData();
            if (!actionBundle.actionId.equals("MY_DOCS")) {
                return false;
            }
        }

        AuthResult authResult = getNewLoginResponseOrEmpty();
        if (authResult != null && authResult.getRouterContainer() != null) {
            return false;
        }

        boolean required = preferences.isRequired();
        if (required) {
            preferences.saveRequired(false);
        }

        return required;
    }
}
