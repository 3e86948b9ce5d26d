/*
 * Model-view-presenter contract for the login screen. The view exposes display actions plus
 * saveLoginPass and forceDismissLoading, which the presenter chains into its login flow. The
 * presenter receives lifecycle callbacks and clicks from the view. The model does the login,
 * credential and password-reset work and returns RxJava streams that the presenter subscribes to.
 */
package com.dalreza.login_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dalreza.data.entity.ForgotPassResponse;
import com.dalreza.login_screen.data.GuestUserCredentials;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.data.LoginRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface LoginContract {

    interface LoginView extends BaseLoadingView {

        /**
         * LoginPresenter passes its register flag here, so true means registration despite the
         * parameter name.
         */
        void toggleLoginRegistration(boolean login);

        /**
         * Receives the login result; AbstractLoginActivity implements it by starting the next
         * screens.
         */
        void showScreens(LoginDataContainer loginDataContainer);

        void showFingerprintPasswordDialog();

        void showForgotPasswordDialog();

        void setLastLogin(String email);

        void setPasswordToFingerprint();

        void setPasswordToDefault();

        void togglePasswordInputType();

        void showSupportScreen();

        void showOnBoardingScreen();

        void onGooglePlayServicesAvailabilityCheck(boolean isAvailable);

        /**
         * LoginPresenter passes the url and header id taken from a UrlException.
         */
        void showWebView(String url, int onFailedUrlLoad);

        void showNewVersionDialog();

        void showUpdateDialog();

        /**
         * Completes with true or false; LoginPresenter ignores the value and continues with the
         * login result either way.
         */
        Single<Boolean> saveLoginPass(LoginRequest request);

        void forceDismissLoading();
    }

    interface LoginPresenter extends MyBasePresenter {
        /**
         * Two onCreate overloads exist. In LoginPresenter, this one restores guest credentials and
         * register state, while the other attaches the view and sets up fingerprint mode.
         */
        void onCreate(Bundle savedInstanceState, Intent arguments);

        void checkGoogleServicesAvailability(Context context);

        boolean showNewLoginScreen();

        void startLoginOrRegistration(String email, String password);

        void startLoginOrRegistration(LoginRequest loginRequest);

        void onToggleRegistrationOrLogin();

        void onClickSupport();

        void onClickForgotPassword();

        void onClickChangePasswordTypeOrFingerPick();

        void onClickOnBoarding();

        void onCreate(Intent arguments, LoginContract.LoginView view, Bundle savedInstanceState);

        void onResume();

        /**
         * LoginPresenter forwards this straight to the model.
         */
        boolean onActivityResult(Intent data, int requestCode, int resultCode);

        void startOneTapSignUp();

        Bundle onSaveInstanceState(Bundle outState);
    }

    interface LoginModel {
        /**
         * Emits the container that the view's showScreens consumes; LoginPresenter maps errors to
         * dialogs.
         */
        Observable<LoginDataContainer> login(LoginRequest loginRequest);

        boolean isFingerprintRequired();

        Observable<Boolean> isGooglePlayServicesAvailable(Context context);

        boolean showNewLoginScreen();

        Completable loadUserCredentials();

        boolean containUserCredentials();

        String getLastLoginEmail();

        boolean onActivityResult(Intent data, int requestCode, int resultCode);

        void eraseUserCredential();

        boolean isWorkingFlowFinished();

        GuestUserCredentials getGuestUserCredentials();

        void saveEditorClickResult(Bundle arguments);

        Bundle loadEditorClickResult();

        Observable<ForgotPassResponse> forgotPass(String email);

        Observable<Response> validateResetPass(String email, String code);

        Observable<ResponseResetPassword> resetPass(String email, String code, String password);

        Observable<String> handleActivityResult(Intent data);

        Observable<String> getUserId();

        void setWorkingFlowFinished();
    }


}
