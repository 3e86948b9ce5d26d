package com.dratavo.common_uses;

import android.content.Context;

/**
 * Clears the user's data kept on the device (downloaded and cached documents) at logout, and
 * keeps the automatic logout timeout and the moment the app was left.
 */
public final class AppDataCleaner {

    private AppDataCleaner() {
    }

    /**
     * Deletes the documents the app downloaded or cached for the user.
     */
    public static void clear(Context context) {
        AppUtils.deleteRecursively(AppUtils.getPdfCacheDir(context));
        AppUtils.deleteRecursively(AppUtils.getAppFilesDir(context));
    }

    /**
     * Called when a screen stops being used: the moment counts for the automatic logout.
     */
    public static void release(Context context) {
        AutoLogoutUtils.onAppLeft(context.getApplicationContext());
    }

    /**
     * @param time milliseconds the app may stay unused, AutoLogoutUtils.NEVER for never
     */
    public static void setAutoLogoutTime(Context context, long time) {
        AutoLogoutUtils.setAutoLogoutInterval(context, time);
    }

    public static long getAutoLogoutTime(Context context) {
        return AutoLogoutUtils.getAutoLogoutInterval(context);
    }
}
