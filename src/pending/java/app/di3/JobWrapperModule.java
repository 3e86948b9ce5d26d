/*
 * Wraps a LoginInteractor in a new LoginControllerImpl on each call.
 */
package app.di3;

import app.auth.login.LoginController;
import app.auth.login.LoginControllerImpl;
import app.auth.login.LoginInteractor;

public class JobWrapperModule {

    public LoginController createJobWrapper(LoginInteractor runner) {
        return new LoginControllerImpl(runner);
    }
}
