/*
 * Lists the presenter operations the login screen calls: restoring and saving state, form
 * submission, sign-in and register mode switching, one-tap checks and registration, and forwarding
 * activity results. In `LoginPresenter`, `restoreState` sets the account credentials and the mode
 * that submission later reads.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.login.LoginCredentials;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

public interface LoginView extends PresenterLifecycle {

    void toggleRegisterMode();

    void submitCredentials(String email, String password);

    void restoreState(Bundle savedInstanceState, Intent data);

    void onViewReady();

    void registerOneTap();

    void startSignIn(LoginCredentials credentials);

    void checkOneTap(Context activity);

    void onSignUpClick();

    void onForgotPasswordClick();

    Bundle onSaveInstanceState(Bundle outState);

    boolean handleActivityResult(Intent data, int requestCode, int resultCode);

    void onContinueClick();
}
