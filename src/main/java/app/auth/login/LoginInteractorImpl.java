/*
 * Drives login for the presenter: handleDeepLink routes the intent, checks the minimum app
 * version, takes a cached login request from the first AuthHandler offering one, logs in, then
 * runs runLoginPipeline, a fixed chain of experiment, GDPR, device-token, user-info and settings
 * calls that read and write the shared userStore. recoverFromLoginError turns an
 * AppRuntimeException into a pipeline run with the stored response or fetchAccountInfoSafe.
 * handleFinalError turns cancellation or NetworkIOException into the saved AuthResult. Work is
 * subscribed on ioScheduler and delivered on mainScheduler.
 */
package app.auth.login;

import android.content.Intent;
import android.text.TextUtils;

import app.auth.AuthRepository;
import app.auth2.AuthHandler;
import app.auth2.CancelledException;
import app.deeplink.IntentRouter;
import app.auth.errors.ErrorMapper;
import app.exceptions.AppIOException;
import app.exceptions.AppRuntimeException;
import app.exceptions.NetworkIOException;
import app.lockeduser.LoginResponseException;
import app.login.AuthResult;
import app.login.LoginRequest;
import session.login.LoginManager2;
import session.login.LoginPreferences;

import com.DrataVoApplication;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvizo.my_docs.MyDocsRepository;
import com.ixvizo.my_docs.OnboardingTabsPreferences;
import com.ixvizo.utils.PaymentBannersManager;
import com.dratavo.common_uses.AppDataCleaner;
import com.dratavo.common_uses.abtest.Experiment;
import com.dalreza.abtest.network.entity.FortuneResponse;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.LoginResponseByTokenKey;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;
import com.dalreza.my_account.model.response.MessageResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

import payment.ui.PaymentRepository;

public class LoginInteractorImpl implements LoginInteractor {

    protected AuthRepository authService;
    protected Scheduler mainScheduler;
    /**
     * Used by handleDeepLink's subscribeOn; the experiment and branch steps still switch to
     * Schedulers.io() themselves, whatever scheduler is injected here.
     */
    protected Scheduler ioScheduler;
    protected LoginManager2 userStore;
    /**
     * Iterated in the collection's own order, so that order decides which handler wins, both when
     * an activity result is dispatched and when pollLoginStatuses picks a cached login request.
     */
    protected Collection<AuthHandler> plugins;
    /**
     * Only read for observeSubscriptionCheck, whose Boolean feeds userStore.setPaymentFlag in
     * runLoginPipeline.
     */
    protected PaymentRepository tracker;
    /**
     * Maps the handled intent to the AuthResult that handleDeepLink saves as the new login
     * response.
     */
    protected IntentRouter loginApi;

    public LoginInteractorImpl(IntentRouter loginApi,
                               Collection<AuthHandler> plugins,
                               AuthRepository authService,
                               LoginManager2 userStore,
                               Scheduler ioScheduler,
                               Scheduler mainScheduler,
                               PaymentRepository tracker) {
        this.loginApi = loginApi;
        this.plugins = plugins;
        this.authService = authService;
        this.userStore = userStore;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.tracker = tracker;
    }

    /**
     * Subscribes on the RxJava IO pool and delivers on the Android main thread.
     */
    public LoginInteractorImpl(IntentRouter loginApi,
                               Collection<AuthHandler> plugins,
                               AuthRepository authService,
                               LoginManager2 userStore,
                               PaymentRepository tracker) {
        this(loginApi, plugins,
                authService, userStore,
                Schedulers.io(),
                AndroidSchedulers.mainThread(), tracker);
    }


    @Override
    public Observable<MessageResponse> fetchAccount(String email) {
        return authService.fetchAccountInfo(email);
    }

    /**
     * Answers with userStore.isFirstLaunch(); LoginPresenter.onStartup uses it to choose between
     * showLoginError(null) and showLoginForm.
     */
    @Override
    public boolean isAutoLoginEnabled() {
        return userStore.isFirstLaunch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // stops at the first handler that consumes the result
        for (AuthHandler plugin : plugins) {
            if (plugin.onActivityResult(intent, requestCode, resultCode)) {
                break;
            }
        }
    }

    /**
     * The token-key wrapper is unwrapped to its data field and then passed through
     * userStore.updateLoginResponse, whose return value is what subscribers receive.
     */
    public Observable<LoginResponse> loginWithToken(String bearerToken) {
        return authService.getApi()
                .loginByTokenKey(bearerToken)
                .map(LoginInteractorImpl::unwrapLoginResponse)
                .map(userStore::updateLoginResponse);
    }

    /**
     * The flag set here is read by fetchAccountInfoSafe: while it is true, no guest user is
     * created on the server.
     */
    public void setGuestMode(boolean value) {
        userStore.setWorkingFlow(value);
    }

    /**
     * Defaults to true when the intent, its data URI or the enableExperiments parameter is missing
     * or empty; otherwise Boolean.parseBoolean applies, so "TRUE" gives true while "1" or "yes"
     * gives false.
     */
    private boolean readEnableExperimentsFlag(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return true;
        }
        String param = intent.getData().getQueryParameter("enableExperiments");
        if (TextUtils.isEmpty(param)) {
            return true;
        }
        return Boolean.parseBoolean(param);
    }

    public Observable<LoginResponse> fetchAccountInfoSafe() {
        LoginResponse response;
        Observable<LoginResponse> source;
        // In working flow the stored response is reused, or a blank LoginResponse is built
        // locally; no network call is made and the blank one is not saved.
        if (userStore.isWorkingFlow()) {
            if (userStore.getLoginResponse() == null) {
                response = new LoginResponse();
            } else {
                response = userStore.getLoginResponse();
            }
            source = Observable.just(response);
        } else if (userStore.getLoginResponse() == null) {
            source = authService.getApi()
                    .createGuestUser()
                    .doOnNext(userStore::updateLoginResponse)
                    .doOnNext(userStore::saveLoginResponse)
                    .flatMap(Observable::just);
        } else {
            response = userStore.getLoginResponse();
            source = Observable.just(response);
        }
        // Both guest experiments run in turn on every path, keyed by the response's userId, and
        // the same response is emitted at the end.
        return source
                .flatMap(this::loadSocialButtonsExperiment)
                .flatMap(this::loadGuestRegistrationExperiment);
    }

    /**
     * Steps run in sequence for one intent, and a throw from a check step skips polling and login.
     * The first onErrorResumeNext sits above runLoginPipeline. An AppRuntimeException, such as one
     * from an autotest_autologin link, therefore still runs the pipeline with a stored or guest
     * response. Any other error skips the pipeline and reaches handleFinalError.
     */
    @Override
    public Observable<AuthResult> handleDeepLink(Intent intent) {
        return Observable.just(intent)
                .map(userStore::handleDeepLink)
                .map(loginApi::route)
                .doOnNext(userStore::saveNewLoginResponse)
                .flatMap(this::fetchSocialConfig)
                .doOnNext(userStore::updateMinVersion)
                .map(minVersion -> checkAutoLoginDeepLink(intent, minVersion))
                .map(minVersion -> checkAutoTestLogin(intent, minVersion))
                .flatMap(ignored -> pollLoginStatuses())
                .compose(this::continueLogin)
                .onErrorResumeNext(this::recoverFromLoginError)
                .compose(this::runLoginPipeline)
                .map(ignored -> getCurrentSession(ignored))
                .map(this::applyUserFlags)
                .onErrorResumeNext(this::handleFinalError)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler);
    }

    /**
     * Null-safe: a null intent or data URI gives false. For example,
     * ?deepLinkTarget=autotest_autologin gives true, and any other value or no parameter gives
     * false.
     */
    public boolean isAutoLoginDeepLink(Intent deepLink) {
        if (deepLink == null || deepLink.getData() == null) {
            return false;
        }
        return "autotest_autologin".equals(deepLink.getData().getQueryParameter("deepLinkTarget"));
    }

    /**
     * Same null-safe query test as isAutoLoginDeepLink, matching autotest_autologout instead.
     */
    public boolean isLogoutDeepLink(Intent deepLink) {
        if (deepLink == null || deepLink.getData() == null) {
            return false;
        }
        return "autotest_autologout".equals(deepLink.getData().getQueryParameter("deepLinkTarget"));
    }

    /**
     * The user's upgrade-plan banners are reset only after a successful login; errors go through
     * ErrorMapper before reaching subscribers.
     */
    protected Observable<LoginResponse> loginWithStatus(Observable<LoginRequest> loginRequest, boolean isNew) {
        // isNew is passed to login2 for each request; handleDeepLink always passes false through
        // continueLogin.
        return loginRequest
                .flatMap(item -> fetchLoginStatus(isNew, item))
                .doOnNext(LoginInteractorImpl::saveUserId)
                .onErrorResumeNext(new ErrorMapper<>());
    }

    /**
     * Steps run strictly in order per response, and most flatMap steps ignore their input and only
     * sequence a call. The GDPR Boolean becomes the new-login flag and is then dropped by
     * restoreSession. The user info loaded by logoutRemote is saved before the subscription check.
     * An error from any step without its own fallback ends the chain.
     */
    protected Observable<UserInfo> runLoginPipeline(Observable<LoginResponse> source) {
        return source
                .doOnNext(this::storeLoginResponse)
                .flatMap(this::checkRateBoxExperiment)
                .flatMap(this::checkTutorialExperiment)
                .flatMap(this::checkRegistrationFlow)
                .flatMap(this::loginFromResponse)
                .doOnNext(userStore::updateNewLoginFlag)
                .flatMap(this::restoreSession)
                .flatMap(this::logoutRemote)
                .doOnNext(userStore::saveUserInfo)
                .flatMap(this::fetchPreferences)
                .map(userStore::setPaymentFlag)
                .doOnNext(this::markFirstLaunch)
                .doOnNext(LoginInteractorImpl::resetAppState)
                .flatMap(this::fetchUserSettings)
                .map(this::extractUser);
    }

    /**
     * Returns the cached request of the first handler whose getCachedResult is non-null. With no
     * handlers, or none holding a result, it fails with NetworkIOException; if that reaches
     * handleFinalError, it becomes the saved AuthResult.
     */
    private Observable<LoginRequest> pollLoginStatuses() {
        for (AuthHandler authHandler : plugins) {
            Observable<LoginRequest> observable = authHandler.getCachedResult();
            if (observable != null) {
                return observable;
            }
        }
        return Observable.error(new NetworkIOException());
    }

    private Observable<LoginResponse> continueLogin(Observable<LoginRequest> upstream) {
        return loginWithStatus(upstream, false);
    }

    /**
     * Only AppRuntimeException is recovered: caches are refreshed, a Crashlytics breadcrumb is
     * logged, and the stored response, or fetchAccountInfoSafe when none is stored, feeds
     * runLoginPipeline. Every other error is re-emitted unchanged.
     */
    private ObservableSource<LoginResponse> recoverFromLoginError(Throwable error) {
        if (error instanceof AppRuntimeException) {
            refreshCaches();
            FirebaseCrashlytics.getInstance().log("AutoLogin");
            LoginResponse stored = userStore.getLoginResponse();
            return stored != null ? Observable.just(stored) : fetchAccountInfoSafe();
        }
        return Observable.error(error);
    }

    /**
     * Runs as a doOnError side effect, so the error still propagates; for LoginResponseException
     * it stores the response's data.hash through setLastLoginEmail.
     */
    private void handleAuthError(Throwable throwable) {
        if (throwable instanceof LoginResponseException) {
            LoginResponseException exception = (LoginResponseException) throwable;
            userStore.setLastLoginEmail(exception.getLoginResponse().data.hash);
        }
    }

    /**
     * Per request the order is login2, then the AppsFlyer UID upload, then the cache refresh and
     * optional profile registration. Each step passes the same LoginResponse on, so an error in
     * any of them fails the login.
     */
    private ObservableSource<LoginResponse> fetchLoginStatus(boolean isNew, LoginRequest loginRequest) {
        return authService.login2(loginRequest, isNew)
                .doOnError(this::handleAuthError)
                .flatMap(this::registerAppsFlyerUid)
                .flatMap(loginResponse -> onAutoLoginSuccess(loginRequest, loginResponse));
    }

    /**
     * Called for autotest_autologin links just before AppRuntimeException is thrown.
     */
    public void applyExperimentFlags(Intent deepLink) {
        userStore.setTrialFlag(readEnableExperimentsFlag(deepLink));
    }

    /**
     * The onboarding flag is set only when login is available; otherwise the result passes through
     * untouched.
     */
    private AuthResult applyUserFlags(AuthResult response) {
        if (response.isLoginAvailable()) {
            response.setRequiredOnboarding(userStore.shouldShowLogin());
        }
        return response;
    }

    /**
     * CancelledException and NetworkIOException become a normal emission of the saved AuthResult,
     * so the subscriber sees success. AppIOException clears the MyDocsRepository cache and is
     * still re-thrown, as is every other error.
     */
    private ObservableSource<AuthResult> handleFinalError(Throwable error) {
        if (error instanceof CancelledException || error instanceof NetworkIOException) {
            return Observable.just(userStore.getNewLoginResponseOrEmpty());
        } else if (error instanceof AppIOException) {
            MyDocsRepository.clearCache();
        }
        return Observable.error(error);
    }

    /**
     * The AuthResult is ignored; this only orders the minimum-version request after routing and
     * saving.
     */
    private ObservableSource<CheckMinVersionResponse> fetchSocialConfig(AuthResult response) {
        return authService.checkMinVersion();
    }

    /**
     * The UserInfo parameter is unused; the value always comes from userStore.
     */
    private AuthResult getCurrentSession(UserInfo minVersion) {
        return userStore.getNewLoginResponseOrEmpty();
    }

    /**
     * An autotest_autologin link sets the experiment flag and throws AppRuntimeException for
     * recoverFromLoginError. Otherwise, on a first launch without a REGISTRATION extra,
     * ServerMessageException is thrown. Its text is the routed document URL when one exists, which
     * also clears the new login; without a URL the text stays null. Any other intent passes the
     * version response through.
     */
    private CheckMinVersionResponse checkAutoLoginDeepLink(Intent intent, CheckMinVersionResponse response)
            throws ServerMessageException {
        if (isAutoLoginDeepLink(intent)) {
            applyExperimentFlags(intent);
            throw new AppRuntimeException();
        }
        if (userStore.isFirstLaunch() && !intent.hasExtra("REGISTRATION")) {
            ServerMessageException exception = new ServerMessageException();
            if (userStore.getNewLoginResponseOrEmpty() != null
                    && userStore.getNewLoginResponseOrEmpty().getRouterContainer() != null
                    && !TextUtils.isEmpty(userStore.getNewLoginResponseOrEmpty().getRouterContainer().getDocumentUrl())) {
                exception.setText(userStore.getNewLoginResponseOrEmpty().getRouterContainer().getDocumentUrl());
                userStore.clearNewLogin();
            }
            throw exception;
        }
        return response;
    }

    /**
     * Throws AppRuntimeException for an autotest_autologin link; otherwise calls
     * userStore.checkGuestAccess before the version response continues.
     */
    private CheckMinVersionResponse checkAutoTestLogin(Intent intent, CheckMinVersionResponse response) {
        if (isAutoLoginDeepLink(intent)) {
            applyExperimentFlags(intent);
            throw new AppRuntimeException();
        }
        userStore.checkGuestAccess();
        return response;
    }

    /**
     * First step of runLoginPipeline: it stores the response and trial state in userStore and sets
     * the application's static debugEnabled flag on every login.
     */
    private void storeLoginResponse(LoginResponse response) {
        userStore.updateLoginResponse(response);
        userStore.updateTrialState(response);
        DrataVoApplication.debugEnabled = true;
    }

    /**
     * Skips the request when userStore.isSameEmail matches this user and RATE_BOX. Otherwise it
     * fetches the branch and stores its uid, or branchesUids[0] on any error, so the login
     * continues either way. observeOn moves the later steps to Schedulers.io().
     */
    private Observable<LoginResponse> checkRateBoxExperiment(LoginResponse loginResponse) {
        if (userStore.isSameEmail(loginResponse.userId, Experiment.RATE_BOX.name)) {
            return Observable.just(loginResponse);
        }
        Experiment experiment = Experiment.RATE_BOX;
        return DrataVoApplication.appComponent.getApiHelper()
                .getExperimentBranch(experiment.name)
                .toObservable()
                .flatMap(response -> runRateBoxExperiment(loginResponse, response))
                .onErrorResumeNext((Function<Throwable, ObservableSource>) throwable -> onRateBoxFailed(loginResponse, throwable))
                .observeOn(Schedulers.io());
    }

    private ObservableSource runRateBoxExperiment(LoginResponse loginResponse, FortuneResponse response) {
        userStore.setUserCredentials(loginResponse.userId, Experiment.RATE_BOX.name,
                response.data.uid);
        return Observable.just(loginResponse);
    }

    /**
     * The error is discarded, and branchesUids[0] serves as the default branch.
     */
    private ObservableSource onRateBoxFailed(LoginResponse loginResponse, Throwable error) {
        Experiment experiment = Experiment.RATE_BOX;
        userStore.setUserCredentials(loginResponse.userId, experiment.name,
                experiment.branchesUids[0]);
        return Observable.just(loginResponse);
    }

    /**
     * Runs only when userStore has no access token. The branch uid, or branchesUids[0] on failure,
     * is stored with setCompanyName, and the response continues in both cases.
     */
    private Observable<LoginResponse> checkTutorialExperiment(LoginResponse loginResponse) {
        if (userStore.getAccessToken() == null) {
            Experiment experiment = Experiment.TUTORIAL_GUEST_UNSORTED;
            return DrataVoApplication.appComponent.getApiHelper()
                    .getExperimentBranch(experiment.name)
                    .toObservable()
                    .flatMap(response -> runTutorialExperiment(loginResponse, response))
                    .onErrorResumeNext((Function<Throwable, ObservableSource>) throwable -> onTutorialFailed(loginResponse, throwable))
                    .observeOn(Schedulers.io());
        }
        return Observable.just(loginResponse);
    }

    private ObservableSource runTutorialExperiment(LoginResponse loginResponse, FortuneResponse response) {
        userStore.setCompanyName(response.data.uid);
        return Observable.just(loginResponse);
    }

    private ObservableSource onTutorialFailed(LoginResponse loginResponse, Throwable error) {
        Experiment experiment = Experiment.TUTORIAL_GUEST_UNSORTED;
        userStore.setCompanyName(experiment.branchesUids[0]);
        return Observable.just(loginResponse);
    }

    private void storeSocialButtonsUid(FortuneResponse response) {
        userStore.setPlanName(response.data.uid);
    }

    private void storeGuestRegistrationUid(FortuneResponse response) {
        userStore.setGuestRegistrationUid(response.data.uid);
    }

    /**
     * Completes once the uid is stored; ignoreElement drops the fetched value itself.
     */
    private Completable fetchSocialButtonsExperiment(String userId) {
        return DrataVoApplication.appComponent.getApiHelper()
                .getGuestUserExperimentBranch(Experiment.SOCIAL_BUTTONS_TOP2.name, userId)
                .doOnSuccess(this::storeSocialButtonsUid)
                .ignoreElement();
    }

    private Completable fetchGuestRegistrationExperiment(String userId) {
        return DrataVoApplication.appComponent.getApiHelper()
                .getGuestUserExperimentBranch(Experiment.GUEST_USER_REGISTRATION.name, userId)
                .doOnSuccess(this::storeGuestRegistrationUid)
                .ignoreElement();
    }

    private static CompletableSource skipSocialButtonsError(Throwable error) {
        return Completable.complete();
    }

    private static CompletableSource skipGuestRegistrationError(Throwable error) {
        return Completable.complete();
    }

    // experiment failures are ignored, the login response is passed on either way
    private ObservableSource<LoginResponse> loadSocialButtonsExperiment(LoginResponse loginResponse) {
        return fetchSocialButtonsExperiment(loginResponse.userId)
                .onErrorResumeNext(LoginInteractorImpl::skipSocialButtonsError)
                .andThen(Observable.just(loginResponse));
    }

    /**
     * Same as loadSocialButtonsExperiment but for GUEST_USER_REGISTRATION; andThen emits the
     * response only after the Completable finishes.
     */
    private ObservableSource loadGuestRegistrationExperiment(LoginResponse loginResponse) {
        return fetchGuestRegistrationExperiment(loginResponse.userId)
                .onErrorResumeNext(LoginInteractorImpl::skipGuestRegistrationError)
                .andThen(Observable.just(loginResponse));
    }

    /**
     * runLoginPipeline stores this Boolean as the new-login flag.
     */
    private ObservableSource<Boolean> loginFromResponse(LoginResponse response) {
        return authService.checkGdprAccepted(response);
    }

    /**
     * Fetches and saves the onboarding branch only when none is stored yet. Unlike the experiment
     * steps, it has no fallback, so a failed fetch ends runLoginPipeline with that error.
     */
    private Observable<LoginResponse> checkRegistrationFlow(LoginResponse loginResponse) {
        OnboardingTabsPreferences prefs = new OnboardingTabsPreferences(DrataVoApplication.getAppContext());
        if (!prefs.hasBranch()) {
            return prefs.fetchBranch()
                    .toObservable()
                    .flatMap(branch -> saveTokenAndContinue(prefs, loginResponse, branch))
                    .observeOn(Schedulers.io());
        }
        return Observable.just(loginResponse);
    }

    private static ObservableSource saveTokenAndContinue(OnboardingTabsPreferences prefs,
                                                         LoginResponse loginResponse, String branch) {
        prefs.saveBranch(branch);
        return Observable.just(loginResponse);
    }

    /**
     * Ignores the Boolean from registerDeviceToken and loads the user info that runLoginPipeline
     * saves next.
     */
    private ObservableSource<UserInfo> logoutRemote(Boolean flag) {
        return authService.getUserInfo();
    }

    private ObservableSource<AccountSubcriptionResponse> fetchUserSettings(UserInfo userInfo) {
        return authService.fetchSettings();
    }

    /**
     * The UserInfo that userStore.updateUserInfo returns for the settings response is the
     * pipeline's last value.
     */
    private UserInfo extractUser(AccountSubcriptionResponse userInfo) {
        return userStore.updateUserInfo(userInfo);
    }

    /**
     * Runs AppDataCleaner.clear on the application context after each pipeline pass, before
     * settings are fetched; the UserInfo is unused.
     */
    private static void resetAppState(UserInfo userInfo) {
        AppDataCleaner.clear(DrataVoApplication.getAppContext());
    }

    private void markFirstLaunch(UserInfo userInfo) {
        userStore.updateCheckFlag(Boolean.TRUE);
    }

    private ObservableSource<Boolean> fetchPreferences(UserInfo userInfo) {
        return tracker.observeSubscriptionCheck();
    }

    /**
     * The GDPR Boolean is unused; this only orders the device-token registration.
     */
    private ObservableSource<Boolean> restoreSession(Boolean flag) {
        return authService.registerDeviceToken();
    }

    /**
     * Called for each registerUser reply; the reply's content is ignored and the session is
     * cleared.
     */
    private void clearPendingState(Response response) {
        userStore.clearSession();
    }

    private static ObservableSource passLoginResponse(LoginResponse loginResponse, Response response) {
        return Observable.just(loginResponse);
    }

    private static LoginResponse unwrapLoginResponse(LoginResponseByTokenKey loginResponseByTokenKey) {
        return loginResponseByTokenKey.data;
    }

    public Completable buildLogoutCompletable() {
        return authService.getLogoutAction();
    }

    /**
     * Runs after the AppsFlyer upload: it clears the two preference flags and then passes the
     * request's login flag to updateProfile as firstLogin.
     */
    private ObservableSource onAutoLoginSuccess(LoginRequest loginRequest, LoginResponse loginResponse) {
        refreshCaches();
        return updateProfile(loginResponse, loginRequest.getLoginFlag());
    }

    /**
     * Clears the onboarding-shown flag before the tutorial-skip flag; recoverFromLoginError also
     * calls this.
     */
    private void refreshCaches() {
        clearJsonCache();
        cleanupDrafts();
    }

    /**
     * The API reply is discarded, so the original LoginResponse continues down the chain.
     */
    private Observable<LoginResponse> registerAppsFlyerUid(LoginResponse loginResponse) {
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(DrataVoApplication.getAppContext());
        return authService.getApi()
                .sendAppsflyerId(uid, loginResponse)
                .flatMap(apiResponse -> passResponse(loginResponse, apiResponse));
    }

    private static ObservableSource passResponse(LoginResponse loginResponse, Response apiResponse) {
        return Observable.just(loginResponse);
    }

    private static void saveUserId(LoginResponse loginResponse) {
        PaymentBannersManager.clearUpgradePlanBannersData(loginResponse.userId);
    }

    /**
     * When userStore holds credentials, they are registered with the server and the original
     * response is re-emitted; without credentials the response passes straight through.
     */
    private Observable<LoginResponse> updateProfile(LoginResponse loginResponse, boolean firstLogin) {
        if (userStore.getCredentials() != null) {
            return authService.registerUser(userStore.getCredentials(), loginResponse, firstLogin)
                    .doOnNext(this::clearPendingState)
                    .flatMap(response -> passLoginResponse(loginResponse, response));
        }
        return Observable.just(loginResponse);
    }

    public void cleanupDrafts() {
        new LoginPreferences(DrataVoApplication.getAppContext()).clearTutorialSkip();
    }

    public void clearJsonCache() {
        new OnboardingTabsPreferences(DrataVoApplication.getAppContext()).clearOnboardingShown();
    }
}
