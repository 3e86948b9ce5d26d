/*
 * Contract for a login screen step: render itself on the given activity, with or without
 * animation.
 */
package app.login.steps;

import com.ixvizo.user_login_flow.login.LoginActivityNewDesign;
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign;

public interface LoginStep {
    void showStep(LoginActivityNewDesign loginActivityNewDesign, LoginViewModelNewDesign loginViewModel, boolean needAnimation);
}
