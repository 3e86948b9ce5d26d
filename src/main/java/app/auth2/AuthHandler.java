package app.auth2;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.LoginCredentials;
import app.login.LoginRequest;

import io.reactivex.Observable;

/**
 * This interface represents one option of how user can login to application
 */
public interface AuthHandler {
    /**
     * Returns true when this handler consumed the result, so others are not offered it.
     */
    boolean onActivityResult(Intent data, int requestCode, int resultCode);

    /**
     * Perform non-interactive login. For example, if there were previous login with selected method,
     * try to fetch it without modal UI
     * @return a single emission login request or error or null
     */
    @Nullable
    Observable<LoginRequest> getCachedResult();

    /**
     * This method is called in order to obtain login request async result with possible modal ui.
     * Obliged only for very specific situations when user wants to perform login with some particular
     * method.
     * @param credentials specific credentials given by user to application
     * @return a single emission login request or error or null
     */
    @Nullable
    Observable<LoginRequest> getResultFor(@NonNull LoginCredentials credentials);
}
