/*
 * Writes phone numbers into an InputNewDesign field behind a prefix from PhoneUtils, formats phone
 * text the same way for display, and reformats date strings, returning the input unchanged when
 * parsing fails.
 */
package app.dialog2;

import android.content.Context;

import app.common.PhoneUtils;

import com.ixvizo.ui_elements.InputNewDesign;

import torvalin.TorvaLinKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class FormatUtilsKt {
    /**
     * A null or empty phone becomes "+1" behind the US flag. Otherwise the prefix is whatever
     * PhoneUtils.formatInternational returns for the raw number.
     */
    public static final void setPhoneNumber(InputNewDesign inputNewDesign, String phone) {
        String phoneFlag;
        if(phone == null || phone.length() == 0) {
            phoneFlag = PhoneUtils.toFlagEmoji("US");
            phone = "+1";
        }
        else {
            phoneFlag = PhoneUtils.formatInternational(inputNewDesign.getContext(), phone);
        }
        // Adds a leading plus when it is missing, e.g. "15551234567" becomes "+15551234567". The
        // field then gets prefix, two spaces and number, or just the number when the prefix is
        // null or empty.
        if(!StringsKt.startsWith(phone, "+", false)) {
            phone = "+" + phone;
        }
        String withFlag = phoneFlag + "  " + phone;
        TorvaLinKt.setEditTextValue(inputNewDesign, (phoneFlag == null || phoneFlag.length() == 0 ? phone : withFlag));
    }

    /**
     * Same as setPhoneNumber except that the displayed number first goes through
     * PhoneUtils.formatPhone, while the prefix is still computed from the unformatted input.
     */
    public static final void setPhoneNumberLocal(InputNewDesign inputNewDesign, String phone) {
        String phoneFlag;
        if(phone == null || phone.length() == 0) {
            phoneFlag = PhoneUtils.toFlagEmoji("US");
            phone = "+1";
        }
        else {
            phoneFlag = PhoneUtils.formatInternational(inputNewDesign.getContext(), phone);
        }

        String phoneLocal = PhoneUtils.formatPhone(phone);
        if(!StringsKt.startsWith(phoneLocal, "+", false)) {
            phoneLocal = "+" + phoneLocal;
        }
        String withFlag = phoneFlag + "  " + phoneLocal;
        TorvaLinKt.setEditTextValue(inputNewDesign, (phoneFlag == null || phoneFlag.length() == 0 ? phoneLocal : withFlag));
    }

    /**
     * Turns "MM/dd/yy HH:mm" into a longer form, e.g. "03/05/21 02:30" becomes "Mar 05, 2021 at
     * 02:30 AM" in an English locale; if parsing fails, the input is returned unchanged.
     */
    public static final String formatDate(String text) {
        try{
            SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yy HH:mm", Locale.getDefault());
            Date date = parser.parse(text);
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy \'at\' hh:mm a", Locale.getDefault());
            text = formatter.format(date);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        return text;
    }

    /**
     * Parses and formats with the same pattern, so the text is normalized to it, e.g. "5.3.2021"
     * with "dd.MM.yyyy" becomes "05.03.2021". Any exception leaves the text as given.
     */
    public static final String formatDateWithPattern(String text, String pattern) {
        try{
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            text = formatter.format(formatter.parse(text));
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        return text;
    }

    public static final CharSequence formatPhoneNumber(Context context, CharSequence phone) {
        if(phone == null || phone.length() == 0) {
            return "";
        }

        // Unlike the two setters, this computes the prefix from the already formatted number.
        String phoneLocal = PhoneUtils.formatPhone(phone.toString());
        String phoneFlag = PhoneUtils.formatInternational(context, phoneLocal);
        if(!StringsKt.startsWith(phoneLocal, "+", false)) {
            phoneLocal = "+" + phoneLocal;
        }
        String withFlag = phoneFlag + "  " + phoneLocal;
        return (phoneFlag == null || phoneFlag.length() == 0 ? phoneLocal : withFlag);
    }
}
