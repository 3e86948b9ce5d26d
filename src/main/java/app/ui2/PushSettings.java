/*
 * Stores notification preferences per suffix in a private SharedPreferences file named from a
 * fixed prefix plus the suffix. It keeps a push on/off flag, a schedule flag, and from and to
 * times as text. isNotificationAllowed combines the schedule flag with the two times to decide
 * whether a notification may show now.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

public class PushSettings {

    public static boolean isScheduled(Context context, String suffix) {
        return getPreferences(context, suffix).getBoolean("scheduled", false);
    }

    public static boolean isPushEnabled(Context context, String suffix) {
        // Push counts as enabled when nothing has been stored.
        return getPreferences(context, suffix).getBoolean("push_notification", true);
    }

    /**
     * Notifications are blocked only while scheduled and now is strictly between from and to on
     * today's date. A window that crosses midnight, for example 22:00 to 07:00, blocks after from or
     * before to.
     */
    public static boolean isNotificationAllowed(Context context, String suffix) {
        SharedPreferences preferences = getPreferences(context, suffix);
        if (preferences.getBoolean("scheduled", false)) {
            // With no stored times, both default to "00:00".
            String fromTime = getFromTime(context,suffix);
            String toTime = getToTime(context,suffix);
            Calendar end = parseTime(toTime);
            Calendar start = parseTime(fromTime);
            Date current = new Date();
            // Example: with a 13:00 to 14:00 window at 13:30, start is before end and both tests
            // pass, so the method returns false; at 14:30 it returns true.
            boolean inWindow = start.after(end)
                    ? current.after(start.getTime()) || current.before(end.getTime())
                    : current.after(start.getTime()) && current.before(end.getTime());
            if (inWindow)
                return false;
        }
        return true;
    }

    /**
     * Accepts "HH:mm" or 12-hour "h:mmAM"/"h:mm PM"; PM adds 12, 12 AM is midnight and 12 PM is
     * noon. Seconds and milliseconds keep the current time's values.
     */
    private static Calendar parseTime(String timeStr) {
        Calendar calendar = Calendar.getInstance();
        String[] split = timeStr.split(":");
        String minText = split[1];
        int hour = Integer.parseInt(split[0]);
        // Any "m" in the minute part marks 12-hour text. For "10:30 PM" the hour stays 10, gains
        // 12 to become 22 because there is no "a", and the minutes are cut to "30".
        if (minText.toLowerCase().contains("m")) {
            hour = hour % 12;
            if (!minText.toLowerCase().contains("a")) {
                hour += 12;
                if (hour >= 24)
                    hour = 0;
            }
            // Keeps only the two minute digits, dropping any space and the AM or PM.
            minText = minText.substring(0, 2);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, Integer.parseInt(minText));
        return calendar;
    }


    private static SharedPreferences getPreferences(Context context, String suffix) {
        return context.getSharedPreferences("push_notifications_filename" + suffix, Context.MODE_PRIVATE);
    }

    public static void setPushEnabled(Context context, String suffix, boolean enable) {
        getPreferences(context, suffix).edit().putBoolean("push_notification", enable).apply();
    }

    public static void setScheduled(Context context, String suffix, boolean enable) {
        getPreferences(context, suffix).edit().putBoolean("scheduled", enable).apply();
    }

    public static void setFromTime(Context context, String suffix, String time) {
        getPreferences(context, suffix).edit().putString("from_time", time).apply();
    }

    public static void setToTime(Context context, String suffix, String time) {
        getPreferences(context, suffix).edit().putString("to_time", time).apply();
    }

    public static String getToTime(Context context, String suffix) {
        return getPreferences(context, suffix).getString("to_time", "00:00");
    }

    public static String getFromTime(Context context, String suffix) {
        return getPreferences(context, suffix).getString("from_time", "00:00");
    }

}
