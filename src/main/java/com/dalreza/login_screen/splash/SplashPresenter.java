/*
 * Drives the splash screen. Startup, retry and successful verification each re-subscribe to the
 * model's onCreate stream, pass an emitted container to showScreens, and map each error to a
 * dialog or screen. Subscriptions are added to the compositeDisposable inherited from
 * BasePresenter.
 */
package com.dalreza.login_screen.splash;

import android.content.Intent;
import android.os.Bundle;

import com.dratavo.common_uses.exception.NetworkNotAvailable;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.login_screen.errors.LoginError;
import com.dalreza.login_screen.model.exceptions.LogoutExeption;
import com.dalreza.login_screen.model.intent.UrlException;

import io.reactivex.disposables.Disposable;

import javax.net.ssl.SSLPeerUnverifiedException;

public class SplashPresenter extends BasePresenter<SplashContract.SplashView> implements SplashContract.SplashPresenter {



    private SplashContract.SplashModel model;

    public SplashPresenter(SplashContract.SplashModel model) {
        this.model = model;
    }

    @Override
    public void onCreate(Bundle savedInstantState, Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Errors are tried in order. FirstLaunchException opens the working-flow screen with its
        // file path, then handleLoginError is asked. An SSL peer failure goes to processError, and
        // anything else shows a final dialog with the throwable's message.
        Disposable disposable = model.onCreate(intent).subscribe(getView()::showScreens, throwable -> {
            throwable.printStackTrace();
            if (throwable instanceof FirstLaunchException) {
                getView().showWorkingFlowScreen(((FirstLaunchException) throwable).getFilePath());
            } else if (!handleLoginError(throwable)) {
                if (throwable instanceof SSLPeerUnverifiedException) processError(throwable);
                else getView().showFinalDialog(throwable.getMessage());
            }
        }, () -> {
        });
        compositeDisposable.add(disposable);
    }

    /**
     * @return true if error was intercepted
     */
    private boolean handleLoginError(Throwable throwable) {
        if (throwable instanceof NetworkNotAvailable) {
            getView().showInternetConnectionError();
            return true;
        }
        if (throwable instanceof LogoutExeption) {
            getView().showLoginScreen();
            return true;
        }
        UrlException urlException = throwable instanceof UrlException? (UrlException) throwable : null;
        if (urlException != null) {
            getView().openUrl(urlException.getUrl());
            return true;
        }
        LoginError loginError = throwable instanceof LoginError ? (LoginError) throwable : null;
        if (loginError == null) return false;

        // Code 0 shows the update dialog and 1 the new-version dialog. -1 or any other code
        // returns false, so the caller falls back to the generic error handling.
        if (loginError.getDialog() != -1){
            if (loginError.getDialog() == 0) {
                getView().showUpdateDialog();
                return true;
            }
            else if (loginError.getDialog() == 1) {
                getView().showNewVersionDialog();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClickRepeat(Intent intent) {
        // A retry re-runs the whole startup chain from the same intent.
        handleIntent(intent);
    }

    @Override
    public void onCloseNewVersionDialog() {
        if (model.isRequiredChooseScreen()){
            // Unlike the FirstLaunchException path, no document file path is passed here.
            getView().showWorkingFlowScreen(null);
        } else {
            getView().showLoginScreen();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        model.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void verifyUser(String hash, Intent intent) {
        Disposable disposable = model.verifyUser(hash)
                .subscribe(response -> handleIntent(intent), throwable -> getView().showFinalDialog("Something went wrong"));
        compositeDisposable.add(disposable);
    }
}
