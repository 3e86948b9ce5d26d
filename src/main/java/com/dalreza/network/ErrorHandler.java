/*
 * Logs a throwable and, when an activity is given, shows the throwable's message in an error
 * dialog.
 */
package com.dalreza.network;

import static com.DrataVoApplication.getAppContext;
import static com.DrataVoApplication.logThrowable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.exception.NetworkError;

public class ErrorHandler {
    public static void processThrowable(@NonNull Throwable throwable, FragmentActivity context) {
        logThrowable("PhoneEncrFragment", throwable);

        // Logging still happens with a null activity; only the dialog is skipped.
        if (context == null) {
            return;
        }

        DialogFactory.showErrorDialog(context.getSupportFragmentManager(), context, throwable.getMessage());
    }

    /**
     * Returns a NetworkError's own message, otherwise the generic social-login error string.
     */
    private static String getMessage(Throwable throwable) {
        if (throwable instanceof NetworkError) {
            NetworkError error = (NetworkError) throwable;
            return error.getMessage();
        } else {
            return getAppContext().getString(R.string.social_login_error);
        }
    }
}
