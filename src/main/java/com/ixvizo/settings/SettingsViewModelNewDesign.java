/*
 * Manages the settings screen's biometric-login switch, storing a per-login flag in a private
 * preferences file and mirroring it into biometricLoginState for the UI. Turning the switch on
 * checks the lock screen and fingerprints, then either asks the UI for the biometric prompt or
 * shows a dialog that leads to system security settings. Returning from those settings with
 * request code 1 re-checks the device and rewrites the flag. Confirming a password through dialog
 * 8 signs in through the API, and a failure or cancel clears the flag. Dialog 100 posts a
 * clear-cache event instead.
 */
package com.ixvizo.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;
import app.dialog3.CustomDialog;
import app.ui3.SingleLiveEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.DrataVoApplication;
import com.ixvizo.base.ScreenViewModel;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.mydocs.data.LoginManager;
import io.reactivex.schedulers.Schedulers;
import fingerprint2.FingerprintAvailability;
import fingerprint3.BiometricHelper;
import kotlin.Pair;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import javax.crypto.Cipher;
import com.ixvizo.LiveDataEvent;

public final class SettingsViewModelNewDesign extends ViewModelBaseNewDesignImpl {

    /**
     * Request code attached to the security-settings intent; onActivityResult does nothing for any
     * other code.
     */
    public static final int SETTINGS_FINGERPRINT_REQUEST_CODE = 1;
    /**
     * Dialog id of the lock-screen or no-fingerprint prompt: a positive click opens system
     * security settings, and a negative click turns the switch off.
     */
    private static final int SHOW_SECURITY_SETTINGS = 35;

    private final AnalyticsTracker analyticsManager;
    private final SharedPreferences sharedPreferences;
    private final ApiRepository apiHelper;

    /**
     * The switch state the UI shows, always filled from the preferences flag or from a sign-in
     * outcome.
     */
    private final MutableLiveData<Boolean> biometricLoginState;
    private final SingleLiveEvent<Object> clearCache;
    /**
     * Posting a (null, null) pair here asks the UI to show the biometric prompt.
     */
    private final MutableLiveData<Pair<String, String>> biometricDialog;

    public static final SettingsCompanion Companion = new SettingsCompanion(null);

    public SettingsViewModelNewDesign(
        ApiRepository apiHelper,
        Bundle arguments,
        SavedStateHandle state) {
        super(arguments, state);

        this.apiHelper = apiHelper;

        // Keys in this file are login strings mapping to the biometric flag, plus "login2", which
        // holds the saved login used by the password and settings paths.
        SharedPreferences sharedPreferences = getContext()
            .getSharedPreferences("fingerprintPrefsFileName", Context.MODE_PRIVATE);
        this.sharedPreferences = sharedPreferences;

        analyticsManager = DrataVoApplication.appComponent.getAnalyticsTracker();

        biometricLoginState = new MutableLiveData<>();
        clearCache = new SingleLiveEvent<>();
        biometricDialog = new MutableLiveData<>();

        // The initial flag is read under the current user's email with default false; postValue
        // delivers it on the main thread later, not immediately.
        biometricLoginState.postValue(sharedPreferences
            .getBoolean(getLogin(), false));
    }

    /**
     * Turns biometric login off: the flag for the saved "login2" login is cleared only if one
     * exists, but false is posted in every case so the switch resets.
     */
    private void passNotConfirmed() {
        String login = this.sharedPreferences.getString("login2", "");
        if (!TextUtils.isEmpty(login)) {
            this.sharedPreferences.edit().putBoolean(login, false).apply();
        }
        this.biometricLoginState.postValue(false);
    }

    public final MutableLiveData<Pair<String, String>> getBiometricDialog() {
        return this.biometricDialog;
    }

    public final MutableLiveData<Boolean> getBiometricLoginState() {
        return this.biometricLoginState;
    }

    public final SingleLiveEvent<Object> getClearCache() {
        return this.clearCache;
    }

    /**
     * The email from the stored login response is the key the constructor reads the flag under and
     * the login saveFingerprintLogin stores with the cipher.
     */
    public final String getLogin() {
        LoginResponse loginResponse = DrataVoApplication.appComponent
            .getUserDataPreferenceHelper()
            .getLoginResponse();
        return loginResponse.email;
    }

    public final String getUserId() {
        LoginResponse loginResponse = DrataVoApplication.appComponent
            .getUserDataPreferenceHelper()
            .getLoginResponse();
        return loginResponse.userId;
    }

    /**
     * Re-evaluates the device after the user returns from security settings, which onClickPositive
     * opened with this request code.
     */
    public final void onActivityResult(int requestCode) {
        if (requestCode != SETTINGS_FINGERPRINT_REQUEST_CODE) {
            return;
        }
        Context context = DrataVoApplication.getAppContext();
        String login = this.sharedPreferences.getString("login2", "");
        // If the lock screen is still not secure or no fingerprint is enrolled, the flag is
        // cleared (when a login is saved) and the "for using touch id" error is posted.
        if (!FingerprintAvailability.isKeyguardSecure2(context)
            || !FingerprintAvailability.hasEnrolledFingerprints(context)) {
            if (!TextUtils.isEmpty(login)) {
                this.sharedPreferences.edit().putBoolean(login, false).apply();
            }
            getErrorMessage().postValue(new LiveDataEvent<Object>(R.string.for_using_touch_id));
        }
        // The flag is set true only when both checks pass and a login is saved; with no saved
        // login nothing is written.
        if (FingerprintAvailability.isKeyguardSecure2(context)
            && FingerprintAvailability.hasEnrolledFingerprints(context)
            && !TextUtils.isEmpty(login)) {
            this.sharedPreferences.edit().putBoolean(login, true).apply();
        }
        // Posts the stored value, default false, rather than the computed outcome, so the switch
        // shows exactly what was persisted.
        this.biometricLoginState.postValue(this.sharedPreferences
            .getBoolean(login, false));
    }

    /**
     * Handles positive dialog buttons: 100 clears the cache, 8 confirms a password passed in passwordInput,
     * and 35 opens system security settings.
     */
    @SuppressLint({"CheckResult"})
    public final void onClickPositive(int id, Object passwordInput) {
        if (id != 100) {
            if (id != 8 || passwordInput == null) {
                if (id != SHOW_SECURITY_SETTINGS) {
                    return;
                }

                // Dialog 35: opens system security settings with request code 1 so that
                // onActivityResult re-checks the device on return.
                getOpenActivity().postValue(new ScreenViewModel.RequestCodeIntent(
                    SETTINGS_FINGERPRINT_REQUEST_CODE,
                    new Intent("android.settings.SECURITY_SETTINGS")));
                return;
            }
            // passwordInput carries the password the user entered; it is sent with the saved
            // "login2" login.
            String password = passwordInput.toString();
            String login = sharedPreferences.getString("login2", "");

            // Without a saved login the password cannot be checked, so the switch is turned off.
            if (TextUtils.isEmpty(login)) {
                passNotConfirmed();
                return;
            }
            // Sign-in runs on the io scheduler and reports on the main thread; the loader shows on
            // subscribe and is hidden in doFinally after success or error.
            Disposable disposable = apiHelper.signInSignUp(login, password, true, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoader())
                .doFinally(() -> hideLoader())
                .subscribe(loginResponse -> {
                    // Credentials are stored first and checked afterwards; if nothing was stored
                    // the flag stays unchanged and no state is posted.
                    LoginManager.storeUserAuth(login, password, null);

                    if (LoginManager.isUserAuthStored()) {
                        sharedPreferences.edit().putBoolean(login, true).apply();
                        biometricLoginState.postValue(true);
                    }
                }, err -> {
                    // A failed sign-in clears the flag and shows the "password not confirmed"
                    // message.
                    passNotConfirmed();
                    getErrorMessage().postValue(new LiveDataEvent<>(R.string.pass_not_confirmed));
                });
            // Kept in the base class's composite disposable rather than dropped.
            getCompositeDisposable().add(disposable);
        } else {
            // Dialog 100: the UI observes this one-shot event to clear the cache.
            clearCache.postValue(true);
        }
    }

    /**
     * Logs e.g. "fingerprint_switch_true". Enabling posts either the biometric prompt or a
     * security-settings dialog; disabling only switches fingerprint login off in BiometricHelper,
     * leaving the preference flag and biometricLoginState untouched.
     */
    public final void onFingerprintChanged(boolean enabled) {
        trackEvent("settings_main", "fingerprint_switch_" + enabled);
        Context context = DrataVoApplication.getAppContext();
        if (enabled) {
            // Raw type so one variable can hold either target LiveData; the posted value is a
            // DialogFragment or a Pair accordingly.
            MutableLiveData showDialog;
            Object securitySetting;
            if (!FingerprintAvailability.isKeyguardSecure2(context)) {
                showDialog = getShowDialog();
                securitySetting = securitySettingsDialog(R.string.no_lock_screen);
            } else if (AppUtils.isNewDesign(context)) {
                if (BiometricHelper.FingerprintChecker.canAuthenticate(context)) {
                    showDialog = biometricDialog;
                    securitySetting = new Pair<>(null, null);
                } else {
                    showDialog = getShowDialog();
                    securitySetting = securitySettingsDialog(R.string.no_finger);
                }
            } else if (FingerprintAvailability.hasEnrolledFingerprints(context)) {
                showDialog = biometricDialog;
                securitySetting = new Pair<>(null, null);
            } else {
                showDialog = getShowDialog();
                securitySetting = securitySettingsDialog(R.string.no_finger);
            }
            showDialog.postValue(securitySetting);
        } else {
            BiometricHelper.FingerprintChecker.setFingerprintLoginEnabled(context, false);
        }
    }

    /**
     * Declining the password dialog (8), the security-settings dialog (35) or dialog 123 turns the
     * switch off; other ids are ignored.
     */
    public final void onNegativeClick(int id) {
        if (id != 8 && id != SHOW_SECURITY_SETTINGS && id != 123) {
            return;
        }
        passNotConfirmed();
    }

    /**
     * Enables fingerprint login and stores the current email with the cipher and no password.
     */
    public final void saveFingerprintLogin(Cipher cipher) {
        BiometricHelper.FingerprintChecker.setFingerprintLoginEnabled(getContext(), true);
        LoginManager.storeUserAuth(getLogin(), null, cipher);
    }

    /**
     * Error dialog tagged with SHOW_SECURITY_SETTINGS, the id that onClickPositive and
     * onNegativeClick check, so OK leads to settings and the negative button clears the flag.
     */
    private DialogFragment securitySettingsDialog(int messageRes) {
        return CustomDialog.newInstance(
            getContext().getString(R.string.dialog_error_header_default),
            getContext().getString(messageRes),
            getContext().getString(R.string.ok),
            getContext().getString(R.string.form_fragment_rename_dialog_negative),
            SHOW_SECURITY_SETTINGS
        );
    }

    public final void trackEvent(
        String name,
        String eventName) {
        analyticsManager.logItemSelection(name, eventName);
    }

    /**
     * Holds no members; the public constructor only takes a marker and delegates to the private
     * one.
     */
    public static final class SettingsCompanion {
        private SettingsCompanion() {
        }

        public SettingsCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
