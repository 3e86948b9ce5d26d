package com.dratavo.common_uses.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

/**
 * Builds the e-mail to the support team, with the app and device details in the body.
 */
public final class SupportUtils {

    public static final String SUPPORT_EMAIL = "support@docs-service.example";

    private SupportUtils() {
    }

    public static Intent getEmailSupportIntent(Activity activity) {
        String body = "\n\n" + activity.getString(R.string.app_name) + " " + AppUtils.getVersionName(activity)
                + "\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
        return new Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("mailto:" + SUPPORT_EMAIL))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.support))
                .putExtra(Intent.EXTRA_TEXT, body);
    }
}
