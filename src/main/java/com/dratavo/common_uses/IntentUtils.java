package com.dratavo.common_uses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Intent helpers: whether an intent can be handled, whether an app is installed and opening an
 * app's Play Store page.
 */
public final class IntentUtils {

    private static final String MARKET_URL = "market://details?id=";
    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    private IntentUtils() {
    }

    /**
     * Whether some installed app can handle the intent.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        return AppUtils.canHandleIntent(context, intent);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return AppUtils.isPackageInstalled(context, packageName);
    }

    /**
     * Opens the app's page in the Play Store app, or in the browser when there is no store app.
     *
     * @param referrer install referrer added to the page address, none when empty
     */
    public static void openPlayStore(Activity activity, String packageName, String referrer) {
        String query = packageName + (TextUtils.isEmpty(referrer) ? "" : "&referrer=" + Uri.encode(referrer));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + query)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + query)));
        }
    }
}
