package com.dratavo.common_uses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.screens.SettingsDialog;

/**
 * Collection of helpful utility functions
 */
public class AppUtils {

    private static File filesDir;

    /**
     * Is app running on tablet device
     *
     * @param context Context
     * @return boolean : false - is smartphone, true - is tablet
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(BoolResources.tabletFlagRes);
    }

    /**
     * Is the new "my docs" design enabled
     *
     * @param context Context
     * @return boolean : value of the new "my docs" design flag
     */
    public static boolean isFeatureEnabled(Context context) {
        return SettingsDialog.isMydocsNewDesign(context);
    }

    /**
     * Is network connected
     *
     * @param context Context
     * @return boolean : false - doesn't have connection, true - connection present
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager would throw; no network info means not connected.
        return (cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Is app has new design
     *
     * @param context Context
     * @return boolean : value of the new design flag
     */
    public static boolean isNewDesign(Context context) {
        return hasNewDesign(context);
    }

    /**
     * Is app has new design
     *
     * @param context Context
     * @return boolean : value of the new design flag
     */
    public static boolean hasNewDesign(Context context) {
        return SettingsDialog.isNewDesign(context);
    }

    /**
     * Is android version
     *
     * @return true - if old android version
     */
    public static boolean isLegacyAndroid() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N;
    }

    /**
     * Separates the string where capital letters
     *
     * @param input String
     * @return String
     */
    public static String splitCamelCase(String input) {
        // The lookahead splits before each uppercase letter and keeps it, so "fooBar" becomes "foo
        // Bar " with a trailing space.
        String[] words = input.split("(?=\\p{Lu})");
        StringBuilder sb = new StringBuilder();
        for (int i = 0 ; i < words.length ; i++) {
            sb.append(words[i]).append(" ");
        }
        return sb.toString();
    }

    /**
     * Base URL for the general app
     */
    private final static String DRATAVO_ANDROID_APP_BASE_URL = "market://details?id=com.dratavo";

    /**
     * Full URL for the general app
     */
    private final static String DRATAVO_ANDROID_APP_URL = "https://play.google.com/store/apps/details?id=com.dratavo";

    public static void openPlayStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(DRATAVO_ANDROID_APP_BASE_URL)));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            // The web URL is the fallback when no store app handles the market scheme; it throws
            // if no browser exists either.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(DRATAVO_ANDROID_APP_URL)));
        }
    }

    /**
     * Check whether an application is installed
     *
     * @param context     Current context
     * @param packageName Package name
     * @return true if app installed
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Check whether an intent can be handled by any of installed packages (returns false if accessing devices, that don't have installed corresponding app, e.g. mailer)
     *
     * @param context Current context
     * @param intent  Launched intent
     * @return true if some activity can handle the intent
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        int flags = PackageManager.MATCH_DEFAULT_ONLY;
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, flags);
        return list.size() > 0;
    }

    /**
     * Checks string for non-latin characters
     *
     * @param input String
     * @return true if string has non-latin characters
     */
    public static boolean containsNonLatin(String input) {
        for (int i = 0 ; i < input.length() ; i++) {
            // Works per UTF-16 char, so each half of a surrogate pair is tested on its own; an
            // empty string returns false.
            Character.UnicodeBlock block = Character.UnicodeBlock.of(input.charAt(i));
            if (!Character.UnicodeBlock.BASIC_LATIN.equals(block)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copy text to clipboard
     *
     * @param context Context
     * @param text    copied text
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Delete files from directory
     *
     * @param fileOrDirectory where to delete
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Convert dp to pixels
     *
     * @param dip     count of dp
     * @param context Context
     * @return dp as pixels
     */
    public static int dpToPixels(int dip, Context context) {
        // Uses the logical density; e.g. density 2.0 and dip 10 gives 20 px.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Make text from html
     *
     * @param htmlText Content source
     * @return String - text after destructing of html tags
     */
    public static String htmlToText(String htmlText) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        else
            spanned = Html.fromHtml(htmlText);

        return spanned.toString();
    }

    /**
     * Make formatted CharSequence from html
     *
     * @param htmlText Content source
     * @return String - text after destructing of html tags
     */
    public static CharSequence fromHtmlText(String htmlText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        else
            //noinspection deprecation
            return Html.fromHtml(htmlText);
    }

    /**
     * Make color from string using String hash
     *
     * @param myString String for hash
     * @return int - color value
     */
    public static int colorFromString(String myString) {
        // Math.abs(Integer.MIN_VALUE) stays negative, so for that hash the components leave the 0
        // to 255 range.
        int hash = Math.abs(myString.hashCode()) >> 8;

        // Splits the 24-bit value into bytes, e.g. 0x123456 gives r 0x12, g 0x34, b 0x56.
        int r = hash >> 16;
        int g = (hash >> 8) - (r << 8);
        int b = (hash) - (r << 16) - (g << 8);

        return Color.rgb(r, g, b);
    }

    /**
     * Get the app files directory, creating it if missing
     *
     * @return : File objects for files directory.
     */
    public static File getAppFilesDir(Context context) {
        // The directory is cached in a static field, so the context from the first call decides
        // the path.
        if (filesDir == null) {
            filesDir = new File(context.getFilesDir(), "dratavo");
        }
        if (!filesDir.exists()) {
            filesDir.mkdir();
        }

        return filesDir;
    }

    /**
     * Get version name from PackageManager
     *
     * @param context Context
     * @return String - version number
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Get device device ID from system settings
     *
     * @param context Context
     * @return String : device id
     */
    public static String getDeviceId(Context context) {
        String hash = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (TextUtils.isEmpty(hash)) {
            // Falls back to a random 32-character hex id, which differs on every call.
            hash = UUID.randomUUID().toString().replaceAll("-", "");
        }

        return hash;
    }

    /**
     * Get Point object with device screen size
     *
     * @param activity Activity
     * @return Point
     */
    public static Point getScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static Intent createActivityIntent(Context context, Class<?> someClass) {
        if (!isTablet(context)) {
            try {
                // On phones it looks for a sibling class with the same name plus "Port"; if none
                // exists it keeps the original class.
                someClass = Class.forName(someClass.getPackage().getName() + "." + someClass.getSimpleName() + "Port");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return new Intent(context, someClass);
    }

    /**
     * Get  view location
     *
     * @param view Which view location get
     * @return location on screen (x, y)
     */
    private static int[] getViewLocation(View view) {
        // A null view gives (0, 0) instead of throwing.
        if (view == null) return new int[] { 0, 0 };
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Get Y view location
     *
     * @param view Which view location get
     * @return location y coordinate
     */
    public static int getViewY(View view) {
        return getViewLocation(view)[1];
    }

    /**
     * Navigation bar is often called soft menu bar
     *
     * @param context Context
     * @return int - real height of soft menu bar
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * ActionBar auxiliary method
     *
     * @param context Context
     * @return int - action bar height
     */
    public static int getActionBarHeight(Context context) {
        int result = 0;
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            result = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return result;
    }

    /**
     * Status bar height (Status bar is the bar at the top of an Android device)
     *
     * @param context Context
     * @return int - status bar height
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Return data from clipboard
     *
     * @param context Context
     * @return String
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Returns an empty string if the clipboard is empty or if its first item has no text.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * Get actionbar height from theme
     *
     * @param activity activity
     * @return the height of the action bar, or 0 if the theme has none
     */
    public static int getActionBarHeightFromTheme(Activity activity) {
        TypedValue typedValue = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * Get resource id from resources
     *
     * @param context  current {@link Context}
     * @param resName  the name of the resource
     * @param resGroup group of the resource ("drawable" or "string")
     * @return resource id
     */
    public static int getResourceId(Context context, String resName, String resGroup) {
        // With the new design on, only the "_new_design" variant is looked up; getIdentifier
        // returns 0 if that variant does not exist.
        resName = hasNewDesign(context) ? resName + "_new_design" : resName;

        return context.getResources().getIdentifier(resName, resGroup, context.getPackageName());
    }

    /**
     * Get PDF cache directory, creating it if missing
     */
    public static File getPdfCacheDir(Context context) {
        File cacheDir = new File(context.getCacheDir(), "pdfcache");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir;
    }

    /**
     * Create intent to open system settings for application settings
     */
    public static Intent createAppSettingsIntent(String packageName) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK allows starting from a non-Activity context; CLEAR_TASK removes the existing
        // task before the settings screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        return intent;
    }

    private static List<String> knownPackageNames = Arrays.asList(
            "com.dratavo",
            "com.dratavo.l2f",
            "com.dratavo.singleform.form1099",
            "com.dratavo.singleform.form1040",
            "com.dratavo.singleform.w2",
            "com.dratavo.singleform.w9");

    public static boolean isKnownPackage(Context context) {
        return knownPackageNames.contains(context.getPackageName());
    }

    public static boolean isMainApp(Context context) {
        return "com.dratavo".equals(context.getPackageName());
    }
}
