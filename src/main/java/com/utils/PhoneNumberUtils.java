/*
 * Formats phone numbers and maps them to flag emoji. Each formatter first strips every non-digit,
 * then picks a grouping regex and passes it with a replacement template to applyRegToString. That
 * method uses only the first two groups for inputs shorter than 10 digits. phoneToCountryFlagEmoji
 * uses libphonenumber to get a region code, and getCountryFlagEmojiByCode turns that code into
 * regional-indicator characters.
 */
package com.utils;

import android.content.Context;
import android.text.TextUtils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberUtils {

    public static String formatPlainText(String planeText) {
        final String text = formattedDigitalString(planeText);
        Matcher matcher;
        // The leading digits choose the grouping: "12345678901" becomes "1 (234) 567-8901",
        // "61212345678" becomes "61 (2) 1234 5678", and other numbers are grouped 2-3-4-rest with
        // spaces.
        if (text.startsWith("1")) {
            matcher = Pattern.compile("(\\d{1})(\\d{3})(\\d{3})(\\d+)").matcher(text);
        } else if (text.startsWith("61")) {
            matcher = Pattern.compile("(\\d{2})(\\d{1})(\\d{4})(\\d+)").matcher(text);
        } else {
            matcher = Pattern.compile("(\\d{2})(\\d{3})(\\d{4})(\\d+)").matcher(text);
        }

        if (text.startsWith("1")) {
            return applyRegToString(text, matcher, "$1 ($2) $3-$4");
        } else {
            return applyRegToString(text, matcher, "$1 ($2) $3 $4");
        }
    }

    /**
     * Always uses the 1-3-3-rest grouping, whatever the first digit.
     */
    public static String formatPlainTextUSAOnly(String planeText) {
        String text = formattedDigitalString(planeText);
        Matcher matcher = Pattern.compile("(\\d{1})(\\d{3})(\\d{3})(\\d+)").matcher(text);
        return applyRegToString(text, matcher, "$1 ($2) $3-$4");
    }

    private static String applyRegToString(String text, Matcher matcher, String applyTo) {
        // The first 14 characters of each pattern used here are exactly its first two groups, and
        // the first 10 of each template are "$1 ($2) $3"; so "123456" becomes "1 (234) 56" under
        // the 1-3-3 rule.
        String matcherReg  = matcher.pattern().pattern().substring(0, 14);
        String reg = applyTo.substring(0, 10);
        Matcher newMatcher = Pattern.compile(matcherReg + "(\\d+)").matcher(text);
        // replaceAll leaves the text unchanged when it does not match, so a four-digit input under
        // the 1-3-3 rule, or a long number too short for the full pattern, comes back as bare
        // digits.
        return text.length() < 10 ? newMatcher.replaceAll(reg) : matcher.replaceAll(applyTo);
    }

    public static String phoneToCountryFlagEmoji(Context context, String phone) {
        String locale = "US";
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        try {
            // A "+" is prepended, so phone must hold the country code; US is only the default
            // region for parsing.
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse("+" + phone, locale);
            return getCountryFlagEmojiByCode(phoneNumberUtil.getRegionCodeForNumber(phoneNumber));
        } catch (NumberParseException e) {
            // On a parse failure the stack trace is printed and the method returns null, while an
            // empty region code gives "".
            e.printStackTrace();
        }

        return null;
    }

    public static String getCountryFlagEmojiByCode(String flagCode) {
        if (TextUtils.isEmpty(flagCode)) {
            return "";
        }

        StringBuilder code = new StringBuilder();
        for (int i = 0; i < flagCode.length(); i++) {
            int flagOffset = 0x1F1E6;
            int asciiOffset = 0x41;

            // Shifts each letter from ASCII 'A' to REGIONAL INDICATOR SYMBOL LETTER A, so "US"
            // becomes the two indicators shown as that flag; only uppercase A to Z map to
            // indicators.
            int firstChar = flagCode.charAt(i) - asciiOffset + flagOffset;

            code.appendCodePoint(firstChar);
        }

        return code.toString();
    }

    public static String formattedDigitalString(String str) {
        // Removes everything but digits, so "+1 (234)" becomes "1234"; a null input throws
        // NullPointerException.
        return str.replaceAll("[^\\d]", "");
    }
}
