/*
 * Injects the splash activity and exposes a LoginInteractor through getRepository.
 */
package app.di;

import app.auth.login.LoginInteractor;
import com.dalreza.login_screen.SplashActivity;

public interface SplashComponent {

    void inject(SplashActivity presenter);

    LoginInteractor getRepository();

}
