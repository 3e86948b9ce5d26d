/*
 * Supplies login operations to the presenter: credential sign-in and password reset as
 * Observables, a one-tap availability check, and forwarding of activity results. It also gives
 * access to the stored email and guest credentials. `LoginPresenter` uses `hasSavedCredentials` to
 * choose between the sign-in form and the register form.
 */
package login;

import android.content.Context;
import android.content.Intent;

import com.dalreza.data.entity.ForgotPassResponse;

import app.login.AuthResult;
import app.login.LoginCredentials;
import com.dalreza.login_screen.data.GuestUserCredentials;

import io.reactivex.Observable;

public interface LoginDataSource {

    Observable<AuthResult> signIn(LoginCredentials credentials);

    Observable<ForgotPassResponse> requestPasswordReset(String email);

    Observable<Boolean> checkOneTap(Context activity);

    boolean canRegisterOneTap();

    boolean handleActivityResult(Intent data, int requestCode, int resultCode);

    String getUserEmail();

    GuestUserCredentials getSavedCredentials();

    boolean hasSavedCredentials();

}
