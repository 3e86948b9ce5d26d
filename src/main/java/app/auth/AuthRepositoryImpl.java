/*
 * Implements AuthRepository by turning ApiRepository calls into RxJava Observables or
 * Completables, mostly subscribing on the io scheduler and delivering on the Android main thread.
 * login2 is the central path. It picks a sign-in route from the request's tokens, runs the logout
 * provider before social sign-ins, and logs analytics for each route and guest state. The
 * LoginSession supplies the guest flag and the last login email, and a completed logout clears
 * that email. Push registration first checks Google Play services, then fetches the Firebase token
 * and sends it to the API.
 */
package app.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.LoginManager;
import com.dratavo.mydocs.data.tos.GdprStatusResponse;
import com.dratavo.mydocs.data.tos.GetAgreementStatusRequestBody;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;
import com.dalreza.my_account.model.response.MessageResponse;

import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;
import app.auth.errors.ApiException;
import app.auth.errors.ErrorMapper;
import app.login.LoginRequest;
import com.dalreza.login_screen.data.GuestUserCredentials;
import session.login.LoginSession;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthRepositoryImpl implements AuthRepository {
    private ApiRepository api;
    /**
     * Read by login2 for the guest flag and by getLogoutAction for the email; only the constructor
     * taking a LoginSession assigns it.
     */
    private LoginSession hintManager;
    /**
     * Supplies the logout stream that login2 runs before a social sign-in, and that
     * handleEmailLogin subscribes to again after an email sign-in returns a user id.
     */
    private LogoutProvider logoutProvider;

    private final Context appContext;

    /**
     * Delegates to the other constructor with logoutSession as the provider, then sets the session
     * that login2 and getLogoutAction read.
     */
    public AuthRepositoryImpl(Context appContext, ApiRepository api, LoginSession hintManager) {
        this(appContext, api, AuthRepositoryImpl::logoutSession);
        this.hintManager = hintManager;
    }

    public AuthRepositoryImpl(Context appContext, ApiRepository api, LogoutProvider provider) {
        this.appContext = appContext;
        this.api = api;
        logoutProvider = provider;
    }

    /**
     * Source of the logout stream; in the social routes of login2, each value it emits is what
     * starts the sign-in.
     */
    public interface LogoutProvider {
        Observable<String> fetchLogout();
    }

    @Override
    public Observable<Boolean> checkGdprAccepted(LoginResponse response) {
        // Builds the request body from the login response and maps the reply to its accepted flag;
        // no scheduler is set here.
        return api.getAgreementStatus(GetAgreementStatusRequestBody.create(response)).map(GdprStatusResponse::isAccepted).toObservable();
    }

    @Override
    public Observable<ForgotPassResponse> forgotPassword(String login) {
        // ErrorMapper is applied before the thread switch, so API errors reach the subscriber
        // already mapped, on the main thread.
        return api.forgotPass(login)
                .toObservable()
                .onErrorResumeNext(new ErrorMapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> isPlayServicesAvailable(Context context) {
        // fromCallable defers the Play services check to subscription time and to the subscribing
        // thread, rather than running it when this method is called.
        return Observable.fromCallable(() -> isPlayServicesOk(context));
    }

    @Override
    public ApiRepository getApi() {
        return api;
    }

    @Override
    public Observable<MessageResponse> fetchAccountInfo(String cooperationToken) {
        return api.requestAccountInfo(cooperationToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response> registerUser(GuestUserCredentials socialCredentials, LoginResponse respondFacebookLoginNetwork, boolean isNewUser) {
        // Passes the credentials, login response and new-user flag straight through; no scheduler
        // is set here.
        return api.trackGuestId(socialCredentials, respondFacebookLoginNetwork, isNewUser);
    }

    @Override
    public Observable<CheckMinVersionResponse> checkMinVersion() {
        // A too-old app version becomes an error from checkVersion rather than a value, so
        // subscribers must handle ApiException in onError.
        return api.checkMinVersion()
                .toObservable()
                .map(AuthRepositoryImpl::checkVersion);
    }

    @Override
    public Completable getLogoutAction() {
        // The email is read from the session when this method is called, not when the Completable
        // is subscribed, and the session is cleared only after the logout completes without error.
        return api.logout(hintManager.getLastLoginEmail())
                .doOnComplete(this::clearHintState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LoginResponse> login2(LoginRequest credentials, boolean isDeepLink) {
        FirebaseCrashlytics.getInstance().log("login() : " + credentials);
        final AnalyticsTracker tracker = DrataVoApplication.appComponent.analyticsTracker();

        Observable<String> logout = logoutProvider.fetchLogout();
        // Captured once per call, so a flow change after this point does not alter which analytics
        // labels are logged.
        boolean guest = !hintManager.isWorkingFlow();

        String facebookToken = credentials.getFacebookToken();
        // Tokens are checked in this order, so a request carrying several tokens takes the first
        // non-empty one; with none, it falls back to login and password.
        if (!TextUtils.isEmpty(facebookToken)) {
            // flatMap starts a sign-in for each value the logout stream emits, so sign-in waits
            // for logout; the analytics run on each sign-in result before it reaches the
            // subscriber.
            return logout.flatMap(it -> loginWithFacebook(credentials, it))
                    .doOnNext(result -> notifyFacebookLogin(guest, tracker, isDeepLink, result));
        } else if (!TextUtils.isEmpty(credentials.getGoogleToken())) {
            return logout.flatMap(it -> loginWithGoogle(credentials, it))
                    .doOnNext(result -> notifyGoogleLogin(guest, tracker, isDeepLink, result));
        } else if (!TextUtils.isEmpty(credentials.getGoogleOneTapIdToken())) {
            return logout.flatMap(it -> loginWithGoogleOneTap(credentials, it))
                    .doOnNext(result -> notifyGoogleOneTapLogin(guest, tracker, isDeepLink, result));
        } else {
            // The email route does not wait for logout; handleEmailLogin subscribes to it
            // afterwards. No observeOn is added here, so callers must move to the main thread
            // themselves before touching views.
            return api.login(credentials.getLogin(), credentials.getPassword(), credentials.getLoginFlag(), credentials.getAccount())
                    .toObservable()
                    .doOnNext(result -> handleEmailLogin(credentials, guest, tracker, isDeepLink, result))
                    .subscribeOn(Schedulers.io());
        }
    }

    @Override
    public Observable<ResponseResetPassword> resetPassword(String cp, String newPassword, String confirmNewPassword) {
        return api.resetPass(cp, newPassword, confirmNewPassword)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AccountSubcriptionResponse> fetchSettings() {
        return api.getAccountSubscription().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        // No scheduler is set here, unlike the password and settings calls in this class.
        return api.getUserInfo().toObservable();
    }

    @Override
    public Observable<Response> updatePassword(String lastPassword, String newPassword) {
        // Sends the old and new passwords to the API's validateResetPass call, subscribed on io
        // and delivered on the main thread.
        return api.validateResetPass(lastPassword, newPassword)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> registerDeviceToken() {
        // Chains the availability check into registerForPush, so the emitted Boolean is
        // registerForPush's result and not the availability itself.
        return isPlayServicesAvailable(appContext)
                .flatMap(this::registerForPush);
    }

    private static CheckMinVersionResponse checkVersion(CheckMinVersionResponse response) throws PackageManager.NameNotFoundException, ApiException {
        // Example: installed code 40 against server version 42 fails with code 0 when
        // criticalUpdate is 1 and code 1 otherwise; code 42 or higher returns the response
        // unchanged. A NameNotFoundException from reading the version code also surfaces as a
        // stream error.
        if (DrataVoApplication.getVersionCode() < response.getVersion()) {
            if (1 == response.getCriticalUpdate()) {
                throw new ApiException(0);
            }
            throw new ApiException(1);
        }

        return response;
    }

    private static Boolean isPlayServicesOk(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    private ObservableSource<LoginResponse> loginWithFacebook(LoginRequest credentials, String facebookResponse) {
        return api.signInFacebook(credentials.getFacebookToken(), credentials.getAccount())
                .toObservable();
    }

    /**
     * Logs four analytics calls for one sign-in result: registration, method, entry point (deep
     * link or item selection) and final item. The three notify methods differ only in the type
     * label.
     */
    private static void notifyFacebookLogin(
            boolean isGuest,
            AnalyticsTracker tracker,
            boolean isDeepLink,
            LoginResponse response) {

        String eventName = response.firstLogin ? "sign_up" : "login";
        String itemName = response.firstLogin ? "sign_up_main" : "sign_in_main";

        String type = "Facebook";
        if (isGuest) {
            type += " Guest";
            itemName = response.firstLogin ? "sign_up_guest" : "sign_in_guest";
        }
        tracker.logRegistration(response.firstLogin, response.userId, type);
        tracker.logMethod(eventName, type);
        if (isDeepLink) tracker.logDeeplink("login2", "Facebook");
        else tracker.logItemSelection("login2", "Facebook");
        // The final item is the main or guest sign-in or sign-up item chosen above, logged after
        // the entry event.
        tracker.logItemSelection(itemName, type);
    }

    private ObservableSource<LoginResponse> loginWithGoogle(LoginRequest credentials, String googleResponse) {
        return api.signInGoogle(credentials.getGoogleToken(), credentials.getAccount())
                .toObservable();
    }

    private static void notifyGoogleLogin(
            boolean isGuest,
            AnalyticsTracker tracker,
            boolean isDeepLink,
            LoginResponse response) {

        // Example: a first login by a guest yields event "sign_up", item "sign_up_guest" and type
        // "Google Guest"; a returning non-guest yields "login", "sign_in_main" and "Google".
        String eventName = response.firstLogin ? "sign_up" : "login";
        String itemName = response.firstLogin ? "sign_up_main" : "sign_in_main";

        String type = "Google";
        if (isGuest) {
            type += " Guest";
            itemName = response.firstLogin ? "sign_up_guest" : "sign_in_guest";
        }
        tracker.logRegistration(response.firstLogin, response.userId, type);
        tracker.logMethod(eventName, type);
        if (isDeepLink) tracker.logDeeplink("login2", "Google");
        else tracker.logItemSelection("login2", "Google");
        tracker.logItemSelection(itemName, type);
    }

    private ObservableSource<LoginResponse> loginWithGoogleOneTap(LoginRequest credentials, String googleOneTapResponse) {
        return api.googleOneTapSignIn(credentials.getGoogleOneTapIdToken(), credentials.getAccount())
                .toObservable();
    }

    private static void notifyGoogleOneTapLogin(
            boolean isGuest,
            AnalyticsTracker tracker,
            boolean isDeepLink,
            LoginResponse response) {

        String eventName = response.firstLogin ? "sign_up" : "login";
        String itemName = response.firstLogin ? "sign_up_main" : "sign_in_main";

        // Same labels as the other social routes, with "Google One Tap" as the type, or "Google
        // One Tap Guest" for guests.
        String type = "Google One Tap";
        if (isGuest) {
            type += " Guest";
            itemName = response.firstLogin ? "sign_up_guest" : "sign_in_guest";
        }
        tracker.logRegistration(response.firstLogin, response.userId, type);
        tracker.logMethod(eventName, type);
        if (isDeepLink) tracker.logDeeplink("login2", "Google One Tap");
        else tracker.logItemSelection("login2", "Google One Tap");
        tracker.logItemSelection(itemName, type);
    }

    private void handleEmailLogin(
            LoginRequest credentials,
            boolean isGuest,
            AnalyticsTracker tracker,
            boolean isDeepLink,
            LoginResponse result) {
        // A non-empty user id starts the logout stream as a detached subscription whose values and
        // errors are not observed; userId must not be null here.
        if (!result.userId.isEmpty()) {
            logoutProvider.fetchLogout().subscribe();
        }

        // Stores the submitted login and password for every result that reaches this method,
        // whether it was a sign-in or a registration.
        LoginManager.storeUserAuth(credentials.getLogin(), credentials.getPassword(), null);

        // The login flag separates sign-in from registration: true logs a login event without a
        // registration, and false logs a new registration with the returned user id.
        if (credentials.getLoginFlag()) {
            String actionType = "sign_in_main";
            String type = "Email";
            if (isGuest) {
                actionType = "sign_in_guest";
                type += " Guest";
            }
            tracker.logMethod("login", type);
            if (isDeepLink) tracker.logDeeplink("login2", "Login");
            else tracker.logItemSelection("login2", "Login");
            tracker.logItemSelection(actionType, type);
        } else {
            // A guest registration uses type "Email Guest" and item "sign_up_guest"; otherwise the
            // type is "Email", the entry item is "Registration" and the final item is
            // "sign_up_main".
            if (isGuest) {
                tracker.logRegistration(true, result.userId, "Email Guest");
                tracker.logMethod("sign_up", "Email Guest");
                if (isDeepLink) tracker.logDeeplink("login2", "Email Guest");
                else tracker.logItemSelection("login2", "Email Guest");
                tracker.logItemSelection("sign_up_guest", "Email Guest");
            } else {
                tracker.logRegistration(true, result.userId, "Email");
                tracker.logMethod("sign_up", "Email");
                if (isDeepLink) tracker.logDeeplink("login2", "Registration");
                else tracker.logItemSelection("login2", "Registration");
                tracker.logItemSelection("sign_up_main", "Email");
            }
        }
    }

    /**
     * Adapted to LogoutProvider by the method reference in the constructor that takes a
     * LoginSession.
     */
    private static Observable logoutSession() {
        return LoginManager.getInstance().logout();
    }

    // Sends the Firebase push token; any failure yields false
    private ObservableSource<Boolean> registerForPush(Boolean available) {
        // When Play services are unavailable, no token is requested and true is emitted.
        if (available) {
            // The token arrives on a task callback; observeOn moves the conversion and the
            // registerGCM call onto the io scheduler, and each successful registration emits true.
            return Observable
                    .<String>create(AuthRepositoryImpl::fetchFirebaseToken)
                    .observeOn(Schedulers.io())
                    .map(it -> it.toString())
                    .flatMapSingle(api::registerGCM)
                    .map(it -> true)
                    .onErrorResumeNext((Throwable err) -> Observable.just(Boolean.FALSE));
        } else return Observable.just(Boolean.TRUE);
    }

    private static void fetchFirebaseToken(ObservableEmitter<String> emitter) {
        // Forwards the token task's success to onNext and its failure to onError, which
        // registerForPush turns into false.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(emitter::onNext).addOnFailureListener(emitter::onError);
    }

    private void clearHintState(){
        // Clears the last login email held by the session; getLogoutAction runs this only after
        // logout completes.
        hintManager.setLastLoginEmail(null);
    }
}
