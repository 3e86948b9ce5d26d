/*
 * Declares the persistence operations the login flow relies on: the logged-in session and profile,
 * guest credentials, experiment branches, a login-state container, onboarding and choose-screen
 * flags, a stored editor result, and deep-link handling. Some operations report their outcome by
 * throwing exceptions instead of returning a value, so callers of checkCanSkipLogin and
 * handleDeepLink must catch them.
 */
package com.dalreza.login_screen.model.storage;

import android.content.Intent;
import android.os.Bundle;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.login_screen.data.GuestUserCredentials;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.data.LoginRequest;
import com.dalreza.login_screen.model.exceptions.DoesNotRequiredLoginException;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;

public interface Storage {

    boolean isFingerprintDialogRequired();

    void saveUserData(UserInfo userData);

    /**
     * StorageImpl returns the same object it received, after marking it as a non-blank user.
     */
    LoginResponse saveLoginData(LoginResponse loginData);

    void updateUserTrialInfo(LoginResponse loginData);

    void saveGuestUserLoginData(LoginResponse guestLoginData);

    GuestUserCredentials getGuestUserCredentials();

    void clearGuestCredentials();

    void saveGoogleSmartLockOnetapExperimentResult(String result);

    void saveNewDesignExperimentResult(String branch);

    boolean wasGoogleSmartLockOnetapExperimentResult();

    boolean wasNewDesignExperimentResult();

    String getGoogleSmartLockOnetapExperimentResult();

    void clearLoginData();

    LoginResponse loadLoginData();

    String getLastLoginEmail();

    Boolean isRequiredOnboarding();

    void increaseRateBoxMyDocsCounter();

    void clearImportData();

    /**
     * In StorageImpl a null argument clears the stored container and returns null; otherwise the
     * argument itself is returned.
     */
    LoginDataContainer saveLoginContainer(LoginDataContainer newLoginResponse);

    LoginDataContainer loadLoginContainer();

    void setGdprInfo(Boolean isGdprConfirmed);

    void setMinVersion(CheckMinVersionResponse response);

    void setLoginAvailable(Boolean isLoginAvailable);

    void eraseLoginContainer();

    void updateUserPassword(LoginRequest loginRequest);

    /**
     * Throwing means the login screen can be skipped; returning normally means login is still
     * needed.
     */
    void checkCanSkipLogin() throws DoesNotRequiredLoginException;

    boolean isRequiredChooseScreens();

    void setWorkingFlowComplete();

    boolean isWorkingFlowFinished();

    void saveEditorClickResult(Bundle data);

    Bundle loadEditorClickResult();

    /**
     * May return a new Intent in place of its argument, or throw to report an onboarding or
     * password-reset link.
     */
    Intent handleDeepLink(Intent onNewIntentData) throws Exception;

    UserInfo saveTrialParticipationInfo(boolean isParticipated);

    UserInfo saveIsSamsungInfo(AccountSubcriptionResponse subcriptionResponse);

    boolean wasLoginScreenExperimentResultStored();
    void saveLoginScreenExperimentResult(boolean showNewLoginScreen);
    boolean showNewLoginScreen();
}
