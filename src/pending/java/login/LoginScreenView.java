package login;

import app.login.AuthResult;
import app.login.LoginCredentials;

import com.dratavo.common_uses.mvp_base.LoadingView;

import fo.s_2;

/**
 * Screen operations the login presenter drives.
 */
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

    /**
     * Emits whether the credential save prompt finished; false when it is skipped or fails.
     */
    s_2<Boolean> requestSignIn(LoginCredentials credentials);

}
