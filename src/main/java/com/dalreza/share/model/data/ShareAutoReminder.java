/*
 * Reminder delay choices that implement ShareSetting by reading codes and string resources from
 * ShareReminderEnum. Each of the four constants overrides both getCode and getString in its own
 * body. NEVER shows its plain label, while the other three prefix it with the R.string.in text.
 * getItemByName reverses that mapping by comparing labels in the caller's locale.
 */
package com.dalreza.share.model.data;

import android.content.Context;

import com.dratavo.R;

public enum ShareAutoReminder implements ShareSetting{

    /**
     * NEVER skips getFullString, so its label has no prefix.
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
            return getFullString(ShareReminderEnum.ONE_DAY.stringRes,context);
        }

    },

    TWO_DAYS {
        @Override public int getCode() {
            return ShareReminderEnum.TWO_DAYS.code;
        }

        @Override public String getString(Context context) {
            return getFullString(ShareReminderEnum.TWO_DAYS.stringRes,context);
        }
    },

    THREE_DAYS {
        @Override public int getCode() {
            return ShareReminderEnum.THREE_DAYS.code;
        }

        @Override public String getString(Context context) {
            return getFullString(ShareReminderEnum.THREE_DAYS.stringRes,context);
        }
    };

    /**
     * Builds "<in text> <period text>" with one space, e.g. ONE_DAY gives the in-string, a space,
     * then the one_day string.
     */
    private static String getFullString(int stringRes, Context context) {
       return context.getString(R.string.in)+" "+context.getString(stringRes);
    }

    /**
     * Compares against the localized label, so name must equal getString output exactly in the
     * same locale; returns null if nothing matches, including a null name, since equals(null) is
     * false.
     */
    public static ShareAutoReminder getItemByName(Context context, String name) {
        for( ShareAutoReminder item : ShareAutoReminder.values() ) {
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
