package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A utility class that contains date manipulation methods.
 *
 */
public class DateUtils2 {

    /**
     * hh is the 12-hour field with no AM/PM marker, so 22:00 and 10:00 print alike; these shared
     * formatters are not thread-safe.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static String getCurrentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return simpleDateFormat.format(new Date());
    }

    /**
     * @return the amount of full 24 hours since the date
     */
    public static String daysSince(long timestamp) {
        long current = new Date().getTime();
        Date date = new Date();
        date.setTime(timestamp);
        long diff = current - date.getTime();
        return String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
    }

    public static String daysSinceEpochSeconds(long timestamp) {
        // Seconds to milliseconds, e.g. 86400 becomes 86400000, one day.
        return daysSince(timestamp * 1000L);
    }

    public static String daysSinceEpochSecondsString(String unixEpochTime) {
        // Throws NumberFormatException on non-numeric input.
        return daysSinceEpochSeconds(Long.parseLong(unixEpochTime));
    }

    /**
     * Compare two dates. If both fall on the same day or the second date is after the first, return true, otherwise return false.
     */
    public static boolean isSameOrAfter(Calendar dateToCompare, Calendar currentDate) {
        // Day equality compares formatted yyyy-MM-dd strings in the default time zone.
        return (DATE_FORMAT.format(dateToCompare.getTime()).equals(DATE_FORMAT.format(currentDate.getTime())) ||
                currentDate.getTime().after(dateToCompare.getTime()));
    }

    public static boolean isTodayOrFuture(Calendar date) {
        Calendar currentDate = Calendar.getInstance();
        return (DATE_FORMAT.format(currentDate.getTime()).equals(DATE_FORMAT.format(date.getTime())) ||
                currentDate.getTime().before(date.getTime()));
    }

    /**
     * Compare two dates. If the first date is the same as the second or it's only before, return true, otherwise return false.
     */
    public static boolean isSameOrBefore(Calendar dateToCompare, Calendar currentDate) {
        return (DATE_FORMAT.format(dateToCompare.getTime()).equals(DATE_FORMAT.format(currentDate.getTime())) ||
                dateToCompare.getTime().before(currentDate.getTime()));
    }

    /**
     * Parses yyyy-MM-dd as midnight and adds 10 hours, e.g. 2020-01-05 gives 2020-01-05 10:00:00.
     */
    public static String addTenHours(String data) throws ParseException {
        Date date = DATE_FORMAT.parse(data);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, 10);

        return DATE_TIME_FORMAT.format(calendar.getTime());
    }
}
