/*
 * IOException carrying an optional numeric code, which stays zero unless the two-argument
 * constructor sets it. getNetworkError takes a JSON body's "message", else its "description", else
 * a localized fallback, and never sets the code.
 */
package com.dratavo.common_uses.exception;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dratavo.R;

import java.io.IOException;

public class NetworkError extends IOException {

    public int code = 0;

    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(String message, int code) {
        super(message);
        this.code = code;
    }

    public static NetworkError getNetworkError(JsonObject body, Context context) {
        // This fallback is used when the body is null or has neither key.
        String message = context.getString(R.string.social_login_error);
        if (body != null){
            if (body.has("message")) {
                message = body.get("message").getAsString();
            } else if (body.has("description")) {
                message = body.get("description").getAsString();
            }
        }
        return new NetworkError(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
