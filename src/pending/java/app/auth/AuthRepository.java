package app.auth;

import android.content.Context;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.my_account.model.response.CorporateResponse;
import com.dalreza.my_account.model.response.MessageResponse;

import app.api.ApiRepository;
import app.login.LoginRequest;
import app.login.SocialCredentials;

import fo.b_2;
import fo.l_2;
import fo.o_2;

/**
 * Authentication and account calls, each returned as a deferred reactive type so nothing runs
 * until subscribed.
 */
public interface AuthRepository {

    ApiRepository getApi();

    b_2 getLogoutAction();

    l_2<Boolean> isPlayServicesAvailable(Context context);

    l_2<Boolean> registerDeviceToken();

    l_2<MessageResponse> fetchAccountInfo(String token);

    l_2<ResponseResetPassword> resetPassword(String token, String password, String confirmPassword);

    l_2<ForgotPassResponse> forgotPassword(String email);

    /**
     * isDeepLink selects which analytics event records the login source.
     */
    l_2<LoginResponse> login2(LoginRequest credentials, boolean isDeepLink);

    l_2<CorporateResponse> fetchSettings();

    l_2<Response> updatePassword(String oldPassword, String newPassword);

    /**
     * Emits whether the account behind the login response has accepted the agreement.
     */
    o_2<Boolean> checkGdprAccepted(LoginResponse response);

    /**
     * isNewUser is passed through unchanged to the API call.
     */
    l_2<Response> registerUser(SocialCredentials socialCredentials, LoginResponse respondFacebookLoginNetwork, boolean isNewUser);

    l_2<CheckMinVersionResponse> checkMinVersion();

    l_2<UserInfo> getUserInfo();

}
