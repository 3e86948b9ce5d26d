/*
 * Drives login and session handling on top of LoginInteractorImpl, using the injected auth
 * handlers, auth repository and LoginManager2 store. signIn passes the credentials through a
 * chain. It records the onboarding state, picks the first handler that yields a request, attaches
 * the account, runs the shared login pipeline with the credentials' error visibility, then builds
 * an AuthResult, sets the tutorial preference and clears the stored login response. Cancellation
 * and network errors end with the stored or empty result instead of an error. loadSession,
 * sendRequestByLockedUser and signIn work on the io scheduler and deliver on the main thread.
 */
package login2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.DrataVoApplication;
import com.ixvizo.my_docs.OnboardingTabsPreferences;
import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.data.entity.ForgotPassResponse;

import fingerprint3.BiometricHelper;
import login.LoginDataSource;

import app.login.AuthResult;
import app.login.LoginCredentials;
import app.login.LoginRequest;
import com.dalreza.login_screen.data.GuestUserCredentials;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Collection;

import io.reactivex.functions.BiFunction;

import app.auth2.AuthHandler;
import app.auth2.CancelledException;

import session.login.LoginManager2;
import session.login.LoginPreferences;
import session.login.LoginSession;

import app.auth.login.LoginInteractorImpl;

import intake.CompositeIntentResolver;
import intake.IntentResolver;

import app.deeplink.IntentRouter;
import app.auth.AuthRepository;
import app.exceptions.NetworkIOException;
import payment.ui.PaymentRepository;

public class LoginPresenter extends LoginInteractorImpl implements LoginDataSource {

    /**
     * Used by handleIntent, which turns a null result from it into an error.
     */
    private final IntentResolver intentHandler = new CompositeIntentResolver();

    public LoginPresenter(Collection<AuthHandler> plugins,
                          AuthRepository authService,
                          LoginManager2 userStore,
                          IntentRouter deepLinks,
                          PaymentRepository paymentApi) {
        // The io scheduler is used for work and the Android main thread for delivery.
        super(deepLinks, plugins, authService, userStore,
                io.reactivex.schedulers.Schedulers.io(),
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread(),
                paymentApi);
    }

    /**
     * Find associated plugin with credentials.
     */
    private ObservableSource<LoginRequest> handleRequest(LoginCredentials credentials) {
        // Handlers are asked in collection order and the first non-null Observable is used; when
        // none matches, the stream fails with NoSuchMethodError.
        for (AuthHandler handler : plugins) {
            Observable result = handler.getResultFor(credentials);
            if (result != null) {
                // Each request is paired with the account through zipWith and
                // LoginRequest::setAccount, whose return value becomes the emitted request;
                // because the account Observable has one item, only the first request is passed
                // on.
                if (credentials.getAccount() != null) {
                    return result.zipWith(
                            Observable.just(credentials.getAccount()),
                            (BiFunction<LoginRequest, GuestUserCredentials, LoginRequest>) LoginRequest::setAccount);
                }
                return result;
            }
        }
        return Observable.error(new NoSuchMethodError("You haven't implemented required api!"));
    }

    /**
     * Runs the login result with the error visibility of the credentials.
     */
    private ObservableSource<LoginResponse> applyInterceptor(LoginCredentials credentials,
                                 Observable loginResult) {
        return loginWithStatus(loginResult, credentials.isErrorVisible());
    }


    private void saveUserInfo(UserInfo info) {
        userStore.checkMyDocsEntry();
    }

    private ObservableSource<AuthResult> createLoginResult(UserInfo info) {
        AuthResult authResult = userStore.getNewLoginResponseOrEmpty();
        boolean loginRequired = userStore.shouldShowLogin();
        // The onboarding flag on the result mirrors shouldShowLogin.
        authResult.setRequiredOnboarding(loginRequired);

        LoginPreferences loginPreferences = new LoginPreferences(DrataVoApplication.getAppContext());
        boolean showOnboarding = new OnboardingTabsPreferences(DrataVoApplication.getAppContext()).isOnboardingShown();

        // The tutorial setting is written only once and an existing value is kept; otherwise skip
        // is stored as true when onboarding was shown or login is not required, so shown=false
        // with loginRequired=true stores false.
        if (loginPreferences.hasTutorialSetting()) return Observable.just(authResult);
        loginPreferences.saveTutorialSkip(showOnboarding || !loginRequired);
        return Observable.just(authResult);
    }

    private void clearSession(AuthResult authResult) {
        userStore.clearLoginResponse();
    }

    private ObservableSource<AuthResult> handleLoginError(Throwable e) {
        // Cancellation and network IO failures become a normal emission of the stored login
        // response, or an empty one, so subscribers see no error; any other error passes through.
        if (e instanceof CancelledException || e instanceof NetworkIOException) {
            return Observable.just(userStore.getNewLoginResponseOrEmpty());
        }
        return Observable.error(e);
    }

    /**
     * Loads the login response from the api and stores it.
     *
     * @see LoginManager2
     */
    public io.reactivex.Completable loadSession() {
        // The guest user's response is applied and then saved; ignoreElements drops the value, so
        // callers see only completion or an error.
        return authService.getApi()
                .createGuestUser()
                .doOnNext(userStore::updateLoginResponse)
                .doOnNext(userStore::saveLoginResponse)
                .flatMap(Observable::just)
                .ignoreElements()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    public Observable<ResponseResetPassword> resetPassword(String old, String passwordNew, String passwordConfirm) {
        return authService.resetPassword(old, passwordNew, passwordConfirm);
    }

    public Observable<ResponseResetPassword> resetPass(String code, String userId, String newPassword) {
        return authService.getApi().resetPass(code, userId, newPassword).toObservable();
    }

    public Observable<Response> validateResetPass(String code, String userId) {
        return authService.getApi().validateResetPass(code, userId).toObservable();
    }

    public io.reactivex.Completable sendRequestByLockedUser() {
        return authService.getApi()
                .sendUnlockRequest(userStore.getLastLoginEmail())
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler);
    }

    public void saveState(Bundle out) {
        userStore.saveBundle(out);
    }


    public void setOnboardingShown() {
        userStore.setWorkingFlow(true);
    }

    public Observable<Response> registerUser(String email, String password) {
        return authService.updatePassword(email, password);
    }

    @Override
    public Observable<ForgotPassResponse> requestPasswordReset(String email) {
        return authService.forgotPassword(email);
    }

    @Override
    public Observable<Boolean> checkOneTap(Context context) {
        return authService.isPlayServicesAvailable(context);
    }

    @Override
    public boolean canRegisterOneTap() {
        return userStore.isWorkingFlow();
    }

    public boolean hasSession() {
        // A session exists whenever the store holds a login response, guest or not.
        return userStore.getLoginResponse() != null;
    }

    public void resetSession() {
        userStore.clearEditorData();
        userStore.clearSession();
    }

    @Override
    public boolean handleActivityResult(Intent data, int requestCode, int resultCode) {
        // Plugins are offered the result in order; the first that handles it stops the loop, and
        // false means none did.
        for (AuthHandler plugin : plugins) {
            boolean handled = plugin.onActivityResult(data, requestCode, resultCode);
            if (handled) return true;
        }
        return false;
    }

    public Observable<String> getCurrentUserId() {
        // The user id is read at subscription time; with no stored login response the map step
        // yields null, which RxJava reports as an error on the stream.
        return Observable
                .just(userStore)
                .map(LoginSession::getLoginResponse)
                .map(LoginResponse::getUserId);
    }

    @Override
    public String getUserEmail() {
        return userStore.getLastLoginEmail2();
    }

    public Observable<String> handleIntent(Intent intent) {
        Observable<String> deeplink = intentHandler.resolve(intent);
        return deeplink == null ? Observable.error(new NullPointerException("Cant handle this intent")) : deeplink;
    }

    /**
     * Saved credentials that were used to log in.
     */
    @Override
    public GuestUserCredentials getSavedCredentials() {
        return userStore.getCredentials();
    }

    public boolean isGuestRegistration() {
        String deepLinkEmail = userStore.getDeeplinkEmail();
        String[] uids = Experiment.GUEST_USER_REGISTRATION.branchesUids;
        // True only when the deep-link email equals the second branch uid of the guest
        // registration experiment.
        return uids[1].equals(deepLinkEmail);
    }

    @Override
    public boolean hasSavedCredentials() {
        return userStore.isRequired();
    }


    public boolean isGuestUser() {
        LoginResponse loginResponse = userStore.getLoginResponse();
        return loginResponse != null && loginResponse.isGuest;
    }

    public boolean isFingerprintEnabled() {
        return BiometricHelper.isFingerprintLoginReady(DrataVoApplication.getAppContext());
    }

    public boolean isNewUser() {
        // A new user is one whose device token is the literal "new".
        return "new".equals(userStore.getDeviceToken());
    }

    @Override
    public Observable<AuthResult> signIn(LoginCredentials credentials) {
        return
                Observable.just(credentials)
                        .doOnNext(userStore::updateOnboardingState)
                        .flatMap(this::handleRequest)
                        .compose(result -> applyInterceptor(credentials, result))
                        .compose(this::runLoginPipeline)
                        .doOnNext(this::saveUserInfo)
                        .flatMap(this::createLoginResult)
                        .doOnNext(this::clearSession)
                        .onErrorResumeNext(this::handleLoginError)
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler);
    }

    public Bundle getSavedState() {
        return userStore.getSavedBundle();
    }
}
