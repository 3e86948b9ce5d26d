/*
 * Repeat interval choices that implement ShareSetting by reading codes and string resources from
 * ShareReminderEnum. Each of the four constants overrides both getCode and getString. NEVER shows
 * its plain label, while the others prefix it with the R.string.after text. getItemByName maps a
 * displayed label back to its constant.
 */
package com.dalreza.share.model.data;

import android.content.Context;

import com.dratavo.R;

public enum ShareRepeatReminder implements ShareSetting{

    /**
     * NEVER skips getFullString, so its label has no "after" prefix.
     */
    NEVER{
        @Override public int getCode() {
            return ShareReminderEnum.NEVER.code;
        }

        @Override public String getString(Context context) {
            return context.getString(ShareReminderEnum.NEVER.stringRes);
        }
    },

    ONE_DAY {
        @Override public int getCode() {
            return ShareReminderEnum.ONE_DAY.code;
        }

        @Override public String getString(Context context) {
            return getFullString(ShareReminderEnum.ONE_DAY.stringRes, context);
        }

    },

    TWO_DAYS {
        @Override public int getCode() {
           return ShareReminderEnum.TWO_DAYS.code;
        }

        @Override public String getString(Context context) {
            return getFullString(ShareReminderEnum.TWO_DAYS.stringRes, context);
        }

    },

    THREE_DAYS {
        @Override public int getCode() {
            return ShareReminderEnum.THREE_DAYS.code;
        }

        @Override public String getString(Context context) {
            return getFullString(ShareReminderEnum.THREE_DAYS.stringRes, context);
        }

    };

    /**
     * Builds "<after text> <period text>" with one space, e.g. TWO_DAYS gives the after-string, a
     * space, then the two_days string.
     */
    private static String getFullString(int stringRes, Context context) {
        return context.getString(R.string.after)+" "+context.getString(stringRes);
    }

    /**
     * Matches the localized label exactly, so it depends on the current locale; an unmatched or
     * null name returns null.
     */
    public static ShareRepeatReminder getItemByName(Context context, String name) {
        for( ShareRepeatReminder item : ShareRepeatReminder.values() ) {
            if ( item.getString(context).equals(name)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getString(Context context) {
        return null;
    }
}
