package com.dratavo.common_uses;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Automatic logout: the user picks how long the app may stay unused; when it was left for longer
 * than that, the next start asks for the login again.
 */
public final class AutoLogoutUtils {

    /**
     * Interval value for "never log out automatically".
     */
    public static final long NEVER = -1L;

    private static final String PREFERENCES = "auto_logout";
    private static final String KEY_INTERVAL = "auto_logout_interval";
    private static final String KEY_LEFT_AT = "auto_logout_left_at";

    private AutoLogoutUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * @param interval milliseconds the app may stay unused, NEVER to switch automatic logout off
     */
    public static void setAutoLogoutInterval(Context context, long interval) {
        preferences(context).edit().putLong(KEY_INTERVAL, interval).apply();
    }

    public static long getAutoLogoutInterval(Context context) {
        return preferences(context).getLong(KEY_INTERVAL, NEVER);
    }

    /**
     * Remembers when the user left the app.
     */
    public static void onAppLeft(Context context) {
        preferences(context).edit().putLong(KEY_LEFT_AT, System.currentTimeMillis()).apply();
    }

    /**
     * A login starts a new period of use.
     */
    public static void onLogin(Context context) {
        preferences(context).edit().remove(KEY_LEFT_AT).apply();
    }

    /**
     * Whether the app was left unused for longer than the chosen interval, so the login is asked
     * for again.
     */
    public static boolean getLogoutFlag(Context context) {
        long interval = getAutoLogoutInterval(context);
        long leftAt = preferences(context).getLong(KEY_LEFT_AT, 0L);
        return interval != NEVER && leftAt > 0 && System.currentTimeMillis() - leftAt > interval;
    }

    /**
     * Whether the stored login may be used without asking for it again.
     */
    public static boolean shouldSkipLogin(Context context) {
        return !getLogoutFlag(context);
    }
}
