/*
 * Opens WebSiteActivity for a result and passes three intent extras: the page URL, an optional
 * action-bar title and a local-storage flag. Each shorter overload ends in the six-argument
 * launchWebSite with request code ACTIVITY_RESULT_OPEN_PROJECT. launchSupportScr opens the support
 * URL with rotation and local storage turned on.
 */
package com.dratavo.editor.data;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dratavo.common_uses.Utils;
import com.dratavo.editor.activity.WebSiteActivity;
import com.dratavo.R;

public class ActionLauncherED {

    public static final int EDITOR_ACTION = 1321;
    public static final int ACTIVITY_RESULT_OPEN_PROJECT = 2224;

    public static void launchSupportScr(final Activity activity) {
        final String abTitle = activity.getString(R.string.support);

        ActionLauncherED.launchWebSite(com.dratavo.common_uses.Constants.SUPPORT_URL,
                abTitle,
                activity,
                true, true);

    }

    public static void launchWebSite(String pageUrl, String abTitle, Activity activity, boolean enableRotation, boolean localStorageEnabled) {
        launchWebSite(pageUrl, abTitle, activity, ACTIVITY_RESULT_OPEN_PROJECT, enableRotation, localStorageEnabled);
    }

    public static void launchWebSite(String pageUrl, String abTitle, Activity activity) {
        launchWebSite(pageUrl, abTitle, activity, false, false);
    }

    /**
     * When enableRotation is true, a plain explicit intent is built; otherwise the intent comes
     * from Utils.getIntentLandOrPort. A null or empty abTitle leaves the ab_title extra out
     * entirely rather than storing an empty string.
     */
    public static void launchWebSite(String pageUrl, String abTitle, Activity activity, int requestCode, boolean enableRotation, boolean localStorageEnabled) {
        final Intent intent = enableRotation ? new Intent(activity, WebSiteActivity.class) :
                Utils.getIntentLandOrPort(activity, WebSiteActivity.class);
        intent.putExtra("page_url", pageUrl);

        if (!TextUtils.isEmpty(abTitle)) {
            intent.putExtra("ab_title", abTitle);
        }
        intent.putExtra("local_storage_enabled_key", localStorageEnabled);
        activity.startActivityForResult(intent, requestCode);
    }
}
