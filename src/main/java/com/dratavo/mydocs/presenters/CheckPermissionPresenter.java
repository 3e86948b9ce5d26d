/*
 * Base presenter that runs server permission checks for a project and, when the project is
 * reported protected, asks the view to unlock it and checks again. getCheckPermissionObservable
 * turns a protected status into a ProjectProtectedException. Its retryWhen handler answers that
 * exception with getUnlockProjectObservable: an unlock success re-runs the check after a short
 * delay, and a failure ends the stream. The view must be a Context and must supply the unlock
 * prompt. unlockProtectedProject performs the password unlock and reports either outcome back
 * through the view.
 */
package com.dratavo.mydocs.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.data.UnlockProjectResultContainer;
import com.dratavo.common_uses.exception.SilentException;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.common_uses.mvp_base.CheckPermissionView;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dratavo.mydocs.exceptions.ProjectProtectedException;
import com.dratavo.mydocs.exceptions.WrongPasswordException;
import com.dalreza.data.AppDataManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CheckPermissionPresenter<T extends CheckPermissionView> extends BasePresenter<T> {
    /**
     * Milliseconds waited after a successful unlock before the permission check is resubscribed.
     */
    private static final int DELAY = 50;
    /**
     * Unlock message meaning the user dismissed the prompt; it ends the check with a
     * SilentException instead of a wrong-password error.
     */
    public static final String CANCELLED = "cancelled";

    protected AppDataManager appDataManager;

    public CheckPermissionPresenter() {
        this.appDataManager = DrataVoApplication.appComponent.getAppDataManager();
    }

    public Observable<PermissionResponse> getCheckPermissionObservable(String permission, String projectId) {
        return getCheckPermissionObservable(permission, projectId, null, null);
    }

    public Observable<PermissionResponse> getCheckPermissionObservable(String permission, String projectId, String pin) {
        return getCheckPermissionObservable(permission, projectId, pin, null);
    }

    public Observable<PermissionResponse> getCheckPermissionObservable(String permission, String projectId, String pin,
                                                                       Long systemId) {
        // Work runs on the io scheduler and results arrive on the main thread; the null pin and
        // system id from the shorter overloads are passed to checkPermission as they are.
        return appDataManager.checkPermission(permission, projectId, pin, systemId)
                .toObservable()
                .flatMap(permissionResponse -> {
                    int statusProject = getPermissionResponseStatus(permissionResponse);
                    if(statusProject == ProjectInfoResponse.ProjectStatus.STATE_PROTECTED.status){
                       return  Observable.error(new ProjectProtectedException());
                    }
                    return Observable.just(permissionResponse);
                })
                .retryWhen(errors -> errors.flatMap(throwable -> {
                    if (throwable instanceof ProjectProtectedException) {
                        return getUnlockProjectObservable(projectId);
                    }
                    return Observable.error(throwable);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable getUnlockProjectObservable(String projectId) {
        // Switches to the main thread so the view can show its prompt, then back to io for the
        // retry timer.
        return Single.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> getView().getUnlockProjectSingle(projectId)).toObservable()
                .observeOn(Schedulers.io())
                .flatMap(isUnlockedContainer -> {
                    if (isUnlockedContainer.isUnlocked) {
                        // The timer's single emission is what makes retryWhen resubscribe to the
                        // permission check.
                        return Observable.timer(DELAY, TimeUnit.MILLISECONDS);
                    } else {
                        String message;
                        if (!TextUtils.isEmpty(isUnlockedContainer.message)) {
                            message = isUnlockedContainer.message;
                        } else {
                            message = getString(R.string.wrong_password);
                        }
                        // Compared after the empty-message fallback, so only an explicit
                        // "cancelled" message yields SilentException.
                        return Observable.error(message.equals(CANCELLED)
                                ? new SilentException()
                                : new WrongPasswordException(message));
                    }
                });
    }

    private int getPermissionResponseStatus(PermissionResponse permissionResponse) {
        // Stays -1 when the project or its status is missing or not a number (e.g. status "abc"),
        // because the catch takes every Exception, including the null dereference.
        int statusProject = -1;
        try {
            statusProject = Integer.parseInt(permissionResponse.project.status);
        } catch (Exception e) {
            Log.d("error parsing status", (e.getMessage() != null) ? e.getMessage() : "");
        }
        return statusProject;
    }

    protected String getString(int stringId) {
        if (getView() == null) {
            return "";
        }
        // Casts the view, so a view that is not a Context throws ClassCastException here.
        return ((Context) getView()).getString(stringId);
    }

    public void unlockProtectedProject(String projectId, String password, Bundle data) {
        // Both success and failure go to onProjectUnlocked rather than processError; a failure
        // carries the throwable's message in the container.
        Disposable disposable = appDataManager.unlockProtectedProject(projectId, password)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(s -> getView().onProjectUnlocked(data, new UnlockProjectResultContainer(true, null)),
                        throwable -> getView().onProjectUnlocked(data, new UnlockProjectResultContainer(false, throwable.getMessage())));
        compositeDisposable.add(disposable);
    }
}
