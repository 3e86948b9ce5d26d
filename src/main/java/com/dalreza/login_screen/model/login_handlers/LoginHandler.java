package com.dalreza.login_screen.model.login_handlers;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.dalreza.login_screen.data.ApiLoginRequest;
import com.dalreza.login_screen.data.LoginRequest;

import io.reactivex.Observable;

/**
 * Define different types of login handling.
 * Each handler takes only known login or loginData info.
 */
public interface LoginHandler {

    @Nullable
    Observable<ApiLoginRequest> handleAutoLogin();

    @Nullable
    Observable<ApiLoginRequest> handleAuth(LoginRequest request);

    /**
     * Returns true when the request code belongs to this handler and the result was consumed.
     */
    boolean handleActivityResult(Intent intent, int requestCode, int resultCode);

}
