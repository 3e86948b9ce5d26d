/*
 * Manages the fingerprint unlock switch on the settings screen by keeping a per-user boolean in
 * SharedPreferences, keyed by the email stored under "login2", and keeping the view's switch in
 * step with it. Turning the switch on checks for a lock screen and enrolled fingerprints, and
 * offers the system security settings if either is missing. Otherwise it asks for the password
 * through dialog 8, and onClickPositive verifies that password with apiHelper and stores it via
 * LoginManager before the flag is set true. Cancels and failures go through passNotConfirmed,
 * which resets both the flag and the switch.
 */
package com.dratavo.mydocs.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.data.LoginManager;
import com.dratavo.mydocs.view.SettingsView;
import com.dalreza.fingerprint.FingerprintUtils;
import com.dalreza.network.ApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    /**
     * Dialog id for the "open security settings" prompts; onClickPositive and onNegativeClick both
     * match on it.
     */
    private static final int SHOW_SECURITY_SETTINGS = 35;
    /**
     * Request code passed to startSecuritySettings; onActivityResult reacts to this value only.
     */
    private static final int SETTINGS_FINGERPRINT_REQUEST_CODE = 1;

    private SharedPreferences sharedPreferences;
    @Inject
    GAManager analyticsManager;
    @Inject
    ApiHelper apiHelper;

    /**
     * Injection runs first so analyticsManager and apiHelper are set before any handler can use
     * them.
     */
    public SettingsPresenter(SharedPreferences sharedPreferences) {
        DrataVoApplication.appComponent.inject(this);
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Runs on return from security settings and re-checks the device. The two conditions are exact
     * complements, so exactly one branch runs: missing prerequisites store false and explain,
     * while present ones store true and open password dialog 8. The switch is then set from the
     * stored flag.
     */
    public void onActivityResult(int requestCode){
        if (requestCode == SETTINGS_FINGERPRINT_REQUEST_CODE) {
            Context context = DrataVoApplication.getAppContext();
            String userEmail = sharedPreferences.getString("login2", "");
            if (!FingerprintUtils.isLockScreenSetUp(context) || !FingerprintUtils.hasEnrolledFingerprints(context)) {
                if (!TextUtils.isEmpty(userEmail)) {
                    sharedPreferences.edit().putBoolean(userEmail, false).apply();
                }
                getView().showCustomDialog(R.string.for_using_touch_id);
            }
            if (FingerprintUtils.isLockScreenSetUp(context) && FingerprintUtils.hasEnrolledFingerprints(context)) {
                if (!TextUtils.isEmpty(userEmail)) {
                    sharedPreferences.edit().putBoolean(userEmail, true).apply();
                }
                getView().showDialogById(8);
            }
            getView().setFingerprintChecked(sharedPreferences.getBoolean(userEmail, false));
        }
    }

    /**
     * Logs an event such as "fingerprint_switch_true", stores the choice for a known user and
     * forces the switch off when there is none. When turning on, the lock screen is checked before
     * fingerprints, so only the first missing prerequisite is reported.
     */
    public void onFingerprintChanged(boolean isChecked) {
        trackEvent("settings_main", "fingerprint_switch_" + isChecked);
        String userEmail = sharedPreferences.getString("login2", "");
        boolean switchEnabled;
        if (!TextUtils.isEmpty(userEmail)) {
            sharedPreferences.edit().putBoolean(userEmail, isChecked).apply();
            switchEnabled = isChecked;
        } else {
            switchEnabled = false;
        }
        getView().setFingerprintChecked(switchEnabled);
        Context context = DrataVoApplication.getAppContext();
        if (isChecked) {
            if (!FingerprintUtils.isLockScreenSetUp(context)) {
                getView().showDialogWithArgs(R.string.no_lock_screen, SHOW_SECURITY_SETTINGS);
            } else if (!FingerprintUtils.hasEnrolledFingerprints(context)) {
                getView().showDialogWithArgs(R.string.no_finger, SHOW_SECURITY_SETTINGS);
            } else if (!switchEnabled || !LoginManager.isUserAuthStored()) {
                getView().showDialogById(8);
            }
        }
    }

    /**
     * Id 100 reports a cleared cache, id 8 carries the entered password in data, and
     * SHOW_SECURITY_SETTINGS opens security settings; other ids, and id 8 with null data, are
     * ignored.
     */
    public void onClickPositive(int id, Object data) {
        if (id == 100) {
            getView().onCacheCleared();
        } else if (id == 8 && data != null) {
            String pass = data.toString();
            String userEmail = sharedPreferences.getString("login2", "");
            if (TextUtils.isEmpty(userEmail)) {
                passNotConfirmed();
                return;
            }
            // Signs in again on an io thread and handles the result on the main thread; the
            // loading indicator spans from subscription to termination, and the disposable joins
            // compositeDisposable.
            Disposable disposable = apiHelper.signInSignUp(userEmail, pass, true, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> getView().showLoading())
                    .doFinally(((SettingsView) getView())::dismissLoading)
                    .subscribe((loginResponse) -> {
                        // The flag and switch turn on only if the credentials were actually
                        // stored; otherwise they are left as they were.
                        LoginManager.storeUserAuth(userEmail, pass);
                        if (LoginManager.isUserAuthStored()) {
                            sharedPreferences.edit().putBoolean(userEmail, true).apply();
                            getView().setFingerprintChecked(true);
                        }
                    }, throwable -> {
                        // Any sign-in error resets the flag and switch before the user is told the
                        // password was not confirmed.
                        passNotConfirmed();
                        getView().showCustomDialog(R.string.pass_not_confirmed);
                    });
            compositeDisposable.add(disposable);
        } else if (id == SHOW_SECURITY_SETTINGS) {
            getView().startSecuritySettings(SETTINGS_FINGERPRINT_REQUEST_CODE);
        }
    }

    /**
     * Cancelling dialog 8, dialog 123 or the security-settings prompt resets the flag, so the
     * switch cannot stay on without a verified setup.
     */
    public void onNegativeClick(int id) {
        if (id == 8 ||
                id == 123 || id == SHOW_SECURITY_SETTINGS) {
            passNotConfirmed();
        }
    }

    /**
     * Clears the per-user flag only when an email is known, but unchecks the switch in every case.
     */
    public void passNotConfirmed() {
        String userEmail = sharedPreferences.getString("login2", "");
        if (!TextUtils.isEmpty(userEmail)) {
            sharedPreferences.edit().putBoolean(userEmail, false).apply();
        }
        getView().setFingerprintChecked(false);
    }

    public void trackEvent(String category, String action) {
        analyticsManager.eventAction(category, action);
    }
}
