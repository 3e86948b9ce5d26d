package com.dratavo.common_uses;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.exception.NetworkError;
import com.dratavo.common_uses.exception.NetworkNotAvailable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns an error into the HTTP-like code and the message to show. An unauthorized error (401) is
 * handled here: its message goes to the listener, and callers drop the 401 result.
 */
public class ErrorHandler {

    /**
     * Receives the errors the handler deals with itself.
     */
    public interface Listener {
    }

    public interface ErrorHandlerListener extends Listener {
        void onErrorHandle(String message);
    }

    private final Listener listener;

    public ErrorHandler(Listener listener) {
        this.listener = listener;
    }

    public ErrorHandler(ErrorHandlerListener listener) {
        this.listener = listener;
    }

    /**
     * @return the code (0 when the error has none) and the message for the error
     */
    public Pair<Integer, String> handleError(Throwable error) {
        Integer code = 0;
        String message;
        if (error instanceof HttpException) {
            code = ((HttpException) error).code();
            message = ((HttpException) error).message();
        } else if (error instanceof NetworkError) {
            NetworkError networkError = (NetworkError) error;
            code = networkError.code;
            message = networkError.getMessage();
        } else if (error instanceof NetworkNotAvailable
                || error instanceof UnknownHostException
                || error instanceof SocketTimeoutException) {
            message = getString(R.string.no_internet_message);
        } else if (error instanceof IOException) {
            message = getString(R.string.socket_connection_error);
        } else {
            message = error != null ? error.getMessage() : null;
        }
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.error_something_wrong);
        }
        if (code != null && code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            if (listener instanceof ErrorHandlerListener) {
                ((ErrorHandlerListener) listener).onErrorHandle(getString(R.string.auth_error_401));
            }
        }
        return new Pair<>(code, message);
    }

    private static String getString(int resId) {
        return DrataVoApplication.getAppContext().getString(resId);
    }
}
