/*
 * Implements ApiLogin over ApiHelper, adding analytics, thread scheduling and error mapping.
 * login() subscribes to the logout observable first. For each value it emits, login() calls the
 * sign-in endpoint chosen by the token the request carries, with email and password as the
 * fallback. Each successful response is reported to GAManager with event, action and method
 * labels. These labels depend on firstLogin and on the working-flow state read from the optional
 * Storage. Other methods wrap single ApiHelper calls, some adding io/main scheduling, a
 * minimum-version check or an error handler.
 */
package com.dalreza.login_screen.model.api;

import android.content.Context;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.data.LoginManager;
import com.dratavo.mydocs.data.tos.GdprStatusResponse;
import com.dratavo.mydocs.data.tos.GetAgreementStatusRequestBody;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.data.entity.TrackedActionsStore;
import com.dalreza.login_screen.data.ApiLoginRequest;
import com.dalreza.login_screen.data.GuestUserCredentials;
import com.dalreza.login_screen.errors.LoginAndRestorePaswordErrorHandler;
import com.dalreza.login_screen.errors.LoginError;
import com.dalreza.login_screen.model.storage.Storage;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class ApiLoginImpl implements ApiLogin {

    private final String TAG = getClass().getSimpleName();

    private final Context context;
    private ApiHelper api;
    /**
     * Its observable gates every sign-in: login() flatMaps on its emissions, so a sign-in call is
     * made once per emitted value and never if it emits nothing.
     */
    private LogoutHandler logoutHandler;
    /**
     * Null unless the storage constructor was used; login() checks for null before reading the
     * working-flow state.
     */
    private Storage storage;

    public ApiLoginImpl(Context context, final ApiHelper api, final LogoutHandler logoutHandler) {
        this.context = context;
        this.api = api;
        this.logoutHandler = logoutHandler;
    }

    /**
     * Only this constructor sets storage. Without storage, login() treats the guest working flow
     * as finished.
     */
    public ApiLoginImpl(Context context, final ApiHelper api, final Storage storage) {
        // The default handler logs out through the LoginManager singleton before each sign-in.
        this(context, api, () -> LoginManager.getInstance().logout());
        this.storage = storage;
    }

    @Override
    public Observable<LoginResponse> login(final ApiLoginRequest request) {
        FirebaseCrashlytics.getInstance().log("login()");
        final GAManager manager = DrataVoApplication.appComponent.getGAManager();
        // logout() is invoked here, when login() is called, not when the returned Observable is
        // subscribed.
        final Observable<String> logoutObservicable = logoutHandler.logout();
        // true while the guest working flow has not been finished yet
        final boolean isWorkingFlowFinished = storage != null && !storage.isWorkingFlowFinished();

        // Tokens are checked in order: Facebook, Google, Google One Tap. A request carrying both
        // Facebook and Google tokens signs in with Facebook.
        if (!TextUtils.isEmpty(request.getFaceBookToken())) {
            return logoutObservicable
                    .flatMap(s -> api.signInFacebook(request.getFaceBookToken(), request.getGuestCredentials()).toObservable())
                    .doOnNext((LoginResponse o) -> {
                        // For example, firstLogin true with the guest flag set yields event
                        // "sign_up", action "sign_up_guest" and method "Facebook Guest".
                        String event = o.firstLogin ? "sign_up" : "login";
                        String action = o.firstLogin ? "sign_up_main" : "sign_in_main";
                        String method = "Facebook";
                        if (isWorkingFlowFinished) {
                            method += " Guest";
                            action = o.firstLogin ? "sign_up_guest" : "sign_in_guest";
                        }
                        manager.trackSignUpAppsFlyer(o.firstLogin, o.userId, method);
                        manager.trackLoginAngRegistrFlow(event, method);
                        // The "login2" event always uses the bare provider name, without the "
                        // Guest" suffix.
                        manager.eventAction("login2", "Facebook");
                        manager.eventAction(action, method);
                    });
        } else if (!TextUtils.isEmpty(request.getGoogleToken())) {
            return logoutObservicable
                    .flatMap(s -> api.signInGoogle(request.getGoogleToken(), request.getGuestCredentials()).toObservable())
                    .doOnNext((LoginResponse o) -> {
                        String event = o.firstLogin ? "sign_up" : "login";
                        String action = o.firstLogin ? "sign_up_main" : "sign_in_main";
                        String method = "Google";
                        if (isWorkingFlowFinished) {
                            method += " Guest";
                            action = o.firstLogin ? "sign_up_guest" : "sign_in_guest";
                        }
                        manager.trackSignUpAppsFlyer(o.firstLogin, o.userId, method);
                        manager.trackLoginAngRegistrFlow(event, method);
                        manager.eventAction("login2", "Google");
                        manager.eventAction(action, method);
                    });
        } else if (!TextUtils.isEmpty(request.getGoogleOneTapIdToken())) {
            return logoutObservicable
                    .flatMap(s -> api.googleOneTapSignIn(request.getGoogleOneTapIdToken(), request.getGuestCredentials()).toObservable())
                    .doOnNext((LoginResponse o) -> {
                        String event = o.firstLogin ? "sign_up" : "login";
                        String action = o.firstLogin ? "sign_up_main" : "sign_in_main";
                        String method = "Google One Tap";
                        if (isWorkingFlowFinished) {
                            method += " Guest";
                            action = o.firstLogin ? "sign_up_guest" : "sign_in_guest";
                        }
                        manager.trackSignUpAppsFlyer(o.firstLogin, o.userId, method);
                        manager.trackLoginAngRegistrFlow(event, method);
                        manager.eventAction("login2", "Google One Tap");
                        manager.eventAction(action, method);
                    });
        }
        // Reached when all three tokens are null or empty, since TextUtils.isEmpty treats null as
        // empty.
        return logoutObservicable
                .flatMap(s -> api.signInSignUp(request.getLogin(),
                        request.getPassword(),
                        request.isLoginFlag(),
                        request.getGuestCredentials())
                        .toObservable()
                        .doOnNext((LoginResponse o) -> {
                            // Credentials are stored after every successful email response, for
                            // both sign-up and sign-in, before any analytics are sent.
                            LoginManager.storeUserAuth(request.getLogin(), request.getPassword());
                            // A false flag means sign-up. trackSignUpAppsFlyer is then always
                            // passed true, and the sign-in branch below does not call it.
                            if (!request.isLoginFlag()) {
                                if (isWorkingFlowFinished) {
                                    String method = "Email Guest";
                                    String action = "sign_up_guest";
                                    manager.trackSignUpAppsFlyer(true, o.userId, method);
                                    manager.trackLoginAngRegistrFlow("sign_up", method);
                                    manager.eventAction("login2", method);
                                    manager.eventAction(action, method);
                                } else {
                                    String method = "Email";
                                    String action = "sign_up_main";
                                    // Only the non-guest email sign-up labels the "login2" event
                                    // "Registration" instead of the method.
                                    String eventLabel = "Registration";
                                    manager.trackSignUpAppsFlyer(true, o.userId, method);
                                    manager.trackLoginAngRegistrFlow("sign_up", method);
                                    manager.eventAction("login2", eventLabel);
                                    manager.eventAction(action, method);
                                }
                            } else {
                                String method = "Email";
                                String action = "sign_in_main";
                                if (isWorkingFlowFinished) {
                                    method += " Guest";
                                    action = "sign_in_guest";
                                }
                                manager.trackLoginAngRegistrFlow("login", method);
                                // Email sign-in labels "login2" as "Login" whether or not the
                                // guest flag is set.
                                manager.eventAction("login2", "Login");
                                manager.eventAction(action, method);
                            }

                        }));
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        return api.getUserInfo().toObservable();
    }

    @Override
    public Observable<CheckMinVersionResponse> checkMinVersion() {
        return api.checkMinVersion()
                .toObservable()
                .map(checkMinVersionResponse -> {
                    // For example, installed version 40 against a server version of 42 throws
                    // LoginError(0) if criticalUpdate is 1, and LoginError(1) otherwise. Version
                    // 42 or newer passes the response through. Exceptions thrown in map reach
                    // subscribers as onError.
                    if (DrataVoApplication.getVersionCode() < checkMinVersionResponse.getVersion()) {
                        if (1 == checkMinVersionResponse.getCriticalUpdate()) {
                            throw new LoginError(0);
                        }
                        throw new LoginError(1);
                    }
                    return checkMinVersionResponse;
                });
    }

    @Override
    public Observable<Boolean> registerFCM() {
        // Without Play Services the result is true and no token is registered, so callers do not
        // see missing services as a failure.
        return isGooglePlayServicesAvailable(context).flatMap(aBoolean -> {
            if (aBoolean) {
                return Observable.create((ObservableOnSubscribe<Task<InstanceIdResult>>) e -> {
                    // The completed Task is emitted whether it succeeded or failed. getResult
                    // throws for a failed task, and the onErrorResumeNext below turns that into
                    // false.
                    FirebaseInstanceId.getInstance()
                            .getInstanceId()
                            .addOnCompleteListener(e::onNext);
                })
                        .observeOn(Schedulers.io())
                        .map(instanceIdResultTask -> instanceIdResultTask.getResult().getToken())
                        .flatMapSingle(api::registerGCM)
                        .map(r -> true)
                        .onErrorResumeNext(throwable -> {
                            // Any failure in fetching or registering the token becomes false,
                            // never an error.
                            return Observable.just(false);
                        });
            } else
                return Observable.just(true);
        });
    }

    @Override
    public Observable<String> trackMobileVisit(final String trackId) {
        // The body is read as a string and saved to TrackedActionsStore before the subscriber gets
        // it. No scheduler is set, so this runs on the caller's thread.
        return api.trackMobileVisit(trackId)
                .map(ResponseBody::string)
                .doOnSuccess(data -> TrackedActionsStore.save(DrataVoApplication.getAppContext(), data))
                .toObservable();
    }

    @Override
    public Observable<Boolean> checkGdpr(LoginResponse loginData) {
        // Builds the agreement status request from the login data and emits only whether the
        // agreement is accepted.
        return api.getAgreementStatus(GetAgreementStatusRequestBody.create(loginData))
                .map(GdprStatusResponse::isAccepted).toObservable();

    }

    @Override
    public Observable<Boolean> isGooglePlayServicesAvailable(Context context) {
        // fromCallable delays the availability check until subscription and runs it on the
        // subscribing thread.
        return Observable.fromCallable(() -> {
            final GoogleApiAvailability api = GoogleApiAvailability.getInstance();
            return api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        });
    }

    @Override
    public Observable<SuccessResponse> verifyUser(String verificationHash) {
        return api.verifyUser(verificationHash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AccountSubcriptionResponse> getAccountSubscription() {
        return api.getAccountSubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ForgotPassResponse> forgotPass(String loginUser) {
        // Unlike resetPass and validateResetPass, errors here pass through
        // LoginAndRestorePaswordErrorHandler before the schedulers are applied.
        return api.forgotPass(loginUser)
                .toObservable()
                .onErrorResumeNext(new LoginAndRestorePaswordErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResetPassword> resetPass(String code, String userId, String newPassword) {
        return api.resetPass(code, userId, newPassword)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response> validateResetPass(String code, String userId) {
        return api.validateResetPass(code, userId)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response> trackGuestId(GuestUserCredentials guestUserCredentials, LoginResponse loginResponse, boolean isLogin) {
        // No scheduler is applied, so the caller decides the threads.
        return api.trackGuestId(guestUserCredentials, loginResponse, isLogin);
    }

    @Override
    public ApiHelper getApiHelper() {
        return api;
    }

    /**
     * login() ignores the String that logout() emits; only whether and how often it emits matters.
     */
    public interface LogoutHandler {

        Observable<String> logout();
    }
}
