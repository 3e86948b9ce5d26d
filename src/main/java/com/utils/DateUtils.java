/*
 * Date helpers that work on the device's default time zone. They count whole days elapsed since a
 * timestamp, format the current time, compare dates by calendar day, turn a date into an S2S
 * date-time string and test for today. The three comparison methods count two dates that format to
 * the same yyyy-MM-dd as meeting the condition, whatever their times.
 */
package com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Pattern uses hh, the 12-hour field, so prepareDateForS2S's 10 o'clock prints as 10.
     */
    public static final SimpleDateFormat defaultDateFormatWithTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Parses with Long.parseLong, so non-numeric text throws NumberFormatException; a null string
     * does as well.
     */
    public static String getDaysBetweenTwoDatesBySeconds(String seconds) {
        return getDaysBetweenTwoDatesBySeconds(Long.parseLong(seconds));
    }

    public static String getDaysBetweenTwoDatesBySeconds(long seconds) {
        return getDaysBetweenTwoDatesByMilliseconds(seconds * 1000);
    }

    public static String getDaysBetweenTwoDatesByMilliseconds(String milliSeconds) {
        return getDaysBetweenTwoDatesByMilliseconds(Long.parseLong(milliSeconds));
    }

    /**
     * The difference is now minus the given time, converted with TimeUnit.DAYS, which truncates;
     * 36 hours ago gives "1", a time less than a day ago gives "0", and a future time gives "0" or
     * a negative count.
     */
    public static String getDaysBetweenTwoDatesByMilliseconds(long milliSeconds) {
        Date date1 = new Date();
        Date date2 = new Date();
        date2.setTime(milliSeconds);
        long diff = date1.getTime() - date2.getTime();
        return String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
    }

    public static String getCurrentDate() {
        Date date = new Date();
        // HH gives 24-hour time, and Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return formatter.format(date);
    }

    /**
     * True if sendDate falls on today's calendar day or later than now; a moment earlier today
     * still counts as true.
     */
    public static boolean isDateAfterCurrent(Calendar sendDate) {
        Calendar calendar = Calendar.getInstance();
        return defaultDateFormat.format(calendar.getTime()).equals(defaultDateFormat.format(sendDate.getTime()))
                || calendar.getTime().before(sendDate.getTime());
    }

    /**
     * True if both dates fall on the same day or expireDate is later than sendDate.
     */
    public static boolean isDateAfter(Calendar sendDate, Calendar expireDate) {
        return defaultDateFormat.format(sendDate.getTime()).equals(defaultDateFormat.format(expireDate.getTime()))
                || expireDate.getTime().after(sendDate.getTime());
    }

    /**
     * True if both dates fall on the same day or sendDate is earlier than expireDate.
     */
    public static boolean isDateBefore(Calendar sendDate, Calendar expireDate) {
        return defaultDateFormat.format(sendDate.getTime()).equals(defaultDateFormat.format(expireDate.getTime()))
                || sendDate.getTime().before(expireDate.getTime());
    }

    /**
     * Expects yyyy-MM-dd and throws ParseException otherwise; the parsed midnight plus 10 hours
     * gives that day at 10:00:00 in the output pattern.
     */
    public static String prepareDateForS2S(String date) throws ParseException {
        Date parsedDate = defaultDateFormat.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsedDate);
        calendar.add(Calendar.HOUR_OF_DAY, 10);
        return defaultDateFormatWithTime.format(calendar.getTime());
    }

    /**
     * Compares year, month and day fields in the default time zone, so any time of the current day
     * is true.
     */
    public static boolean isToday(Date d) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(d);
        return today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == day.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH);
    }
}
