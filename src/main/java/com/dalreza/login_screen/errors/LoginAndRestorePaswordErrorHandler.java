/*
 * Turns a failed Rx stream's error into a LoginError that carries user-facing text; its
 * Function<Throwable, ObservableSource<T>> shape fits onErrorResumeNext. apply passes any
 * throwable that is not an HttpException through unchanged. For an HttpException that has a status
 * message, it reads the error body as JSON and takes its message field. Two known server codes are
 * mapped to localized strings, and the result is emitted again as an error. Localization goes
 * through the application-wide context, so that context must exist before an HTTP error reaches
 * here.
 */
package com.dalreza.login_screen.errors;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.DrataVoApplication;
import com.dratavo.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LoginAndRestorePaswordErrorHandler<T> implements Function<Throwable, ObservableSource<T>> {

    private static final String CODE = "code";
    private static final String MESSAGE = "message";
    private final String USER_NOT_FOUND_CODE = "USER_NOT_FOUND";
    private final String EMAIL_EXIST_CODE = "EMAIL_EXISTS";


    @Override
    public ObservableSource<T> apply(Throwable throwable) throws Exception {
        HttpException httpException = null;
        if (throwable instanceof HttpException) {
            httpException = (HttpException) throwable;
        }

        // Only HTTP failures with a non-null status message are rewritten; every other throwable
        // is re-emitted as is, so the stream still ends in error either way.
        return (httpException != null && httpException.message() != null) ? Observable.error(processError(httpException))
                : Observable.error(throwable);
    }

    private Exception processError(HttpException httpException) {
        Integer errorCode = httpException.code();
        String errorMessage = httpException.message();

        // errors may come as a JSONArray or as a single JSONObject
        try {
            JSONObject object;
            // If reading or parsing the body fails, the outer catch leaves errorMessage as the
            // HTTP status message (for example "Bad Request"), so a LoginError is still returned.
            String body = new String(httpException.response().errorBody().bytes());
            try {
                // An array body uses only its first element. An empty array throws here and falls
                // to the object parse, which then fails too, so the status message is kept.
                object = new JSONArray(body).getJSONObject(0);
            } catch (JSONException e) {
                object = new JSONObject(body);
            }
            errorCode = object.getInt(CODE);
            errorMessage = object.getString(MESSAGE);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        // The body's message is compared to the server codes exactly. A match is replaced by
        // formatted localized text; any other message passes through raw.
        if (errorMessage.equals(USER_NOT_FOUND_CODE)) {
            errorMessage = transformErrorMessage(R.string.login_fragment_pass_incorrect);
        }

        if (errorMessage.equals(EMAIL_EXIST_CODE)) {
            errorMessage = transformErrorMessage(R.string.login_fragment_user_exist);
        }

        return new LoginError(errorMessage);
    }

    /**
     * Both overloads wrap the text in the login_fragment_error_p2 format string; this one first
     * resolves the string resource through the application context.
     */
    private String transformErrorMessage(@StringRes int messageRes) {
        return transformErrorMessage(DrataVoApplication.getAppContext().getString(messageRes));
    }

    private String
    transformErrorMessage(@NonNull String errorMessage) {
        Context context = DrataVoApplication.getAppContext();
        return context.getString(R.string.login_fragment_error_p2, errorMessage);
    }

}
