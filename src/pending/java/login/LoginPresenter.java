/*
 * Drives the login screen between sign-in and register modes and runs the sign-in flows.
 * `restoreState` picks the first form from whether saved credentials exist. It then loads the
 * account credentials and, on recreation, the saved mode; `onSaveInstanceState` writes the same
 * two keys back. `startSignIn` validates, blocks overlapping requests with `signInInProgress`, and
 * passes the repository result to `signInAndCheck` through `H`. `continueEnabled` is set by each
 * form switch and decides what the continue button opens.
 */
package login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import app.login.AuthResult;
import app.login.LoginCredentials;
import com.dalreza.login_screen.data.GuestUserCredentials;

import fo.l_2;
import fo.o_2;

import io.b_2;

@SuppressLint("CheckResult")
public class LoginPresenter extends BaseMvpPresenter<LoginScreenView> implements LoginView {

    /**
     * Set to false whenever the sign-in form is shown and to true when `updateRegisterMode` shows
     * the register form; `onContinueClick` reads it.
     */
    private boolean continueEnabled = true;
    /**
     * False means sign-in mode. `submitCredentials`, `registerOneTap` and the saved state all read
     * it.
     */
    private boolean registerMode = false;
    private LoginDataSource repository;
    /**
     * Holds account credentials taken from the saved bundle or the repository. `startSignIn`
     * attaches them to every `LoginCredentials`, and they are saved only when non-null.
     */
    private GuestUserCredentials credentials;
    private boolean firstLaunch;
    /**
     * Blocks further `startSignIn` calls until validation fails or `hideSignInLoading` clears it.
     */
    private boolean signInInProgress;

    public LoginPresenter(LoginDataSource repository) {
        this.repository = repository;
        DrataVoApplication.appComponent.initLogin();
    }

    private void navigateAfterResult(AuthResult result) {
        getView().navigateAfterLogin(result);
    }

    /**
     * In sign-in mode with no saved credentials this returns early, leaving the shown form and
     * `continueEnabled` untouched. For example, toggling back from register with nothing saved
     * keeps the register form, and continue still opens registration.
     */
    private void updateRegisterMode() {
        getView().setRegisterMode(registerMode);
        if (registerMode) {
            continueEnabled = true;
            getView().showRegisterForm();
        } else {
            if (!repository.hasSavedCredentials()) {
                return;
            }
            continueEnabled = false;
            getView().showSignInForm();
        }
    }

    /**
     * The continue screen appears only on a fresh start, when the caller passes true for both
     * flags, and only when credentials are saved.
     */
    private void showInitialState(boolean firstLaunch, boolean showContinueScreen) {
        if (repository.hasSavedCredentials()) {
            continueEnabled = false;
            getView().showSignInForm();
            if (firstLaunch && showContinueScreen) {
                getView().showContinueScreen();
            }
        } else {
            getView().showRegisterForm();
        }
    }

    private boolean isSignInMode() {
        return !registerMode;
    }

    /**
     * `saved` is ignored; the value is always `l_2.W(result)` of the repository's `AuthResult`.
     */
    private static o_2 toResult(AuthResult result, Boolean saved) {
        return l_2.W(result);
    }

    /**
     * Calls the view's `requestSignIn` for the same credentials and feeds its value through `Q`
     * and `H` to `toResult`.
     */
    private o_2 signInAndCheck(LoginCredentials credentials, AuthResult result) {
        return ((LoginScreenView) getView())
                .requestSignIn(credentials).Q()
                .H(saved -> toResult(result, saved));
    }

    private void showSignInLoading(b_2 disposable) {
        getView().showLoading();
    }

    /**
     * After `repository.signIn` has been called, this is the only place that clears
     * `signInInProgress`, so a new submission is accepted only once it runs.
     */
    private void hideSignInLoading() {
        getView().resetState();
        signInInProgress = false;
    }

    private void showOneTapLoading(b_2 disposable) {
        getView().showLoading();
    }

    private void hideOneTapLoading() {
        getView().resetState();
    }

    @Override
    public void toggleRegisterMode() {
        registerMode = !registerMode;
        // `updateRegisterMode` calls `setRegisterMode` again, so the view receives the new mode
        // twice per toggle.
        getView().setRegisterMode(registerMode);
        updateRegisterMode();
    }

    @Override
    public void submitCredentials(String email, String password) {
        LoginCredentials credentials;
        if (isSignInMode()) {
            // Register mode attaches `this.credentials` here, and `startSignIn` attaches them
            // again anyway.
            credentials = LoginCredentials.forUserData(email, password);
        } else {
            credentials = LoginCredentials.forUserDataRegistration(email, password)
                    .setAccount(this.credentials);
        }
        startSignIn(credentials);
    }

    @Override
    public void restoreState(Bundle savedInstanceState, Intent data) {
        // `data` must be non-null. `showInitialState` runs before the saved mode is restored, so
        // on recreation `updateRegisterMode` may then replace the form it chose.
        this.firstLaunch = savedInstanceState == null;
        showInitialState(firstLaunch, true);
        // Bundle credentials are used only when the intent has `TAG_DOCUMENT_ACTION_EXTRA` and a
        // bundle exists. They can be null if `onSaveInstanceState` skipped them.
        this.credentials = (data.hasExtra("TAG_DOCUMENT_ACTION_EXTRA")
                && savedInstanceState != null)
                ? savedInstanceState.getParcelable("TAG_USER_CREDENTIALS")
                : repository.getSavedCredentials();
        // Example: on recreation with `TAG_IS_REGISTER` true, the register form is shown and
        // `continueEnabled` becomes true. On a first launch the repository email is shown instead.
        if (savedInstanceState != null) {
            registerMode = savedInstanceState.getBoolean("TAG_IS_REGISTER");
            updateRegisterMode();
        } else {
            getView().showEmail(repository.getUserEmail());
        }
    }

    @Override
    public void onViewReady() {
        getView().showOnboarding();
    }

    @Override
    public void registerOneTap() {
        SharedPreferences tapRegistrationPrefs = DrataVoApplication.getAppContext()
                .getSharedPreferences("oneTapRegistrationPrefs", Context.MODE_PRIVATE);
        // The flag is written before the sign-in starts, so a failed or interrupted one-tap
        // attempt is not retried on later calls.
        boolean registrationKeyNotPresent = !tapRegistrationPrefs.getBoolean("oneTapRegistrationKey", false);
        if (registerMode && registrationKeyNotPresent && repository.canRegisterOneTap()) {
            tapRegistrationPrefs.edit().putBoolean("oneTapRegistrationKey", true).apply();
            LoginCredentials credentials = LoginCredentials.forGoogle();
            credentials.setProgressVisible(true);
            b_2 subscription = repository.signIn(credentials)
                .A(this::showOneTapLoading)
                .s(this::hideOneTapLoading)
                .m0(this::navigateAfterResult, this::handleError);
            disposables.b(subscription);
        }
    }

    @Override
    public void showError(int code, String message) {
        super.showError(code, message);
    }

    @Override
    public void startSignIn(LoginCredentials credentials) {
        // A double tap calls this twice, and the second call returns here because the first left
        // the flag true.
        if (signInInProgress) {
            return;
        }
        credentials.setAccount(this.credentials);
        signInInProgress = true;
        LoginCredentials.ValidationResult result = credentials.getValidation();
        // Invalid input shows the validation message resource and releases the guard at once,
        // without calling the repository.
        if (result.isInvalid()) {
            getView().showCustomDialog(result.getMessageResId());
            signInInProgress = false;
        } else {
            // `getView()::navigateAfterLogin` is evaluated now, so results go to the view attached
            // at submission.
            b_2 subscription = repository.signIn(credentials)
                    .H(r -> signInAndCheck(credentials, r))
                    .A(this::showSignInLoading)
                    .s(this::hideSignInLoading)
                    .m0(getView()::navigateAfterLogin, this::handleError);
            disposables.b(subscription);
        }
    }

    @Override
    public void checkOneTap(Context context) {
        // Each call adds a new subscription, and `setOneTapEnabled` is bound to the view attached
        // at call time.
        b_2 subscription = repository.checkOneTap(context)
                .m0(getView()::setOneTapEnabled, this::handleError);
        disposables.b(subscription);
    }

    @Override
    public void onSignUpClick() {
        getView().showSignUpScreen();
    }

    @Override
    public void onForgotPasswordClick() {
        getView().showForgotPassword();
    }

    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        // Null credentials are not written, so a later restore can read null for this key.
        if (credentials != null) {
            outState.putParcelable("TAG_USER_CREDENTIALS", credentials);
        }
        outState.putBoolean("TAG_IS_REGISTER", registerMode);
        return outState;
    }

    @Override
    public boolean handleActivityResult(Intent data, int requestCode, int resultCode) {
        return repository.handleActivityResult(data, requestCode, resultCode);
    }

    @Override
    public void onContinueClick() {
        // True opens registration and false opens the continue screen. For example, after saved
        // credentials bring up the sign-in form, continue shows the continue screen.
        if (continueEnabled) {
            getView().showRegisterScreen();
        } else {
            getView().showContinueScreen();
        }
    }
}
