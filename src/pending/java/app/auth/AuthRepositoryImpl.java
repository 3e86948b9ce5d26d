package app.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import b6.e_2;

import b7.i_2;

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
import com.dalreza.my_account.model.response.CorporateResponse;
import com.dalreza.my_account.model.response.MessageResponse;

import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;
import app.auth.errors.ApiException;
import app.auth.errors.ErrorMapper;
import app.login.LoginRequest;
import app.login.SocialCredentials;
import session.login.LoginSession;

import fo.b_2;
import fo.l_2;
import fo.m_2;
import fo.o_2;

/**
 * Wraps ApiRepository with scheduling, error mapping and login analytics.
 */
public class AuthRepositoryImpl implements AuthRepository {
    private ApiRepository api;
    private LoginSession hintManager;
    private LogoutProvider logoutProvider;

    private final Context appContext;

    /**
     * This constructor alone sets hintManager; with the other one getLogoutAction() and login2()
     * dereference null.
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

    public interface LogoutProvider {
        l_2<String> fetchLogout();
    }

    @Override
    public l_2<Boolean> checkGdprAccepted(LoginResponse response) {
        return api.getAgreementStatus(GetAgreementStatusRequestBody.create(response)).D(GdprStatusResponse::isAccepted).Q();
    }

    @Override
    public l_2<ForgotPassResponse> forgotPassword(String login) {
        return api.forgotPassword(login)
                .Q()
                .b0(new ErrorMapper<>())
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    @Override
    public l_2<Boolean> isPlayServicesAvailable(Context context) {
        return l_2.R(() -> isPlayServicesOk(context));
    }

    @Override
    public ApiRepository getApi() {
        return api;
    }

    @Override
    public l_2<MessageResponse> fetchAccountInfo(String cooperationToken) {
        return api.fetchAccountInfo(cooperationToken)
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    @Override
    public l_2<Response> registerUser(SocialCredentials socialCredentials, LoginResponse respondFacebookLoginNetwork, boolean isNewUser) {
        return api.registerUser(socialCredentials, respondFacebookLoginNetwork, isNewUser);
    }

    @Override
    public l_2<CheckMinVersionResponse> checkMinVersion() {
        return api.checkMinVersion()
                .Q()
                .X(AuthRepositoryImpl::checkVersion);
    }

    @Override
    public b_2 getLogoutAction() {
        return api.logout(hintManager.getLastLoginEmail())
                .i(this::clearHintState)
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    @Override
    public l_2<LoginResponse> login2(LoginRequest credentials, boolean isDeepLink) {
        FirebaseCrashlytics.a().c("login() : " + credentials);
        final AnalyticsTracker tracker = DrataVoApplication.appComponent.analyticsTracker();

        l_2<String> logout = logoutProvider.fetchLogout();
        // A user not in the working flow is logged as a guest variant in analytics.
        boolean guest = !hintManager.isWorkingFlow();

        String facebookToken = credentials.getFacebookToken();
        if (!TextUtils.isEmpty(facebookToken)) {
            // Social logins first run the logout chain and ignore its value; the email path below
            // does not wait for it.
            return logout.H(it -> loginWithFacebook(credentials, it))
                    .z(result -> notifyFacebookLogin(guest, tracker, isDeepLink, result));
        } else if (!TextUtils.isEmpty(credentials.getGoogleToken())) {
            return logout.H(it -> loginWithGoogle(credentials, it))
                    .z(result -> notifyGoogleLogin(guest, tracker, isDeepLink, result));
        } else if (!TextUtils.isEmpty(credentials.getGoogleOneTapIdToken())) {
            return logout.H(it -> loginWithGoogleOneTap(credentials, it))
                    .z(result -> notifyGoogleOneTapLogin(guest, tracker, isDeepLink, result));
        } else {
            return api.login(credentials.getLogin(), credentials.getPassword(), credentials.getLoginFlag(), credentials.getAccount())
                    .Q()
                    .z(result -> handleEmailLogin(credentials, guest, tracker, isDeepLink, result))
                    .q0(dp.a_2.c());
        }
    }

    @Override
    public l_2<ResponseResetPassword> resetPassword(String cp, String newPassword, String confirmNewPassword) {
        return api.resetPassword(cp, newPassword, confirmNewPassword)
                .Q()
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    @Override
    public l_2<CorporateResponse> fetchSettings() {
        return api.fetchSettings().q0(dp.a_2.c()).Y(ho.a_2.a());
    }

    @Override
    public l_2<UserInfo> getUserInfo() {
        return api.fetchUserInfo().Q();
    }

    @Override
    public l_2<Response> updatePassword(String lastPassword, String newPassword) {
        return api.updatePassword(lastPassword, newPassword)
                .Q()
                .q0(dp.a_2.c())
                .Y(ho.a_2.a());
    }

    @Override
    public l_2<Boolean> registerDeviceToken() {
        return isPlayServicesAvailable(appContext)
                .H(this::registerForPush);
    }

    private static CheckMinVersionResponse checkVersion(CheckMinVersionResponse response) throws PackageManager.NameNotFoundException, ApiException {
        // Older installs fail with ApiException(0) when criticalUpdate is exactly 1, otherwise
        // ApiException(1); equal or newer versions pass the response through.
        if (DrataVoApplication.getVersionCode() < response.getVersion()) {
            if (1 == response.getCriticalUpdate()) {
                throw new ApiException(0);
            }
            throw new ApiException(1);
        }

        return response;
    }

    private static Boolean isPlayServicesOk(Context context) {
        // 0 from the availability check means services are usable.
        return e_2.m().g(context) == 0;
    }

    private o_2<LoginResponse> loginWithFacebook(LoginRequest credentials, String facebookResponse) {
        return api.facebookLogin(credentials.getFacebookToken(), credentials.getAccount())
                .Q();
    }

    private static void notifyFacebookLogin(
            boolean isGuest,
            AnalyticsTracker tracker,
            boolean isDeepLink,
            LoginResponse response) {

        // Example: firstLogin true with a guest gives event "sign_up", item "sign_up_guest", type
        // "Facebook Guest".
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
        tracker.logItemSelection(itemName, type);
    }

    private o_2<LoginResponse> loginWithGoogle(LoginRequest credentials, String googleResponse) {
        return api.googleLogin(credentials.getGoogleToken(), credentials.getAccount())
                .Q();
    }

    private static void notifyGoogleLogin(
            boolean isGuest,
            AnalyticsTracker tracker,
            boolean isDeepLink,
            LoginResponse response) {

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

    private o_2<LoginResponse> loginWithGoogleOneTap(LoginRequest credentials, String googleOneTapResponse) {
        return api.googleOneTapLogin(credentials.getGoogleOneTapIdToken(), credentials.getAccount())
                .Q();
    }

    private static void notifyGoogleOneTapLogin(
            boolean isGuest,
            AnalyticsTracker tracker,
            boolean isDeepLink,
            LoginResponse response) {

        String eventName = response.firstLogin ? "sign_up" : "login";
        String itemName = response.firstLogin ? "sign_up_main" : "sign_in_main";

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
        // A non-empty userId starts a separate logout call that is subscribed here and not
        // awaited; its result is dropped.
        if (!result.userId.isEmpty()) {
            logoutProvider.fetchLogout().e();
        }

        // Credentials are stored before analytics, whether the flow was sign-in or sign-up.
        LoginManager.storeUserAuth(credentials.getLogin(), credentials.getPassword(), null);

        // Login flag true means an existing account; false is logged as a registration.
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

    private static l_2 logoutSession() {
        return LoginManager.getInstance().logout();
    }

    // Sends the Firebase push token; any failure yields false
    private o_2<Boolean> registerForPush(Boolean available) {
        // Returns true without sending anything when services are missing, so callers treat that
        // as success.
        if (available) {
            return l_2
                    .<i_2>l(AuthRepositoryImpl::fetchFirebaseToken)
                    .Y(dp.a_2.c())
                    .X(it -> it.n().toString())
                    .O(api::sendPushToken)
                    .X(it -> true)
                    .b0(err -> l_2.W(Boolean.FALSE));
        } else return l_2.W(Boolean.TRUE);
    }

    private static void fetchFirebaseToken(m_2<i_2> emitter) {
        // Token fetch completion is forwarded to the emitter's f callback.
        FirebaseMessaging.l().o().b(emitter::f);
    }

    private void clearHintState(){
        hintManager.setLastLoginEmail(null);
    }
}
