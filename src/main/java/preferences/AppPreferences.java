/*
 * Process-wide holder of the default shared preferences, used for the flag saying whether unread
 * notifications exist. getInstance is synchronized, so one instance is created, and it keeps the
 * application context rather than the caller's. The flag reads false until it is set, and apply
 * writes it in the background.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private static final String HAS_UNREAD_NOTIFICATIONS_KEY = "hasUnreadNotifications";

    private static AppPreferences instance;

    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public boolean hasUnreadNotifications() {
        return prefs.getBoolean(HAS_UNREAD_NOTIFICATIONS_KEY, false);
    }

    public void setUnreadNotifications(boolean hasUnread) {
        prefs.edit().putBoolean(HAS_UNREAD_NOTIFICATIONS_KEY, hasUnread).apply();
    }
}
