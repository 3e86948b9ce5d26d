/*
 * Assigns a `LoginView` presenter to `LoginActivity`'s presenter field, for dependency injection.
 */
package login;

import com.dalreza.login_screen.LoginActivity;

public final class LoginPresenterInjector {

    public static void injectPresenter(LoginActivity instance, LoginView presenter) {
        instance.presenter = presenter;
    }
}
