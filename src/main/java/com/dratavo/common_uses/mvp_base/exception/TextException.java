/*
 * Exception that carries either literal text or a string resource id, and resolves either one to
 * display text through a Context.
 */
package com.dratavo.common_uses.mvp_base.exception;

import android.content.Context;
import android.text.TextUtils;

import com.dratavo.R;

public class TextException extends Exception {
    private static final int DEFAULT_MESSAGE = R.string.fatal_error;
    private String textMessage;
    private Integer messageId;

    public TextException(String error) {
        textMessage = error;
    }

    public TextException(int errorId) {
        messageId = errorId;
    }

    /**
     * Checks sources in order: non-empty text first, then the resource id, then the fatal-error
     * fallback. For example, new TextException("") yields the fallback string.
     */
    public String getErrorMessage(Context context) {
        if (!TextUtils.isEmpty(textMessage)) {
            return textMessage;
        }
        if (messageId != null) {
            return context.getString(messageId);
        }
        return context.getString(DEFAULT_MESSAGE);
    }

}
