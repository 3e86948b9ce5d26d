/*
 * Runs the splash startup as one RxJava chain. The launch intent and any deep link become a stored
 * login container, and the minimum app version is checked. An automatic login is then tried
 * through the first login handler that offers one. On success, GDPR, user, trial and subscription
 * data are fetched and stored before the container is emitted. StorageImpl is the state every step
 * reads and writes, so later steps depend on what earlier ones saved. Guest creation and the
 * new-design experiment sit in separate methods that onCreate does not call.
 */
package com.dalreza.login_screen.splash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDatabaseNewDesign;
import com.ixvizo.utils.PaymentBannersManager;
import com.dratavo.common_uses.AutoLogoutUtils;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.mydocs.payment.BillingUtils;
import com.dalreza.abtest.Experiment;
import com.dalreza.abtest.network.entity.FortuneResponse;
import com.dalreza.login_screen.data.ApiLoginRequest;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.errors.LoginAndRestorePaswordErrorHandler;
import com.dalreza.login_screen.model.api.ApiLogin;
import com.dalreza.login_screen.model.exceptions.DoesNotRequiredLoginException;
import com.dalreza.login_screen.model.exceptions.LogoutExeption;
import com.dalreza.login_screen.model.exceptions.NoNeedAutologinException;
import com.dalreza.login_screen.model.intent.IntentParser;
import com.dalreza.login_screen.model.login_handlers.GoogleCancelException;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;
import com.dalreza.login_screen.model.storage.StorageImpl;
import com.dalreza.my_account.model.response.SuccessResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

public class SplashModel implements SplashContract.SplashModel {

    protected Collection<LoginHandler> handlers;
    protected ApiLogin apiLogin;
    protected StorageImpl storage;
    /**
     * The scheduler the chain's work runs on. main is where results are delivered, and both can be
     * replaced through the first constructor.
     */
    protected Scheduler io;
    protected Scheduler main;
    protected IntentParser parser;
    protected BillingUtils billingUtils;

    private static String TAG = "SplashModel";

    public SplashModel(IntentParser parser, Collection<LoginHandler> handlers, ApiLogin apiLogin, StorageImpl storage, Scheduler io, Scheduler main, BillingUtils billingUtils) {
        this.parser = parser;
        this.handlers = handlers;
        this.apiLogin = apiLogin;
        this.storage = storage;
        this.io = io;
        this.main = main;
        this.billingUtils = billingUtils;
    }

    public SplashModel(IntentParser parser,
                       Collection<LoginHandler> handlers,
                       ApiLogin apiLogin,
                       StorageImpl storage,
                       BillingUtils billingUtils) {
        // Defaults to RxJava's io scheduler for work and the Android main thread for delivery.
        this(parser, handlers, apiLogin, storage, Schedulers.io(), AndroidSchedulers.mainThread(), billingUtils);
    }

    @Override
    public Observable<LoginDataContainer> onCreate(Intent intent) {
        return Observable.just(intent)
                .map(it -> storage.handleDeepLink(intent))
                .map(parser::parseIntent)
                .doOnNext(storage::saveLoginContainer)
                .flatMap(it -> apiLogin.checkMinVersion())
                .doOnNext(version -> storage.setMinVersion(version))
                .map(response -> {
                    // While choose screens are still required, the chain stops with
                    // FirstLaunchException, which the presenter turns into the working-flow
                    // screen. A document URL in the stored router container travels with it as the
                    // file path, and the import data is cleared once it is taken.
                    if(storage.isRequiredChooseScreens()){
                        FirstLaunchException e = new FirstLaunchException();
                        if (storage.loadLoginContainer() != null && storage.loadLoginContainer().getRouterContainer()!=null
                                && !TextUtils.isEmpty(storage.loadLoginContainer().getRouterContainer().getDocumentUrl())) {
                            e.setFilePath(storage.loadLoginContainer().getRouterContainer().getDocumentUrl());
                            storage.clearImportData();
                        }
                        throw e;
                    }
                    return response;
                })
                .map(versionResponse -> {
                    // Runs after the minimum version is stored. The auto-login handlers are asked
                    // only after this returns.
                    storage.checkCanSkipLogin();
                    return versionResponse;
                })
                .flatMap(it -> provideAutoLoginObserver())
                .compose(this::login)
                .onErrorResumeNext(throwable -> {
                    // A DoesNotRequiredLoginException from any earlier step becomes the stored
                    // login response, so the user-info steps below still run with the saved
                    // session. Every other error passes through unchanged.
                    if (throwable instanceof DoesNotRequiredLoginException) {
                        FirebaseCrashlytics.getInstance().log("AutoLogin");
                        return Observable.just(storage.loadLoginData());
                    } else return Observable.error(throwable);
                })
                .compose(this::provideUserInfo)
                .map((responseBodyResponse) -> storage.loadLoginContainer())
                .map(loginDataContainer -> {
                    // Onboarding is only flagged on a container whose login is available.
                    if (loginDataContainer.isLoginAvailable()) {
                        loginDataContainer.setOnBoarding(storage.isRequiredOnboarding());
                    }
                    return loginDataContainer;
                }).onErrorResumeNext(throwable -> {
                    // A cancelled Google sign-in or no auto-login handler still emits the stored
                    // container. A logout ends the stored session and clears the local document
                    // database before the error is passed on.
                    if (throwable instanceof GoogleCancelException || throwable instanceof NoNeedAutologinException) {
                        return Observable.just(storage.loadLoginContainer());
                    } else if(throwable instanceof LogoutExeption){
                        storage.clearLoginData();
                        MyDocsDatabaseNewDesign.getInstance(DrataVoApplication.getAppContext()).clearAllTables();
                    }
                    return Observable.error(throwable);
                }).subscribeOn(io)
                .observeOn(main);
    }

    @Override
    public boolean isRequiredChooseScreen() {
        return storage.isRequiredChooseScreens();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handlers are asked in collection order, and the first one returning true consumes the
        // result. Later handlers never see it.
        for (LoginHandler handler : handlers) {
            if (handler.handleActivityResult(data, requestCode, resultCode)) {
                break;
            }
        }
    }

    private Observable<ApiLoginRequest> provideAutoLoginObserver() {
        // The first handler returning a non-null observable supplies the login request. If none
        // does, NoNeedAutologinException makes onCreate emit the stored container instead of
        // logging in.
        for (LoginHandler loginHandler : handlers) {
            Observable<ApiLoginRequest> handledLogin = loginHandler.handleAutoLogin();
            if (handledLogin != null) return handledLogin;
        }
        return Observable.error(new NoNeedAutologinException());
    }

    protected Observable<UserInfo> provideUserInfo(Observable<LoginResponse> apiLoginRequestObservable) {
        return apiLoginRequestObservable
                .doOnNext(loginResponse -> {
                    storage.saveLoginData(loginResponse);
                    storage.updateUserTrialInfo(loginResponse);
                    DrataVoApplication.logOn = true;
                })
                .flatMap(apiLogin::checkGdpr)
                .doOnNext(gdprInfo -> storage.setGdprInfo(gdprInfo))
                .flatMap(gdprInfo -> apiLogin.registerFCM())
                .flatMap((apiLoginRequest) -> apiLogin.getUserInfo())
                .doOnNext(storage::saveUserData)
                .flatMap(userInfo -> billingUtils.hasParticipatedInNativeTrial())
                .map(trialParticipationInfo -> storage.saveTrialParticipationInfo(trialParticipationInfo))
                .doOnNext(booleanResponse -> storage.setLoginAvailable(true))
                .doOnNext(loginResponse -> AutoLogoutUtils.onLogin(DrataVoApplication.getAppContext()))
                .flatMap(userInfo -> apiLogin.getAccountSubscription())
                .map(accountSubscription -> storage.saveIsSamsungInfo(accountSubscription));
    }

    protected Observable<LoginResponse> login(Observable<ApiLoginRequest> requestObservable) {
        return requestObservable
                .flatMap(loginRequest -> {
                    return apiLogin.login(loginRequest)
                            .flatMap(this::getAddAppsflyerObservable)
                            .flatMap(loginResponse -> trackGuestUser(loginResponse, loginRequest.isLoginFlag()));
                })
                .doOnNext(loginResponse -> PaymentBannersManager.clearUpgradePlanBannersData(loginResponse.userId))
                .onErrorResumeNext(new LoginAndRestorePaswordErrorHandler());
    }

    private Observable<LoginResponse> trackGuestUser(LoginResponse loginResponse, boolean isLogin){
        // With stored guest credentials, the guest id is reported together with the new login and
        // the isLogin flag. The credentials are cleared once the tracking call responds, and the
        // original login response is emitted. Without credentials it is emitted at once.
        if(storage.getGuestUserCredentials() != null) {
            return apiLogin.trackGuestId(storage.getGuestUserCredentials(), loginResponse, isLogin)
                    .doOnNext(userTrackingResponse -> storage.clearGuestCredentials())
                    .flatMap(userTrackingResponse -> Observable.just(loginResponse));
        } else {
            return Observable.just(loginResponse);
        }
    }

    @Override
    public Observable<SuccessResponse> verifyUser(String hash) {
        return apiLogin.verifyUser(hash);
    }

    private Observable<LoginResponse> getAddAppsflyerObservable(LoginResponse loginResponse) {
        Context context = DrataVoApplication.getAppContext();
        String refUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        // The response body is ignored, and only the login response continues.
        return apiLogin.getApiHelper().sendAppsflyerId(refUID, loginResponse)
                .flatMap(responseBody -> Observable.just(loginResponse));
    }

    @Override
    public Completable getNewDesignExperimentResult(LoginResponse response) {
        // The experiment is requested only on screens that are not large and only while no result
        // is stored. Otherwise the Completable finishes immediately.
        if (!Utils.isLargeScreen(DrataVoApplication.getAppContext()) && !storage.wasNewDesignExperimentResult()) {
            return getExperimentSingle(response)
                    .doOnSuccess(experimentResult -> {
                        // Saving the branch uid marks the experiment as done, and the same uid
                        // sets the new-design option through Experiment.isNewDesign.
                        storage.saveNewDesignExperimentResult(experimentResult.data.uid);
                        ServiceSettingsDialog.setNewDesign(DrataVoApplication.getAppContext(), Experiment.isNewDesign(experimentResult.data.uid));
                    })
                    .ignoreElement();
        }
        return Completable.complete();
    }

    private Single<FortuneResponse> getExperimentSingle(LoginResponse loginResponse) {
        // Guest users pass their user id to the experiment lookup, while registered users request
        // the branch without one.
        if (loginResponse.isGuest) {
            return apiLogin.getApiHelper()
                    .getGuestUserExperimentBranch(Experiment.NEW_DESIGN.name, loginResponse.userId);
        } else {
            return apiLogin.getApiHelper()
                    .getExperimentBranch(Experiment.NEW_DESIGN.name);
        }
    }

    @Override
    public Observable<LoginResponse> createGuestUser() {
        // Once the working flow is finished, no guest is created. The stored login response is
        // returned, or an empty LoginResponse if none is stored.
        if (storage.isWorkingFlowFinished()) {
            if (storage.loadLoginData() != null)
                return Observable.just(storage.loadLoginData());
            else
                return Observable.just(new LoginResponse());
        }
        if (storage.loadLoginData() == null) {
            // The new guest is saved as both login data and guest data before the experiment
            // lookup, so those saves persist even if the lookup fails. The guest response is
            // emitted after the lookup completes.
            return apiLogin.getApiHelper().createGuestUser()
                    .doOnNext(responseBody -> storage.saveLoginData(responseBody))
                    .doOnNext(responseBody -> storage.saveGuestUserLoginData(responseBody))
                    .flatMap(it -> getNewDesignExperimentResult(it)
                                    .andThen(Observable.just(it)));

        } else return Observable.just(storage.loadLoginData());
    }
}
