package com.dratavo.common_uses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import com.dratavo.R;

import java.io.File;

import app.screens.SettingsDialog;

/**
 * Screen, design, file and intent helpers shared by the app's modules.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Is the layout for large screens (tablets) in use
     */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getBoolean(R.bool.large_screen);
    }

    /**
     * Is the new design switched on (never on large screens)
     */
    public static boolean isNewDesign(Context context) {
        return SettingsDialog.isNewDesign(context);
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Intent for the given screen; on small screens the phone subclass (same name plus "Port") is
     * used when it exists.
     */
    public static Intent getIntentLandOrPort(Context context, Class<?> screenClass) {
        Class<?> target = screenClass;
        if (!isLargeScreen(context)) {
            try {
                target = Class.forName(screenClass.getName() + "Port");
            } catch (ClassNotFoundException e) {
                target = screenClass;
            }
        }
        return new Intent(context, target);
    }

    /**
     * The app's root folder for its own files, created if missing
     */
    public static File getAppRootFolder(Context context) {
        return AppUtils.getAppFilesDir(context);
    }

    public static File getPDFCacheDir(Context context) {
        return AppUtils.getPdfCacheDir(context);
    }

    public static void routeToPlayMarketDrataVo(Activity activity) {
        AppUtils.openPlayStore(activity);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isDrataVoApp(Context context) {
        return AppUtils.isMainApp(context);
    }

    public static Intent getSettingsIntent(String packageName) {
        return AppUtils.createAppSettingsIntent(packageName);
    }

    public static Point getDisplaySize(Activity activity) {
        return AppUtils.getScreenSize(activity);
    }
}
