/*
 * Implements the login screen model on top of SplashModel, with work on an io scheduler and
 * results on the Android main thread. login() passes the request to the first LoginHandler that
 * accepts it. It then runs the inherited login and provideUserInfo steps and returns the stored
 * login container, clearing it afterwards. loadUserCredentials() creates a guest user, saves its
 * login data and then requests three experiment branches one after another. Most other methods
 * forward to Storage or ApiLogin.
 */
package com.dalreza.login_screen.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.exception.RestartException;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.mydocs.payment.BillingUtils;
import com.dalreza.abtest.Experiment;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.login_screen.LoginContract;
import com.dalreza.login_screen.data.ApiLoginRequest;
import com.dalreza.login_screen.data.GuestUserCredentials;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.data.LoginRequest;
import com.dalreza.login_screen.model.api.ApiLogin;
import com.dalreza.login_screen.model.exceptions.NoNeedAutologinException;
import com.dalreza.login_screen.model.intent.IntentParser;
import com.dalreza.login_screen.model.login_handlers.GoogleCancelException;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;
import com.dalreza.login_screen.model.storage.Storage;
import com.dalreza.login_screen.model.storage.StorageImpl;
import com.dalreza.login_screen.splash.SplashModel;
import com.dalreza.login_screen.working_flow.handlers.ActivityResultHandler;
import com.dalreza.login_screen.working_flow.handlers.HandlerWrapper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

/**
 * Uses the handlers, apiLogin, storage, io and main members inherited from SplashModel, which the
 * constructor fills.
 */
public class LoginModelImpl extends SplashModel implements LoginContract.LoginModel {

    public static final String TAG = "LoginModelImpl";
    /**
     * Used only by handleActivityResult to save a document from an intent. It is separate from the
     * LoginHandler collection that onActivityResult walks.
     */
    private final ActivityResultHandler handler = new HandlerWrapper();

    public LoginModelImpl(Collection<LoginHandler> handlers,
                          ApiLogin apiLogin,
                          StorageImpl storage,
                          IntentParser mappger,
                          BillingUtils billingUtils) {
        // The io and main schedulers passed here are the ones login() later uses for subscribeOn
        // and observeOn.
        super(mappger, handlers, apiLogin, storage, Schedulers.io(), AndroidSchedulers.mainThread(), billingUtils);
    }

    @Override
    public Observable<LoginDataContainer> login(LoginRequest request) {
        // The password is written to storage before any handler runs, so it is kept even if
        // authorization fails later.
        return Observable.just(request)
                .doOnNext(storage::updateUserPassword)
                .flatMap(loginRequest -> {
                    // the first handler that supports the request performs the authorization
                    for (LoginHandler loginHandler : handlers) {
                        // A null result means this handler does not support the request, so
                        // iteration order decides which handler wins when several could.
                        Observable<ApiLoginRequest> observable = loginHandler.handleAuth(loginRequest);
                        if (observable != null) {
                            if (loginRequest.getGuestCredentials() != null) {
                                // Zipping with a one-item Observable attaches the guest
                                // credentials through setGuestCredentials, which must return the
                                // request. It also means only the first ApiLoginRequest from the
                                // handler passes through.
                                return observable.zipWith(Observable.just(loginRequest.getGuestCredentials()),
                                        (BiFunction<ApiLoginRequest, GuestUserCredentials, ApiLoginRequest>) ApiLoginRequest::setGuestCredentials);
                            }
                            return observable;
                        }
                    }
                    // This error is neither a GoogleCancelException nor a
                    // NoNeedAutologinException, so the onErrorResumeNext below passes it on
                    // unchanged.
                    return Observable.error(new NoSuchMethodError("You haven't implemented required api!"));
                })
                .compose(observable -> login(observable))
                .compose(observable -> provideUserInfo(observable))
                .doOnNext(userInfo -> storage.increaseRateBoxMyDocsCounter())
                .flatMap(userInfo -> {
                    // The container is read only after the login and user info steps. A router
                    // container with an opening type skips the onboarding check.
                    LoginDataContainer container = storage.loadLoginContainer();
                    if (container.getRouterContainer() != null && container.getRouterContainer().getOpeningType() != null) {
                        return Observable.just(container);
                    }
                    // Otherwise the onboarding flag from storage is zipped in through
                    // setOnBoarding, which must return the container.
                    return Observable.just(container)
                            .zipWith(Observable.just(storage).map(Storage::isRequiredOnboarding),
                                    LoginDataContainer::setOnBoarding);
                })
                .doOnNext(container -> storage.eraseLoginContainer())
                .onErrorResumeNext(throwable -> {
                    // A Google cancel or a NoNeedAutologinException reaches the caller as the
                    // current stored container, not as an error. This resume sits after
                    // eraseLoginContainer, so the container is not erased on this path.
                    if (!(throwable instanceof GoogleCancelException) && !(throwable instanceof NoNeedAutologinException)) {
                        return Observable.error(throwable);
                    }
                    return Observable.just(storage.loadLoginContainer());
                })
                .subscribeOn(io)
                .observeOn(main);
    }

    @Override
    public boolean isFingerprintRequired() {
        return storage.isFingerprintDialogRequired();
    }

    @Override
    public String getLastLoginEmail() {
        return storage.getLastLoginEmail();
    }

    @Override
    public Observable<Boolean> isGooglePlayServicesAvailable(Context context) {
        return apiLogin.isGooglePlayServicesAvailable(context);
    }


    @Override
    public boolean onActivityResult(Intent data, int requestCode, int resultCode) {
        // The first handler that consumes the result stops the loop. False means no handler
        // recognised the request.
        for (LoginHandler handler : handlers) {
            if (handler.handleActivityResult(data, requestCode, resultCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public GuestUserCredentials getGuestUserCredentials() {
        return storage.getGuestUserCredentials();
    }

    @Override
    public Observable<ForgotPassResponse> forgotPass(String email) {
        return apiLogin.forgotPass(email);
    }

    @Override
    public Observable<ResponseResetPassword> resetPass(String code, String userId, String newPassword) {
        return apiLogin.resetPass(code, userId, newPassword);
    }

    @Override
    public Observable<Response> validateResetPass(String code, String userId) {
        return apiLogin.validateResetPass(code, userId);
    }

    @Override
    public Bundle loadEditorClickResult() {
        return storage.loadEditorClickResult();
    }

    @Override
    public boolean isWorkingFlowFinished() {
        return storage.isWorkingFlowFinished();
    }

    @Override
    public void setWorkingFlowFinished() {
        storage.setWorkingFlowComplete();
    }

    @Override
    public boolean showNewLoginScreen() {
        return storage.showNewLoginScreen();
    }

    @Override
    public Completable loadUserCredentials() {
        // Login data is saved as both regular and guest data before the experiment calls, because
        // saveLoginScreenExperimentResult reads the user id from storage.loadLoginData().
        return apiLogin.getApiHelper().createGuestUser()
                .doOnNext(storage::saveLoginData)
                .doOnNext(storage::saveGuestUserLoginData)
                .flatMap(loginResponse -> saveGoogleSmartlockOnetapExperimentResult().andThen(Observable.just(loginResponse)))
                .flatMap(loginResponse -> saveNewDesignExperimentResult().andThen(Observable.just(loginResponse)))
                .flatMapCompletable(loginResponse -> saveLoginScreenExperimentResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Completable saveGoogleSmartlockOnetapExperimentResult() {
        if (!storage.wasGoogleSmartLockOnetapExperimentResult()) {
            // The smart lock branch is attached through flatMap. This Completable is subscribed
            // before the new-design branch runs.
            return apiLogin.getApiHelper().
                    getGuestUserExperimentBranch(Experiment.GOOGLE_ONETAP_SMARTLOCK.name, storage.getGuestUserCredentials().getGuestUserId())
                    .doOnSuccess(fortuneResponse -> storage.saveGoogleSmartLockOnetapExperimentResult(fortuneResponse.data.uid))
                    .ignoreElement();
        }
        return Completable.complete();
    }

    private Completable saveNewDesignExperimentResult() {
        // Like the other two experiment methods, this skips the network once a result is stored.
        if (!storage.wasNewDesignExperimentResult()) {
            return apiLogin.getApiHelper().
                    getGuestUserExperimentBranch(Experiment.NEW_DESIGN.name, storage.getGuestUserCredentials().getGuestUserId())
                    .doOnSuccess(fortuneResponse -> {
                        storage.saveNewDesignExperimentResult(fortuneResponse.data.uid);
                        ServiceSettingsDialog.setNewDesign(DrataVoApplication.getAppContext(), Experiment.isNewDesign(fortuneResponse.data.uid));
                        // Throwing inside doOnSuccess turns this Completable into an error after
                        // the setting is saved. loadUserCredentials then ends with
                        // RestartException and does not request the login screen experiment on
                        // that call.
                        if (!Experiment.isNewDesign(fortuneResponse.data.uid))
                            throw new RestartException();
                    })
                    .ignoreElement();
        }
        return Completable.complete();
    }

    private Completable saveLoginScreenExperimentResult() {
        if (!storage.wasLoginScreenExperimentResultStored()) {
            return apiLogin.getApiHelper()
                    .getGuestUserExperimentBranch(Experiment.SOCIAL_BUTTONS_TOP.name, storage.loadLoginData().userId)
                    .doOnSuccess(fortuneResponse -> storage.saveLoginScreenExperimentResult(fortuneResponse.data.uid.equals("new")))
                    .ignoreElement();
        }
        return Completable.complete();
    }

    @Override
    public Observable<String> handleActivityResult(Intent data) {
        Observable<String> result = handler.saveDocument(data);
        // A null from saveDocument means the intent was not handled. It is returned as an error so
        // subscribers never get a null Observable.
        if (result == null) {
            return Observable.error(new NullPointerException("Cant handle this intent"));
        }
        return result;
    }

    @Override
    public Observable<String> getUserId() {
        // The stored login data is read when the Observable is subscribed, not when getUserId is
        // called.
        return Observable.just(storage)
                .map(Storage::loadLoginData)
                .map(LoginResponse::getUserId);
    }

    @Override
    public void saveEditorClickResult(Bundle data) {
        storage.saveEditorClickResult(data);
    }

    @Override
    public void eraseUserCredential() {
        // Clears the regular login data and the guest credentials together.
        storage.clearLoginData();
        storage.clearGuestCredentials();
    }

    @Override
    public boolean containUserCredentials() {
        // Only the regular login data is checked; guest credentials alone do not count.
        return storage.loadLoginData() != null;
    }

}
