package com.dratavo.common_uses;

import android.content.Context;

import java.io.File;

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
     * Called when a new-design screen stops being used (ActivityBaseNewDesign.onPause, as
     * MyDocsBaseActivity.onPause calls release): deletes the temporary files (File.createTempFile's
     * ".tmp" files) left in the app's cache, and the moment counts for the automatic logout.
     */
    public static void clearTemporaryFiles(Context context) {
        deleteTemporaryFiles(context.getCacheDir());
        release(context);
    }

    private static void deleteTemporaryFiles(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteTemporaryFiles(file);
            } else if (file.getName().endsWith(".tmp")) {
                file.delete();
            }
        }
    }

    /**
     * Whether the device has a network connection.
     */
    public static boolean isConnected(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    /**
     * Whether the stored login may still be used: the automatic logout has not fallen due.
     */
    public static boolean isLockEnabled(Context context) {
        return AutoLogoutUtils.shouldSkipLogin(context);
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
