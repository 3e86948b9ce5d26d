/*
 * Pairs a LoginHandler with an integer priority and forwards every call unchanged, so wrappers can
 * be sorted while acting as the handler itself.
 */
package com.dalreza.login_screen.model.login_handlers;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalreza.login_screen.data.ApiLoginRequest;
import com.dalreza.login_screen.data.LoginRequest;

import io.reactivex.Observable;

public class LoginHandlerWrapper implements LoginHandler, Comparable {

    private int priority;
    private LoginHandler handler;

    public LoginHandlerWrapper(int priority, LoginHandler handler) {
        this.priority = priority;
        this.handler = handler;
    }

    @Nullable
    @Override
    public Observable<ApiLoginRequest> handleAutoLogin() {
        return handler.handleAutoLogin();
    }

    @Override
    public boolean handleActivityResult(Intent intent, int requestCode, int resultCode) {
        return handler.handleActivityResult(intent, requestCode, resultCode);
    }

    @Nullable
    @Override
    public Observable<ApiLoginRequest> handleAuth(LoginRequest request) {
        return handler.handleAuth(request);
    }

    @Override
    public int compareTo(@NonNull Object another) {
        // Arguments are swapped so higher priorities sort first: for priorities 10 and 1, the 10
        // side returns compare(1, 10) = -1. A non-wrapper argument fails the cast with
        // ClassCastException.
        return Integer.compare(((LoginHandlerWrapper) another).priority, this.priority);
    }

    @Override
    public String toString() {
        return "Wrapper of " + handler.toString();
    }
}
