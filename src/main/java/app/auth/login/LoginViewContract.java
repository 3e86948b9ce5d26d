/*
 * Screen callbacks LoginPresenter uses to show the login form, prompts and errors, and to navigate
 * with the final AuthResult.
 */
package app.auth.login;

import app.login.AuthResult;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface LoginViewContract extends LoadingView {
    void showLoginForm();
    void showSignupPrompt();
    void showLoginError(String errorMessage);
    void showServerError(String serverMessage);
    void navigateAfterLogin(AuthResult result);
    void showNetworkError();
    void showRetryPrompt();
}
