/*
 * Serves plain credential logins: getResultFor wraps USER_DATA and USER_DATA_REGISTRATION
 * credentials straight into a LoginRequest, and there is no activity result or modal UI to handle.
 */
package app.auth2;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.exceptions.AppRuntimeException;
import app.login.LoginCredentials;
import app.login.LoginCredentials.LoginType;
import app.login.LoginRequest;
import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.LoginResponse;

import io.reactivex.Observable;

public class UserDataAuthHandler implements AuthHandler {

    private MyDocsRepository loginData;

    public UserDataAuthHandler(MyDocsRepository loginData) {
        this.loginData = loginData;
    }

    @Override
    public boolean onActivityResult(Intent data, int requestCode, int resultCode) {
        return false;
    }

    @Nullable
    @Override
    public Observable<LoginRequest> getCachedResult() {
        // Yields an error Observable only when debug mode is on and the repository holds a login
        // response; in every other case, null signals no cached login from this handler.
        LoginResponse response = loginData.getLoginResponse();
        boolean stubTest = DrataVoApplication.debugEnabled;
        if (stubTest && response != null) {
            return Observable.error(new AppRuntimeException());
        }
        return null;
    }

    @Override
    public Observable<LoginRequest> getResultFor(@NonNull LoginCredentials credentials) {
        // Any other type returns null, leaving the credentials to another handler.
        boolean suitable = credentials.getType() == LoginType.USER_DATA
                || credentials.getType() == LoginType.USER_DATA_REGISTRATION;
        if (suitable) {
            return Observable.just(LoginRequest.fromCredentials(credentials));
        }
        return null;
    }
}
