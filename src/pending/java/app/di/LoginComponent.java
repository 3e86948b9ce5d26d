package app.di;

import com.dalreza.login_screen.LoginActivity;
import fingerprint.FingerprintDialog;
import app.forgotpassword.ForgotPasswordDialog;
import login.LoginDataSource;

/**
 * Login graph: three injection targets plus direct access to a LoginDataSource.
 */
public interface LoginComponent {

    void injectDialog(FingerprintDialog dialog);

    void injectFragment(ForgotPasswordDialog dialog);

    void injectActivity(LoginActivity activity);

    /**
     * The name says navigator, but the returned type is LoginDataSource.
     */
    LoginDataSource getNavigator();
}
