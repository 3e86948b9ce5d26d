/*
 * Implements editor data access over a login session store, an API repository and a composite
 * intent resolver created in the constructor. Session checks and saved bundles go straight to the
 * store. loadDocument fetches login data from the API and writes it back into the store.
 */
package app.editor;

import android.content.Intent;
import android.os.Bundle;

import com.dratavo.common_uses.data.entity.LoginResponse;

import io.reactivex.Observable;
import intake.CompositeIntentResolver;
import intake.IntentResolver;
import app.api.ApiRepository;
import session.login.LoginSession;

public class EditorRepositoryImpl implements EditorRepository {
    private LoginSession cache;
    private ApiRepository api;
    private IntentResolver intentHandler;

    public EditorRepositoryImpl(LoginSession cache, ApiRepository apiRepository) {
        this.cache = cache;
        this.api = apiRepository;
        this.intentHandler = new CompositeIntentResolver();
    }

    @Override
    public Bundle getBundle() {
        return cache.getSavedBundle();
    }


    @Override
    public void saveState(Bundle bundle) {
        cache.saveBundle(bundle);
    }

    @Override
    public Observable<String> getUserId() {
        // Observable.just delays reading the login response until subscription; it emits one user
        // id, or errors in RxJava if the mapped value is null.
        return Observable.just(cache).map(LoginSession::getLoginResponse).map(LoginResponse::getUserId);
    }

    @Override
    public void logout() {
        cache.clearEditorData();
        cache.clearSession();
    }

    @Override
    public void clearLocalData() {
        cache.clearEditorData();
    }

    @Override
    public boolean hasSession() {
        // A session exists exactly when a login response is stored, whatever the editor data
        // holds.
        return cache.getLoginResponse() != null;
    }

    @Override
    public io.reactivex.Completable loadDocument() {
        // Fetches the login data, stores it and completes on the main thread
        return api.loadLoginResponse()
                .doOnNext(cache::updateLoginResponse)
                .doOnNext(cache::saveLoginResponse)
                .ignoreElements()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void refreshSession() {
        cache.clearEditorData();
        cache.setWorkingFlow(true);
    }

    @Override
    public Observable<String> handleIntent(Intent data) {
        final Observable<String> chain = intentHandler.resolve(data);
        // A null from the resolver becomes an error stream, so callers deal with an unhandled
        // intent through onError instead of a null check.
        if (chain == null) return Observable.error(new NullPointerException("Cant handle this intent"));
        return chain;
    }
}
