/*
 * Declares the authentication and account operations the app uses, each returned as an RxJava
 * stream: sign-in, logout, password reset and change, account and settings fetches, push-token
 * registration, minimum-version and agreement checks. AuthRepositoryImpl implements it on top of
 * ApiRepository. Callers subscribe to the returned streams and receive results or errors through
 * them.
 */
package app.auth;

import android.content.Context;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;
import com.dalreza.my_account.model.response.MessageResponse;

import app.api.ApiRepository;
import app.login.LoginRequest;
import com.dalreza.login_screen.data.GuestUserCredentials;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public interface AuthRepository {

    ApiRepository getApi();

    Completable getLogoutAction();

    Observable<Boolean> isPlayServicesAvailable(Context context);

    Observable<Boolean> registerDeviceToken();

    Observable<MessageResponse> fetchAccountInfo(String token);

    Observable<ResponseResetPassword> resetPassword(String token, String password, String confirmPassword);

    Observable<ForgotPassResponse> forgotPassword(String email);

    /**
     * In AuthRepositoryImpl the first non-empty token in the request picks the sign-in route, and
     * isDeepLink only changes which analytics entry event is logged.
     */
    Observable<LoginResponse> login2(LoginRequest credentials, boolean isDeepLink);

    Observable<AccountSubcriptionResponse> fetchSettings();

    Observable<Response> updatePassword(String oldPassword, String newPassword);

    ObservableSource<Boolean> checkGdprAccepted(LoginResponse response);

    Observable<Response> registerUser(GuestUserCredentials socialCredentials, LoginResponse respondFacebookLoginNetwork, boolean isNewUser);

    /**
     * Emits the response only when the installed version code is not below the server's version;
     * otherwise the stream fails with an ApiException.
     */
    Observable<CheckMinVersionResponse> checkMinVersion();

    Observable<UserInfo> getUserInfo();

}
