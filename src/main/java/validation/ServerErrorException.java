/*
 * IOException for server errors with an optional numeric code. fromResponse builds one from a Gson
 * response body, taking the message from the body or from a string resource.
 */
package validation;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dratavo.common_uses.CommonConstants;

import java.io.IOException;

public class ServerErrorException extends IOException {

    /**
     * Stays 0 unless the two-argument constructor is used; fromResponse never sets it.
     */
    public int errorCode = 0;

    public ServerErrorException(String message) {
        super(message);
    }

    public ServerErrorException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }


    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public static ServerErrorException fromResponse(JsonObject response, Context context) {
        String msg = context.getString(CommonConstants.defaultErrorMessage);
        if (response != null) {
            final String key = "message";
            final String alternative = "description";

            // "message" wins over "description". A null response, or one with neither key, keeps
            // the resource text.
            if (response.has(key)) {
                msg = response.get(key).getAsString();
            } else if (response.has(alternative)) {
                msg = response.get(alternative).getAsString();
            }
        }

        return new ServerErrorException(msg);
    }
}
