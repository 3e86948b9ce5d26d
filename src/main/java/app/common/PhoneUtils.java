/*
 * Formats phone digit strings by country prefix with regex groups, using a shorter format when
 * there are fewer than ten digits. Also turns a number's region code into a flag emoji.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class PhoneUtils {

    /**
     * Needs a pattern of at least 14 characters and a replacement of at least 10. Keeps the
     * pattern's first two groups, such as "(\d{1})(\d{3})", adds "(\d+)", and trims "$1 ($2)
     * $3-$4" to "$1 ($2) $3".
     */
    private static String replaceFormatted(String number, Matcher matcher, String replacement) {
        String leadingGroups = matcher.pattern().pattern().substring(0, 14);
        String shortReplacement = replacement.substring(0, 10);

        String pattern = leadingGroups + "(\\d+)";

        Pattern shortPattern = Pattern.compile(pattern);
        Matcher shortMatcher = shortPattern.matcher(number);


        // Under ten digits, the three-group form applies, so "1555123" becomes "1 (555) 123". At
        // ten or more, "15551234567" becomes "1 (555) 123-4567". Input that does not match is
        // returned unchanged.
        return number.length() < 10
                ? shortMatcher.replaceAll(shortReplacement)
                : matcher.replaceAll(replacement);
    }

    public static String formatPhone(String number) {
        String pattern;
        String replacement;

        number = digitsOnly(number);

        // The "1" check runs first. Otherwise "61" gets a one-digit second group, so "61212345678"
        // becomes "61 (2) 1234 5678".
        if (number.startsWith("1")) {
            pattern = "(\\d{1})(\\d{3})(\\d{3})(\\d+)";
            replacement = "$1 ($2) $3-$4";
        } else if (number.startsWith("61")) {
            pattern = "(\\d{2})(\\d{1})(\\d{4})(\\d+)";
            replacement = "$1 ($2) $3 $4";
        } else {
            pattern = "(\\d{2})(\\d{3})(\\d{4})(\\d+)";
            replacement = "$1 ($2) $3 $4";
        }

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(number);

        return replaceFormatted(number, m, replacement);
    }

    public static String formatUsPhone(String number) {
        number = digitsOnly(number);
        String pattern = "(\\d{1})(\\d{3})(\\d{3})(\\d+)";
        String replacement = "$1 ($2) $3-$4";

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(number);

        return replaceFormatted(number, m, replacement);
    }

    public static String digitsOnly(String number) {
        // Drops every non-digit character; null input throws NullPointerException.
        return number.replaceAll("[^\\d]", "");
    }

    public static String toFlagEmoji(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }

        StringBuilder flag = new StringBuilder();
        // Only upper-case A to Z land in the regional indicator range. Two indicators, as in "US",
        // render as one flag.
        for (int i = 0; i < countryCode.length(); i++ ) {
            // shift each letter into the regional indicator symbol range
            flag.appendCodePoint(countryCode.charAt(i) + 127397);
        }

        return flag.toString();
    }

    /**
     * Returns only the flag of the parsed number's region, not a formatted number, and returns
     * null when parsing throws.
     */
    public static String formatInternational(Context context, String phone) {
        String formattedPhone = null;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        try {
            phone = "+" + phone;
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phone, "US");
            String regionCode = phoneUtil.getRegionCodeForNumber(phoneNumber);
            formattedPhone = PhoneUtils.toFlagEmoji(regionCode);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return formattedPhone;
    }
}
