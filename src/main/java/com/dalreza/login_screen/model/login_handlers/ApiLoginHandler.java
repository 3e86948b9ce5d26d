/*
 * Login handler for plain credentials. It never consumes activity results and turns user-data and
 * registration requests into login/password API requests. It short-circuits auto login when a
 * session already exists.
 */
package com.dalreza.login_screen.model.login_handlers;

import android.content.Intent;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dalreza.data.AppDataManager;
import com.dalreza.login_screen.data.ApiLoginRequest;
import com.dalreza.login_screen.data.LoginRequest;
import com.dalreza.login_screen.model.exceptions.DoesNotRequiredLoginException;

import io.reactivex.Observable;

public class ApiLoginHandler implements LoginHandler {

    private AppDataManager dataManager;

    public ApiLoginHandler(AppDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public Observable<ApiLoginRequest> handleAutoLogin() {
        LoginResponse user = dataManager.getCurrentUser();
        // With the global logOn flag set and a stored user, the error observable signals that no
        // login is needed; otherwise null means no auto login from this handler.
        if (DrataVoApplication.logOn && user != null) {
            return Observable.error(new DoesNotRequiredLoginException());
        }
        return null;
    }

    @Override
    public boolean handleActivityResult(Intent intent, int requestCode, int resultCode) {
        return false;
    }

    @Override
    public Observable<ApiLoginRequest> handleAuth(LoginRequest request) {
        // Registration requests get the same login/password conversion; any other data type yields
        // null, meaning unhandled here.
        if (request.getDataType() == LoginRequest.DataType.USER_DATA ||
                request.getDataType() == LoginRequest.DataType.USER_DATA_REGISTRATION) {
            return Observable.just(ApiLoginRequest.loginPassword(request));
        }
        return null;
    }

}
