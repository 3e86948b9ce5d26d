/*
 * Holds static helpers for the l2f screens. It builds text with an inline drawable icon, formats
 * Calendar values, and converts date strings between the server pattern yyyy-MM-dd and the local
 * pattern MM/dd/yyyy. It also builds a tweet-share Uri and maps booleans to 1/0 and back. Each
 * date method creates its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.dalreza.dalletro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class L2fUtils {

    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    public static final String LOCAL_DATE_FORMAT = "MM/dd/yyyy";
    public static final int LEFT_POSITION = 0;
    public static final int RIGHT_POSITION = 1;

    /**
     * Pads the text with three spaces on the chosen side and lays an ImageSpan over that padding.
     * Left: "Hi" becomes "   Hi", the span covers index 0, and two spaces remain as a gap.
     * Otherwise: "Hi   " has length 5, the span covers 3 to 5, and one space is left before the
     * icon.
     */
    public static Spannable createText(Context context, String text, int image, int position) {
        SpannableString sb;
        Drawable drawable = ContextCompat.getDrawable(context, image);
        // ImageSpan draws the drawable at its bounds, and a drawable starts with empty bounds, so
        // without this the icon would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        if (position == LEFT_POSITION) {
            sb = new SpannableString("   " + text);
            sb.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sb = new SpannableString(text + "   ");
            sb.setSpan(span, sb.length() - 2, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    /**
     * Resolves the string resource and always places the icon on the left.
     */
    public static Spannable createText(Context context, @StringRes int stringResId, int image) {
        return createText(context, context.getString(stringResId), image, LEFT_POSITION);
    }

    /**
     * Formats in the local MM/dd/yyyy pattern using the default time zone.
     */
    public static String getDate(Calendar calendar) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat(LOCAL_DATE_FORMAT);
        return format.format(calendar.getTime());
    }

    public static String getCurrentDate() {
        GregorianCalendar date = new GregorianCalendar();
        // Adds 24 hours before formatting, so the returned string is the local-format date one day
        // after now.
        date.add(Calendar.HOUR, 24);
        return getDate(date);
    }

    public static Uri getTwitterUri(String uri) {
        // The given value is appended as-is, with no URL encoding.
        return Uri.parse("https://twitter.com/intent/tweet?url=" + uri);
    }

    /**
     * Returns null for null or empty input. If parsing fails, it logs to Crashlytics and returns
     * the input unchanged, so callers can receive a string still in server format.
     */
    public static String getLocalFormattedDate(String dataFromServer) {
        if (TextUtils.isEmpty(dataFromServer)) {
            return null;
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat fromServerFormat = new SimpleDateFormat(SERVER_DATE_FORMAT);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat localFormat = new SimpleDateFormat(LOCAL_DATE_FORMAT);
        try {
            return localFormat.format(fromServerFormat.parse(dataFromServer));
        } catch (ParseException pe) {
            pe.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Data from server : " + dataFromServer + pe.getLocalizedMessage());
        }
        return dataFromServer;
    }

    /**
     * Reverse of getLocalFormattedDate, but on a parse failure it returns null instead of the
     * input.
     */
    public static String getServerFormattedDate(String dataFromLocal) {
        if (TextUtils.isEmpty(dataFromLocal)) {
            return null;
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat serverFormat = new SimpleDateFormat(SERVER_DATE_FORMAT);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat localFormat = new SimpleDateFormat(LOCAL_DATE_FORMAT);
        try {
            return serverFormat.format(localFormat.parse(dataFromLocal));
        } catch (ParseException pe) {
            pe.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Data from server : " + dataFromLocal + pe.getLocalizedMessage());
        }
        return null;
    }

    public static boolean checkDate(Calendar date) {
        // True only when the date is strictly later than the current moment.
        return date.after(Calendar.getInstance());
    }

    public static int escapeBoolean(boolean isEnvelope) {
        return isEnvelope ? 1 : 0;
    }

    /**
     * Only 1 maps to true; any other value, such as 2 or -1, gives false.
     */
    public static boolean escapeInt(int isEnvelope) {
        return isEnvelope == 1;
    }

}
