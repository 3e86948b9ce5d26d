/*
 * Static helpers for the locked-user flow. One parses login JSON with Gson, and the other builds
 * the content of the request-sent dialog from string and drawable resources.
 */
package app.lockeduser;

import android.content.Context;

import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.LoginResponse;

import app.bottommenu.DialogConfig;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResponseParser {
    /**
     * Malformed JSON makes Gson throw. A null result fails the non-null check, so callers never
     * receive null.
     */
    public static final LoginResponse parseLoginResponse(String responseJson) {
        Intrinsics.checkNotNullParameter(responseJson, "responseJson");
        LoginResponse parsed = new Gson().fromJson(responseJson, LoginResponse.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(response…oginResponse::class.java)");
        return parsed;
    }

    /**
     * Each resource string is checked for null before use. The drawable id is boxed as an Integer,
     * and the last argument is passed on unchanged.
     */
    public static final DialogConfig.DialogBuilder.DialogContent createSentDialogInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String title = context.getString(R.string.locked_user_request_sent_title_new_design);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…st_sent_title_new_design)");
        String message = context.getString(R.string.locked_user_request_sent_message_new_design);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…_sent_message_new_design)");
        String buttonText = context.getString(R.string.ok_thanks);
        Intrinsics.checkNotNullExpressionValue(buttonText, "context.getString(R.string.ok_thanks)");
        // The null arguments leave those content slots unset.
        return new DialogConfig.DialogBuilder.DialogContent(title, message, buttonText, Integer.valueOf(R.drawable.locked_user_request_sent_new_design), null, null, 787667);
    }
}
