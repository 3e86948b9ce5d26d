/*
 * Rx error-resume function that turns a Retrofit HttpException into an ApiException and re-emits
 * any other throwable unchanged. toException reads the error body as JSON, accepting either an
 * array (its first element is used) or a single object, and takes its message field. If the body
 * cannot be read or parsed, it keeps the HTTP status message. Two known server messages are then
 * replaced by localized text, which getErrorText wraps in a shared format resource through
 * formatMessage.
 */
package app.auth.errors;

import com.DrataVoApplication;
import com.dratavo.R;

import retrofit2.HttpException;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

public class ErrorMapper<T> implements Function<Throwable, ObservableSource<T>> {

    private Exception toException(HttpException exception) {
        exception.code();
        String errorMessage = exception.message();
        try {
            String body = new String(exception.response().errorBody().bytes());
            JSONObject error;
            try {
                JSONArray errors = new JSONArray(body);
                error = errors.getJSONObject(0);
            } catch (JSONException e) {
                error = new JSONObject(body);
            }
            error.getInt("code");
            errorMessage = error.getString("message");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // This check also sees the status message when parsing failed, so a status message equal
        // to either key is replaced the same way.
        if (errorMessage.equals("USER_NOT_FOUND")) {
            errorMessage = getErrorText(R.string.login_fragment_pass_incorrect);
        }
        if (errorMessage.equals("EMAIL_EXISTS")) {
            errorMessage = getErrorText(R.string.login_fragment_user_exist);
        }
        return new ApiException(errorMessage);
    }

    private String getErrorText(int resId) {
        return formatMessage(DrataVoApplication.getAppContext().getString(resId));
    }

    private String formatMessage(String message) {
        return DrataVoApplication.getAppContext().getString(R.string.login_fragment_error_p2, message);
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        HttpException httpException = throwable instanceof HttpException ?
                (HttpException) throwable : null;
        // HTTP errors with a null message are passed through as they are, because toException
        // calls equals on the message.
        if (httpException != null && httpException.message() != null) {
            return Observable.error(toException(httpException));
        }
        return Observable.error(throwable);
    }
}
