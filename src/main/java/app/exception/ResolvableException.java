/*
 * Exception that holds either literal message text or a string resource id, and turns it into
 * display text only once a Context is available.
 */
package app.exception;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.dratavo.common_uses.CommonConstants;

public class ResolvableException extends Exception {
    private static final int DEFAULT_MESSAGE_RES = CommonConstants.DEFAULT_ERROR_MESSAGE;

    private Integer messageRes;
    private String message;

    public ResolvableException(@StringRes int messageRes) {
        this.messageRes = messageRes;
    }

    public ResolvableException(String message) {
        this.message = message;
    }

    public String resolveMessage(Context context) {
        // Non-empty literal text wins; when neither text nor resource is set, the shared default
        // message resource is used.
        if(!TextUtils.isEmpty(message)) return message;
        return context.getString(messageRes !=null? messageRes : DEFAULT_MESSAGE_RES);
    }
}
