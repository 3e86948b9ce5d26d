/*
 * Presenter for the login and registration screen. It tracks the mode (isRegister), whether the
 * password button toggles visibility or opens fingerprint (isPassword), the guest credentials, and
 * a flag that blocks overlapping logins. Lifecycle calls set up fingerprint mode and restore state
 * from the Bundle. A submit builds a LoginRequest, validates it, runs the model's login, lets the
 * view offer to save the password, then passes the result to showScreens or maps the error to a
 * dialog. Subscriptions go into the base presenter's compositeDisposable.
 */
package com.dalreza.login_screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.exception.NetworkNotAvailable;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.ga.GAManager;
import com.dalreza.login_screen.data.GuestUserCredentials;
import com.dalreza.login_screen.data.LoginRequest;
import com.dalreza.login_screen.errors.LoginError;
import com.dalreza.login_screen.model.intent.UrlException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    /**
     * Public prefs file and key under which the one-tap registration is marked as done.
     */
    public static final String ONE_TAP_REGISTRATION_KEY = "oneTapRegistrationKey";
    public static final String ONE_TAP_REGISTRATIONS_PREFS = "oneTapRegistrationPrefs";
    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate.
     */
    private static final String TAG_USER_CREDENTIALS = "TAG_USER_CREDENTIALS";
    private static final String TAG_IS_REGISTER = "TAG_IS_REGISTER";
    private GuestUserCredentials guestUserCredentials;
    /**
     * When true, the password button toggles input visibility; when false, it opens the
     * fingerprint dialog.
     */
    private boolean isPassword = true;
    private boolean isRegister = false;
    private LoginContract.LoginModel model;
    /**
     * Set before validation and cleared on invalid data or in doFinally; while it is true, further
     * submits return at once.
     */
    private boolean isLoginInProgress;

    private boolean saveStateNull;
    private GAManager gaManager;

    public LoginPresenter(LoginContract.LoginModel model) {
        this.model = model;
        gaManager = DrataVoApplication.appComponent.getGAManager();
    }

    @Override
    public void onCreate(Intent arguments, LoginContract.LoginView view, Bundle savedInstanceState) {
        // The view is attached first because initFingerprint calls getView().
        attachView(view);

        // A null Bundle means a fresh start, the only case in which initFingerprint also opens the
        // fingerprint dialog.
        saveStateNull = savedInstanceState == null;
        initFingerprint(saveStateNull, true);
    }

    @Override
    public void onResume() {
        // On every resume in login mode the fingerprint mode is reapplied but the dialog is never
        // auto-shown, since the second flag is false.
        if (isLogin()) {
            initFingerprint(true, false);
        }
    }

    @Override
    public boolean onActivityResult(Intent data, int requestCode, int resultCode) {
        return model.onActivityResult(data, requestCode, resultCode);
    }

    @Override
    public void onClickChangePasswordTypeOrFingerPick() {
        if (isPassword) {
            getView().togglePasswordInputType();
        } else {
            getView().showFingerprintPasswordDialog();
        }
    }

    @Override
    public void onToggleRegistrationOrLogin() {
        isRegister = !isRegister;
        getView().toggleLoginRegistration(isRegister);

        // setCurrentState calls toggleLoginRegistration again with the same flag, then picks the
        // password mode for the new state.
        setCurrentState();
    }

    private void setCurrentState() {
        getView().toggleLoginRegistration(isRegister);

        if (isRegister) {
            isPassword = true;
            getView().setPasswordToDefault();
        } else {
            // If fingerprint is not required, switching back to login leaves isPassword as it was
            // (true after registration) and the field unchanged.
            if (!model.isFingerprintRequired()) return;

            isPassword = false;
            getView().setPasswordToFingerprint();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent arguments) {
        // Relies on the view already being attached, since initFingerprint and setLastLogin call
        // getView().
        saveStateNull = savedInstanceState == null;
        initFingerprint(saveStateNull, true);

        // Credentials come from the model on a fresh start or when the intent lacks the
        // document-action extra. Only a recreated screen opened with that extra restores them from
        // the Bundle.
        if (!arguments.hasExtra("TAG_DOCUMENT_ACTION_EXTRA")
                || savedInstanceState == null) {
            guestUserCredentials = model.getGuestUserCredentials();
        } else {
            guestUserCredentials = savedInstanceState.getParcelable(TAG_USER_CREDENTIALS);
        }

        // A recreated screen restores its mode and reapplies it; a fresh screen prefills the last
        // login email instead.
        if (savedInstanceState != null) {
            isRegister = savedInstanceState.getBoolean(TAG_IS_REGISTER);
            setCurrentState();
        } else {
            getView().setLastLogin(model.getLastLoginEmail());
        }
    }

    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        // Credentials are written only when present, while isRegister is always written.
        if (guestUserCredentials != null) {
            outState.putParcelable(TAG_USER_CREDENTIALS, guestUserCredentials);
        }

        outState.putBoolean(TAG_IS_REGISTER, isRegister);

        return outState;
    }

    @Override
    public void checkGoogleServicesAvailability(Context context) {
        // The availability result goes to the view and any error to processError.
        Disposable disposable = model.isGooglePlayServicesAvailable(context)
                .subscribe(getView()::onGooglePlayServicesAvailabilityCheck, this::processError);
        compositeDisposable.add(disposable);
    }

    @Override
    public boolean showNewLoginScreen() {
        return model.showNewLoginScreen();
    }

    private boolean isLogin() {
        return !isRegister;
    }

    /**
     * Example: with fingerprint required, onCreate's fresh start (true, true) switches the field
     * to fingerprint and opens the dialog, while onResume (true, false) switches without opening
     * it.
     */
    private void initFingerprint(boolean saveStateNull, boolean showPassInsteadOfFingerprint) {
        if (model.isFingerprintRequired()) {
            isPassword = false;
            getView().setPasswordToFingerprint();
            if (saveStateNull && showPassInsteadOfFingerprint) {
                getView().showFingerprintPasswordDialog();
            }
        } else {
            getView().setPasswordToDefault();
        }
    }

    @Override
    public void startLoginOrRegistration(LoginRequest loginData) {

        if (isLoginInProgress) return;

        // Guest credentials are attached before validation, replacing any the caller set.
        loginData.setGuestCredentials(guestUserCredentials);
        isLoginInProgress = true;

        LoginRequest.DataValidationResult validationResult = loginData.getValidationResult();
        if (validationResult.isInvalid()) {
            getView().showCustomDialog(validationResult.getMessage());
            isLoginInProgress = false;
            return;
        }

        // The save result is discarded: whatever the Single emits, the chain re-emits the original
        // login container, so showScreens runs after the save prompt finishes or fails.
        Disposable disposable = model.login(loginData)
                .flatMap(loginDataContainer -> getView().saveLoginPass(loginData)
                        .toObservable().flatMap(aBoolean -> Observable.just(loginDataContainer)))
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(() -> {
                    // Runs after success, error or disposal, so loading is hidden and new submits
                    // are allowed again in every case.
                    getView().forceDismissLoading();
                    isLoginInProgress = false;
                })
                .subscribe(getView()::showScreens, this::handleError);

        compositeDisposable.add(disposable);
    }

    @Override
    public void startLoginOrRegistration(String email, String password) {
        // Registration requests get guest credentials here too, and the other overload sets them
        // again before validation.
        LoginRequest loginData = isLogin()?
                LoginRequest.loginUserData(email, password)
                : LoginRequest.registerUserData(email, password).setGuestCredentials(guestUserCredentials);

        startLoginOrRegistration(loginData);
    }

    @Override
    public void handleError(int code, String msg) {
        super.handleError(code, msg);
    }

    @Override
    public void onClickSupport() {
        getView().showSupportScreen();
    }

    @Override
    public void onClickOnBoarding() {
        getView().showOnBoardingScreen();
    }

    @Override
    public void onClickForgotPassword() {
        getView().showForgotPasswordDialog();
    }

    private void handleError(Throwable error) {
        error.printStackTrace();
        UrlException urlException = error instanceof UrlException? (UrlException) error : null;

        if (urlException != null) {
            getView().showWebView(urlException.getUrl(), urlException.getHeaderId());
        } else if (error instanceof NetworkNotAvailable) {
            getView().showCustomDialog(R.string.socket_connection_error);
        } else {
            LoginError loginError = error instanceof LoginError? (LoginError) error : null;

            if (loginError != null) {
                // A non-empty message takes precedence over the dialog value. Value 1 shows the
                // new-version dialog, 0 shows the update dialog, and any other value shows
                // nothing.
                if (!TextUtils.isEmpty(loginError.getMessage())) {
                    getView().showCustomDialog(loginError.getMessage());
                } else if (loginError.getDialog() == 1){

                    getView().showNewVersionDialog();
                } else if (loginError.getDialog() == 0){
                    getView().showUpdateDialog();
                }
            }

            // Checked apart from LoginError, so a file-not-found error still shows its dialog; any
            // other error goes to the common error handling.
            if (error instanceof FileNotFoundException) {
                getView().showCustomDialog(R.string.cant_open_file);
            } else if (loginError == null) {
                processError(error);
            }
        }
    }

    @Override
    public void startOneTapSignUp() {
        SharedPreferences prefs = DrataVoApplication.getAppContext()
                .getSharedPreferences(ONE_TAP_REGISTRATIONS_PREFS, Context.MODE_PRIVATE);

        // True until the flag has been stored, so this path runs at most once per stored prefs.
        boolean isOneTapRegistration = !prefs.getBoolean(ONE_TAP_REGISTRATION_KEY, false);

        // Requires register mode, the flag still unset, and the model's working flow finished;
        // otherwise nothing happens.
        if (isRegister && isOneTapRegistration && model.isWorkingFlowFinished()) {
            // The flag is written before the login starts, so a failed attempt is not repeated.
            prefs.edit().putBoolean(ONE_TAP_REGISTRATION_KEY, true).apply();
            LoginRequest loginRequest = LoginRequest.loginGoogle();
            loginRequest.setFirstTimeOneTapRegistration(true);
            // Errors here go straight to processError, bypassing handleError's dialog mapping.
            compositeDisposable.add(
                    model.login(loginRequest).doOnSubscribe(disposable -> getView().showLoading())
                            .doFinally(() -> getView().forceDismissLoading())
                            .subscribe(getView()::showScreens, this::processError));
        }
    }
}
