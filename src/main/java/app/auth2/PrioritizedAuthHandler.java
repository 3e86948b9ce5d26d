/*
 * Wraps another AuthHandler, forwarding every AuthHandler call to it unchanged, and adds an
 * integer priority used only for ordering.
 */
package app.auth2;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.LoginCredentials;
import app.login.LoginRequest;

import io.reactivex.Observable;

public class PrioritizedAuthHandler implements AuthHandler, Comparable {

    private int priority;
    private AuthHandler handler;

    public PrioritizedAuthHandler(int priority, AuthHandler handler) {
        this.priority = priority;
        this.handler = handler;
    }

    @Override
    public boolean onActivityResult(Intent data, int requestCode, int resultCode) {
        return handler.onActivityResult(data, requestCode, resultCode);
    }

    @Nullable
    @Override
    public Observable<LoginRequest> getCachedResult() {
        return handler.getCachedResult();
    }

    @Nullable
    @Override
    public Observable<LoginRequest> getResultFor(@NonNull LoginCredentials credentials) {
        return handler.getResultFor(credentials);
    }

    @Override
    public String toString() {
        return "Wrapper of " + handler.toString();
    }

    /**
     * Compares the other priority against this one, so higher priorities sort first: with
     * priorities 5 and 1, the wrapper holding 5 gets compare(1, 5) = -1 and is placed ahead.
     * Passing anything but a PrioritizedAuthHandler throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        PrioritizedAuthHandler another = (PrioritizedAuthHandler) o;
        return Integer.compare(another.priority, this.priority);
    }
}
