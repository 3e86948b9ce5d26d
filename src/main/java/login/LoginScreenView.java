/*
 * Lists the screen operations the login presenter drives. These cover switching between the
 * sign-in, register, continue and onboarding screens, showing loading and the email, and
 * navigating with an `AuthResult`. `LoginPresenter` calls `requestSignIn` inside its sign-in
 * chain.
 */
package login;

import app.login.AuthResult;
import app.login.LoginCredentials;

import com.dratavo.common_uses.mvp_base.LoadingView;

import io.reactivex.Single;

public interface LoginScreenView extends LoadingView {

    void showContinueScreen();

    void setOneTapEnabled(boolean enabled);

    void showRegisterForm();

    void showRegisterScreen();

    void showSignUpScreen();

    void showOnboarding();

    void navigateAfterLogin(AuthResult result);

    void showSignInForm();

    void showForgotPassword();

    void setRegisterMode(boolean registerMode);

    void showEmail(String email);

    void resetState();

    Single<Boolean> requestSignIn(LoginCredentials credentials);

}
