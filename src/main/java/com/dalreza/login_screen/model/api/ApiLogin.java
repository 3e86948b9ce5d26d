/*
 * Declares the network operations the login flow needs: sign-in, user info, version check, push
 * registration, visit and guest tracking, GDPR status, password reset and Play Services
 * availability. Results are Rx sources, so callers compose them into their login chains.
 * getApiHelper exposes the underlying helper for calls not wrapped here, such as guest user
 * creation and experiment branches.
 */
package com.dalreza.login_screen.model.api;

import android.content.Context;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.data.entity.CheckMinVersionResponse;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.login_screen.data.ApiLoginRequest;
import com.dalreza.login_screen.data.GuestUserCredentials;
import com.dalreza.my_account.model.response.AccountSubcriptionResponse;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import javax.security.auth.login.LoginException;

public interface ApiLogin {

    Observable<LoginResponse> login(final ApiLoginRequest request);

    Observable<UserInfo> getUserInfo();

    /**
     * Declares LoginException, while ApiLoginImpl reports a version that is too old as a
     * LoginError emitted from the stream.
     */
    Observable<CheckMinVersionResponse> checkMinVersion() throws LoginException;

    Observable<Boolean> registerFCM();

    Observable<String> trackMobileVisit(String trackId);

    Observable<SuccessResponse> verifyUser(String verificationHash);

    Observable<AccountSubcriptionResponse> getAccountSubscription();

    /**
     * Typed as ObservableSource, so ApiLoginImpl may narrow the return type to Observable.
     */
    ObservableSource<Boolean> checkGdpr(LoginResponse loginData);

    Observable<Boolean> isGooglePlayServicesAvailable(Context context);

    Observable<ForgotPassResponse> forgotPass(String loginUser);

    Observable<ResponseResetPassword> resetPass(String code, String userId, String newPassword);

    Observable<Response> validateResetPass(String code, String userId);


    Observable<Response> trackGuestId(GuestUserCredentials guestUserCredentials, LoginResponse loginResponse, boolean isLogin);

    /**
     * LoginModelImpl calls the helper directly for guest creation and experiment branch lookups.
     */
    ApiHelper getApiHelper();
}
