/*
 * Contract LoginPresenter uses for login: fetching account info, the auto-login check, deep-link
 * login into an AuthResult stream, and forwarding activity results.
 */
package app.auth.login;

import android.content.Intent;

import app.login.AuthResult;

import com.dalreza.my_account.model.response.MessageResponse;

import io.reactivex.Observable;

public interface LoginInteractor {
    Observable<MessageResponse> fetchAccount(String accountId);
    boolean isAutoLoginEnabled();
    Observable<AuthResult> handleDeepLink(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
