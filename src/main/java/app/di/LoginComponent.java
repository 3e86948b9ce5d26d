/*
 * Injection contract for the login screens: it injects a fingerprint dialog, a forgot-password
 * dialog and the login activity, and exposes a LoginDataSource through getNavigator.
 */
package app.di;

import com.dalreza.login_screen.LoginActivity;
import com.dalreza.login_screen.finger_print.FingerprintDialogFragment;
import com.dalreza.login_screen.forgot_password.ForgotPasswordDialogFragment;
import login.LoginDataSource;

public interface LoginComponent {

    void injectDialog(FingerprintDialogFragment dialog);

    void injectFragment(ForgotPasswordDialogFragment dialog);

    void injectActivity(LoginActivity activity);

    LoginDataSource getNavigator();
}
