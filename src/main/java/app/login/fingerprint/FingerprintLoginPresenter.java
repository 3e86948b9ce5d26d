/*
 * Controls the fingerprint-login switch on a settings view. The on/off choice is kept in
 * SharedPreferences under a boolean whose key is the value stored at "login2". Turning the switch
 * on first checks for a secure lock screen and enrolled fingerprints, and may then ask for the
 * password through dialog 8. handleRequestResult checks that password with authService.login on an
 * IO thread. On success it stores the credentials through LoginManager and turns the switch on. A
 * failed login or a cancelled dialog ends in disableFingerprint.
 */
package app.login.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.data.LoginManager;
import com.dratavo.mydocs.view.SettingsView;

import app.api.ApiRepository;

import io.reactivex.schedulers.Schedulers;

import fingerprint2.FingerprintAvailability;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public class FingerprintLoginPresenter extends BaseMvpPresenter<SettingsView> {

    /**
     * Used only to check the password entered in dialog 8.
     */
    ApiRepository authService;
    /**
     * Receives the analytics events sent by trackEvent; the presenter reads nothing else from it.
     */
    AnalyticsTracker credentialStore;
    private SharedPreferences prefs;

    /**
     * authService and credentialStore are package-visible, so they can also be assigned from
     * outside the class, as FingerprintPresenterInjector does.
     */
    public FingerprintLoginPresenter(SharedPreferences prefs) {
        DrataVoApplication.appComponent.inject(this);
        this.prefs = prefs;
    }

    /**
     * Takes a Disposable so it fits doOnSubscribe's consumer signature as a method reference; it
     * only shows the loading indicator.
     */
    private void showLoadingState(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * Checks isUserAuthStored again after storing. If the credentials did not persist, neither the
     * preference nor the switch is changed.
     */
    private void storeAuthAndEnable(String login, String password, LoginResponse loginResponse) {
        LoginManager.storeUserAuth(login, password, null);
        if (LoginManager.isUserAuthStored()) {
            prefs.edit().putBoolean(login, true).apply();
            getView().setFingerprintChecked(true);
        }
    }

    private void onLoginFailed(Throwable error) {
        disableFingerprint();
        getView().showCustomDialog(R.string.pass_not_confirmed);
    }

    /**
     * Only request id 1 is handled. The two availability checks below are exact opposites, so
     * exactly one dialog appears. With no secure lock screen or no enrolled fingerprint, the
     * touch-id explanation is shown. Otherwise dialog 8 asks for the password.
     */
    public void refreshFingerprintState(int requestId) {
        if (requestId == 1) {
            Context context = DrataVoApplication.getAppContext();
            final String login = prefs.getString("login2", "");
            if (!FingerprintAvailability.isKeyguardSecure2(context)
                    || !FingerprintAvailability.hasEnrolledFingerprints(context)) {
                if (!TextUtils.isEmpty(login)) {
                    prefs.edit().putBoolean(login, false).apply();
                }
                getView().showCustomDialog(R.string.for_using_touch_id);
            }

            if (FingerprintAvailability.isKeyguardSecure2(context)
                    && FingerprintAvailability.hasEnrolledFingerprints(context)) {
                if (!TextUtils.isEmpty(login)) {
                    prefs.edit().putBoolean(login, true).apply();
                }
                getView().showDialogById(8);
            }

            // The switch shows the stored preference, not the branch taken, so it stays in line
            // with what later reads see.
            getView().setFingerprintChecked(prefs.getBoolean(login, false));
        }
    }

    @SuppressLint("CheckResult")
    public void handleRequestResult(int requestId, Object extra) {
        if (requestId == 100) {
            getView().onCacheCleared();
        } else if (requestId == 8 && extra != null) {
            // For request 8, extra holds the password typed into the dialog, read through
            // toString.
            String password = extra.toString();
            final String login = prefs.getString("login2", "");
            if (TextUtils.isEmpty(login)) {
                disableFingerprint();
                return;
            }
            // Loading appears on subscribe, and doFinally dismisses it after either success or
            // error. The result callbacks run on the main thread.
            Disposable disposable = authService.login(login, password, true, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoadingState)
                    .doFinally(getView()::dismissLoading)
                    .subscribe(loginResponse -> storeAuthAndEnable(login, password, loginResponse), error -> onLoginFailed(error));
            // Kept with the presenter's other subscriptions in the base class's disposables.
            disposables.add(disposable);

        } else if (requestId == 35) {
            getView().startSecuritySettings(1);
        }
    }

    public void onFingerprintToggled(boolean isChecked) {
        trackEvent("settings_main", "fingerprint_switch_" + isChecked);
        final String login = prefs.getString("login2", "");
        boolean enabled;
        // With no stored login there is no key to write, so the switch is forced off whatever the
        // user chose.
        if (!TextUtils.isEmpty(login)) {
            prefs.edit().putBoolean(login, isChecked).apply();
            enabled = isChecked;
        } else {
            enabled = false;
        }
        getView().setFingerprintChecked(enabled);

        Context context = DrataVoApplication.getAppContext();
        // The checks run in this order: lock screen, then fingerprints. Both setup dialogs carry
        // request 35, which handleRequestResult turns into opening the security settings. Example:
        // switched on, login stored, device ready, no stored auth, so the preference becomes true
        // and dialog 8 asks for the password.
        if (isChecked) {
            if (!FingerprintAvailability.isKeyguardSecure2(context)) {
                getView().showDialogWithArgs(R.string.no_lock_screen, 35);
            } else if (!FingerprintAvailability.hasEnrolledFingerprints(context)) {
                getView().showDialogWithArgs(R.string.no_finger, 35);
            } else if (enabled && LoginManager.isUserAuthStored()) {
                // Already enabled and the credentials are stored
            } else {
                getView().showDialogById(8);
            }
        }
    }

    /**
     * Cancelling any of these dialogs leaves fingerprint login off.
     */
    public void handleCancelCode(final int requestCode) {
        if (requestCode == 8
                || requestCode == 123
                || requestCode == 35) {
            disableFingerprint();
        }
    }

    public void disableFingerprint() {
        final String login = prefs.getString("login2", "");
        if (!TextUtils.isEmpty(login)) {
            prefs.edit().putBoolean(login, false).apply();
        }
        getView().setFingerprintChecked(false);
    }

    public void trackEvent(String category, String action) {
        credentialStore.logItemSelection(category, action);
    }
}
