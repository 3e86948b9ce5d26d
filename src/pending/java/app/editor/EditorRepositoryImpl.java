package app.editor;

import android.content.Intent;
import android.os.Bundle;

import com.dratavo.common_uses.data.entity.LoginResponse;

import fo.l_2;
import intake.CompositeIntentResolver;
import intake.IntentResolver;
import app.api.ApiRepository;
import session.login.LoginSession;

/**
 * Backs editor state with the login session cache and fetches login data through the API.
 */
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
    public l_2<String> getUserId() {
        // Empty when the session has no login response or the response has no user id.
        return l_2.W(cache).X(LoginSession::getLoginResponse).X(LoginResponse::getUserId);
    }

    @Override
    public void logout() {
        // Editor data is cleared before the session itself.
        cache.clearEditorData();
        cache.clearSession();
    }

    @Override
    public void clearLocalData() {
        cache.clearEditorData();
    }

    @Override
    public boolean hasSession() {
        // A session counts as present only while a login response is cached.
        return cache.getLoginResponse() != null;
    }

    @Override
    public fo.b_2 loadDocument() {
        // Fetches the login data, stores it and completes on the main thread
        return api.loadLoginResponse()
                .z(cache::updateLoginResponse)
                .z(cache::saveLoginResponse)
                .T()
                .y(dp.a_2.c())
                .s(ho.a_2.a());
    }

    @Override
    public void refreshSession() {
        cache.clearEditorData();
        cache.setWorkingFlow(true);
    }

    @Override
    public l_2<String> handleIntent(Intent data) {
        final l_2<String> chain = intentHandler.resolve(data);
        // An unresolvable intent becomes an error signal rather than a null return, so callers
        // always get a stream.
        if (chain == null) return l_2.D(new NullPointerException("Cant handle this intent"));
        return chain;
    }
}
