/*
 * Static helpers for dates and small conversions: formatting a calendar as MM/dd/yyyy, converting
 * between the server's yyyy-MM-dd and that display form, and mapping booleans to 0 or 1. Both
 * converters return null for empty input and log a parse failure to Crashlytics; toDisplayDate
 * then falls back to the raw input while toServerDate returns null. A further helper builds a
 * Twitter tweet-intent Uri around a URL.
 */
package app.dalletro.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils2 {


    /**
     * Compares with the current moment, not the start of today, so an earlier time today counts as
     * past.
     */
    public static boolean isInFuture(Calendar date) {
        Calendar today = Calendar.getInstance();
        return date.after(today);
    }

    /**
     * Pairs with isOne: true becomes 1, and isOne treats only 1 as true, so 2 reads as false.
     */
    public static int booleanToInt(boolean b) {
        return b ? 1 : 0;
    }

    public static boolean isOne(int i) {
        return i == 1;
    }


    /**
     * Adds 24 hours to now, so the result is normally tomorrow's date in MM/dd/yyyy.
     */
    public static String defaultExpiryDate() {
        GregorianCalendar exporyDate = new GregorianCalendar();
        exporyDate.add(GregorianCalendar.HOUR, 24);
        return formatDate(exporyDate);
    }

    public static String formatDate(Calendar date) {
        // Builds a new formatter per call, using the default locale and time zone.
        return new SimpleDateFormat("MM/dd/yyyy").format(date.getTime());
    }

    /**
     * Converts server date 'yyyy-MM-dd' to display format 'MM/dd/yyyy'
     */
    public static String toDisplayDate(String serverDate) {
        if (TextUtils.isEmpty(serverDate)) {
            return null;
        }
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM/dd/yyyy");

        // Starts as the raw input, so a parse failure returns the input unchanged.
        String date = serverDate;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing to parse.
            Date parsedDate = serverDateFormat.parse(serverDate);
            date = displayDateFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Data from server : " + serverDate + e.getLocalizedMessage());
        }
        return date;
    }

    public static String toServerDate(String displayDate) {
        if (TextUtils.isEmpty(displayDate)) {
            return null;
        }
        SimpleDateFormat mServerFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat mDisplayDateFormat = new SimpleDateFormat("MM/dd/yyyy");

        // Unlike toDisplayDate, a parse failure here yields null rather than the input.
        String date = null;
        try {
            Date parsedDate = mDisplayDateFormat.parse(displayDate);
            date = mServerFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Data from server : " + displayDate + e.getLocalizedMessage());
        }
        return date;
    }

    public static Uri twitterShareUri(String forUrl) {
        // The URL is placed as given into the url query parameter of Twitter's tweet intent.
        return Uri.parse("https://twitter.com/intent/tweet?url=" + forUrl);
    }
}
