/*
 * Persists login-related state in two preference helpers. userDataPreferenceHelper holds the
 * session LoginResponse, the profile, guest credentials and experiment branches.
 * LoginParamsPreferenceHelper holds the last-login email, onboarding and working-flow flags, the
 * editor result and a LoginDataContainer. Container changes follow a load, modify, save pattern:
 * loadLoginContainer substitutes an empty container for a missing one, a setter changes one field,
 * and saveLoginContainer writes it back or clears storage on null. Some queries consume state as
 * they read it. handleDeepLink and checkCanSkipLogin report outcomes as exceptions.
 */
package com.dalreza.login_screen.model.storage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvizo.biometric.BiometricUtils;
import com.dratavo.common_uses.AutoLogoutUtils;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.utils.RateBoxUtils;
import com.dratavo.ga.GAManager;
import com.dratavo.utils.FileUtils;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.fingerprint.FingerprintUtils;
import com.dalreza.login_screen.data.GuestUserCredentials;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.data.LoginRequest;
import com.dalreza.login_screen.model.exceptions.DoesNotRequiredLoginException;
import com.dalreza.login_screen.model.exceptions.NoNeedAutologinException;
import com.dalreza.login_screen.model.exceptions.ResetPasswordException;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;

public class StorageImpl implements Storage {

    private UserDataPreferenceHelper userDataPreferenceHelper;
    /**
     * Taken from LoginParamsPreferenceHelper.getInstance with the application context, not from a
     * constructor argument.
     */
    private LoginParamsPreferenceHelper loginParamsPreferenceHelper;

    public StorageImpl(UserDataPreferenceHelper userDataPreferenceHelper) {
        this.userDataPreferenceHelper = userDataPreferenceHelper;
        this.loginParamsPreferenceHelper = LoginParamsPreferenceHelper.getInstance(DrataVoApplication.getAppContext());
    }

    @Override
    public boolean isFingerprintDialogRequired() {
        // The new design uses the biometric helper and the old design uses the fingerprint helper;
        // both decide from the application context.
        if (Utils.isNewDesign(DrataVoApplication.getAppContext())) {
            return BiometricUtils.isFingerprintRequired(DrataVoApplication.getAppContext());
        } else {
            return FingerprintUtils.isFingerprintRequired(DrataVoApplication.getAppContext());
        }
    }

    @Override
    public void saveUserData(UserInfo userData) {
        userDataPreferenceHelper.storeUserInfo(userData);
        // The deep-link flag is false here, which lets handleDeepLink tell a normal login apart
        // from a last login set by a link.
        loginParamsPreferenceHelper.setLastLogin(userData.email, false);
    }

    @Override
    public LoginResponse saveLoginData(LoginResponse loginData) {
        FirebaseCrashlytics.getInstance().log("saveLoginData()");
        LoginDataContainer loginContainer = loadLoginContainer();
        // When a different user id was already stored, the container's router info is cleared
        // before the new session is saved. A null stored id skips this step.
        if (loginContainer.getUserId() != null && !loginContainer.getUserId().equals(loginData.userId)) {
            saveLoginContainer(loginContainer.clearRouterInfo());
        }
        // Mutates the caller's object, so the returned response and the stored one both carry
        // isBlankUser false.
        loginData.isBlankUser = false;
        userDataPreferenceHelper.storeUserData(loginData);
        GAManager.getInstance(DrataVoApplication.getAppContext()).setUserId(String.valueOf(loginData.userId));
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(loginData.userId));
        return loginData;
    }

    @Override
    public void updateUserTrialInfo(LoginResponse loginData) {
        // Only the trial-expired flag is copied from the response into the container.
        saveLoginContainer(loadLoginContainer().setTrialExpired(loginData.isTrialExpired()));
    }

    @Override
    public void saveGuestUserLoginData(LoginResponse guestLoginData) {
        userDataPreferenceHelper.saveGuestUserData(guestLoginData.userId, guestLoginData.token);
    }

    @Override
    public GuestUserCredentials getGuestUserCredentials() {
        String userId = userDataPreferenceHelper.getGuestUserId();
        String userToken = userDataPreferenceHelper.getGuestUserToken();
        // Both id and token must be non-empty; a half-saved guest pair is reported as no guest at
        // all.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)) {
            return new GuestUserCredentials(userId, userToken);
        }
        return null;
    }

    @Override
    public void clearGuestCredentials() {
        userDataPreferenceHelper.clearGuestCredentials();
    }

    @Override
    public void saveGoogleSmartLockOnetapExperimentResult(String result) {
        userDataPreferenceHelper.saveGoogleSmartLockOnetapExperimentResult(result);
    }

    @Override
    public boolean wasGoogleSmartLockOnetapExperimentResult() {
        return userDataPreferenceHelper.wasGoogleSmartLockOnetapExperimentResult();
    }

    @Override
    public boolean wasNewDesignExperimentResult() {
        return userDataPreferenceHelper.wasNewDesignExperimentResult();
    }

    @Override
    public void saveNewDesignExperimentResult(String branch) {
        userDataPreferenceHelper.saveNewDesignExperimentResult(branch);
    }

    @Override
    public String getGoogleSmartLockOnetapExperimentResult() {
        return userDataPreferenceHelper.getGoogleSmartLockOnetapExperimentResult();
    }

    @Override
    public void clearLoginData() {
        // Storing null clears the session. checkCanSkipLogin and increaseRateBoxMyDocsCounter then
        // treat the user as not logged in.
        userDataPreferenceHelper.storeUserData(null);
    }

    @Override
    public LoginResponse loadLoginData() {
        return userDataPreferenceHelper.getUserData();
    }

    /**
     * Reads the same value as loadLoginData, but is reachable by subclasses rather than through
     * the interface.
     */
    protected LoginResponse getLoginData() {
        return userDataPreferenceHelper.getUserData();
    }

    @Override
    public String getLastLoginEmail() {
        return loginParamsPreferenceHelper.getLastLogin();
    }

    @Override
    public Boolean isRequiredOnboarding() {
        // Reading this flag consumes state. A pending editor result is cleared and suppresses
        // onboarding. Router info in the container also suppresses it. Otherwise the stored flag
        // is returned and reset to false, so onboarding is reported at most once. Example: with
        // the flag true and no editor result or router info, the first call returns true and the
        // next returns false.
        Bundle editorClickResult = loadEditorClickResult();
        if (editorClickResult != null) {
            loginParamsPreferenceHelper.clearEditorData();
            return false;
        }
        LoginDataContainer loginContainer = loadLoginContainer();
        // This early return leaves the onboarding flag untouched, so it can still fire on a later
        // call.
        if (loginContainer != null && loginContainer.getRouterContainer() != null) {
            return false;
        }
        boolean isOnboardingRequired = loginParamsPreferenceHelper.isOnboardingRequired();
        if (isOnboardingRequired) {
            loginParamsPreferenceHelper.setOnboardingRequired(false);
        }
        return isOnboardingRequired;
    }

    @Override
    public void increaseRateBoxMyDocsCounter() {
        // Counts a My Docs entrance only when a session exists and the rate box flow applies to
        // that user id; the session is read again at each use.
        if (getLoginData() != null && RateBoxUtils.shouldInitRateBoxFlow(DrataVoApplication.getAppContext(), getLoginData().userId)) {
            RateBoxUtils.increaseEntrancesCount(DrataVoApplication.getAppContext(), "my_docs_entrance_count_key", getLoginData().userId);
        }
    }

    @Override
    public void clearImportData() {
        // Reads the raw container rather than loadLoginContainer, so nothing is written when no
        // container is stored.
        LoginDataContainer loginData = loginParamsPreferenceHelper.getLoginData();
        if (loginData != null) {
            loginData.clearRouterInfo();
            saveLoginContainer(loginData);
        }
    }

    @Override
    public LoginDataContainer saveLoginContainer(LoginDataContainer newLoginResponse) {
        // Null means erase: stored container data is removed and null is returned, which
        // eraseLoginContainer relies on.
        if (newLoginResponse == null) {
            loginParamsPreferenceHelper.clearLoginData();
            return null;
        }
        loginParamsPreferenceHelper.setLoginData(newLoginResponse);
        return newLoginResponse;
    }

    @Override
    public LoginDataContainer loadLoginContainer() {
        LoginDataContainer data = loginParamsPreferenceHelper.getLoginData();
        // Never returns null. A missing container becomes LoginDataContainer.empty(), so the
        // setters below can be chained onto it directly.
        return data == null ? LoginDataContainer.empty() : data;
    }

    @Override
    public void setGdprInfo(Boolean isGdprConfirmed) {
        saveLoginContainer(loadLoginContainer().setGdprAccepted(isGdprConfirmed));
    }

    @Override
    public void setMinVersion(CheckMinVersionResponse response) {
        saveLoginContainer(loadLoginContainer().setMinVersion(response));
    }

    @Override
    public void setLoginAvailable(Boolean isLoginAvailable) {
        saveLoginContainer(loadLoginContainer().setLoginAvailable(isLoginAvailable));
    }

    @Override
    public void eraseLoginContainer() {
        saveLoginContainer(null);
    }

    @Override
    public void updateUserPassword(LoginRequest loginRequest) {
        // Only the result of isPasswordWeak reaches the container.
        saveLoginContainer(loadLoginContainer().setPasswordSizeFlag(loginRequest.isPasswordWeak()));
    }

    @Override
    public void checkCanSkipLogin() {
        // Login is skippable only when auto-logout allows it and a non-guest session is stored;
        // guests and empty sessions fall through. The exception is thrown without a throws clause,
        // so it is unchecked.
        if (AutoLogoutUtils.shouldSkipLogin(DrataVoApplication.getAppContext())
                && loadLoginData() != null && !loadLoginData().isGuest) {
            throw new DoesNotRequiredLoginException();
        }
    }

    @Override
    public boolean isRequiredChooseScreens() {
        // Choose screens are shown only to a first-time user: the working flow is unfinished and
        // no last-login email is stored.
        return !loginParamsPreferenceHelper.isWorkingFlowFinished()
                && TextUtils.isEmpty(getLastLoginEmail());
    }

    @Override
    public void setWorkingFlowComplete() {
        loginParamsPreferenceHelper.setWorkingFlowFinished(true);
    }

    @Override
    public boolean isWorkingFlowFinished() {
        return loginParamsPreferenceHelper.isWorkingFlowFinished();
    }

    @Override
    public void saveEditorClickResult(Bundle data) {
        // A null bundle clears any stored editor result instead of storing an empty one.
        if (data == null) {
            loginParamsPreferenceHelper.clearEditorData();
            return;
        }
        loginParamsPreferenceHelper.setEditorData(EditorDoneContainer.create(data));
    }

    @Override
    public Bundle loadEditorClickResult() {
        // Yields null when nothing is stored; isRequiredOnboarding relies on this.
        return EditorDoneContainer.transform(loginParamsPreferenceHelper.getEditorData());
    }

    @Override
    public Intent handleDeepLink(Intent onNewIntentData) throws Exception {
        // Handles three kinds of link: an AppOnboarding target, a password-reset path, and
        // anything else. A link without data is returned unchanged.
        Uri deeplinkUri = onNewIntentData.getData();
        if (deeplinkUri != null) {
            String deepLinkTarget = deeplinkUri.getQueryParameter("deepLinkTarget");
            if (deepLinkTarget != null && deepLinkTarget.equalsIgnoreCase("AppOnboarding")) {
                String lastLoginEmail = deeplinkUri.getQueryParameter("email");
                // Onboarding state is reset when the link's email is non-empty and differs from
                // the stored last login, or when the last login was itself set by a link. The
                // container is erased, the email is stored with the link flag, and
                // NoNeedAutologinException is thrown. Example: stored a@x and link email b@x cause
                // a reset, while link email a@x after a normal login returns the intent as is.
                if ((!TextUtils.isEmpty(lastLoginEmail) && !lastLoginEmail.equals(getLastLoginEmail()))
                        || loginParamsPreferenceHelper.isLastLoginSetByDeepLink()) {
                    eraseLoginContainer();
                    loginParamsPreferenceHelper.setLastLogin(lastLoginEmail, true);
                    throw new NoNeedAutologinException();
                }
            } else if (deeplinkUri.getPath().contains("password/insertCode")) {
                String passwordChangeToken = deeplinkUri.getQueryParameter("code");
                String passwordChangeEmail = FileUtils.getNameWithoutExtension(deeplinkUri.getLastPathSegment());

                // Both the code parameter and the email from the last path segment must be
                // non-empty; otherwise the intent is returned unchanged.
                if (!TextUtils.isEmpty(passwordChangeToken) && !TextUtils.isEmpty(passwordChangeEmail)) {
                    throw new ResetPasswordException(passwordChangeToken, passwordChangeEmail);
                }
            } else {
                // Other links switch to the browser only when the incoming intent has the gotoweb
                // extra. A new ACTION_VIEW intent then keeps only the URI and TAG_GOTO_BROWSER,
                // dropping the original extras.
                boolean goToBrowser = onNewIntentData.getBooleanExtra("gotoweb", false);
                if (goToBrowser) {
                    onNewIntentData = new Intent(Intent.ACTION_VIEW);
                    onNewIntentData.putExtra("TAG_GOTO_BROWSER", true);
                    onNewIntentData.setData(deeplinkUri);
                }
            }
        }
        return onNewIntentData;
    }

    @Override
    public UserInfo saveTrialParticipationInfo(boolean isParticipated) {
        userDataPreferenceHelper.saveTrialParticipationInfo(isParticipated);
        // Returns the profile re-read after saving, so callers receive the updated UserInfo.
        return userDataPreferenceHelper.getUserInfo();
    }

    @Override
    public UserInfo saveIsSamsungInfo(AccountSubcriptionResponse accountSubcriptionResponse) {
        // A response without a subscription leaves the stored flag unchanged but still returns the
        // current profile.
        if (accountSubcriptionResponse.subscription != null) {
            userDataPreferenceHelper.saveIsSamsungInfo(accountSubcriptionResponse.subscription.isSamsungMarketplace);
        }
        return userDataPreferenceHelper.getUserInfo();
    }

    @Override
    public boolean wasLoginScreenExperimentResultStored() {
        return userDataPreferenceHelper.wasLoginScreenExperimentResultStored();
    }

    @Override
    public void saveLoginScreenExperimentResult(boolean showNewLoginScreen) {
        userDataPreferenceHelper.saveLoginScreenExperimentResult(showNewLoginScreen);
    }

    @Override
    public boolean showNewLoginScreen() {
        return userDataPreferenceHelper.showNewLoginScreen();
    }

    /**
     * Holds the three editor-result values for LoginParamsPreferenceHelper. create and transform
     * use the same Bundle keys, so a round trip keeps the action id, the type and the id array.
     */
    public static class EditorDoneContainer {
        String actionId;
        String actionType;
        String[] ids;

        private static EditorDoneContainer create(Bundle map) {
            EditorDoneContainer result = new EditorDoneContainer();
            result.actionId = map.getString("ACTION_ID");
            result.actionType = map.getString("ACTION_TYPE");
            result.ids = map.getStringArray("android.intent.extra.UID");
            return result;
        }

        /**
         * A null container maps to null, the signal for no pending editor result.
         */
        private static Bundle transform(EditorDoneContainer data) {
            if (data == null) {
                return null;
            }
            Bundle result = new Bundle();
            result.putString("ACTION_ID", data.actionId);
            result.putString("ACTION_TYPE", data.actionType);
            result.putStringArray("android.intent.extra.UID", data.ids);
            return result;
        }
    }
}
