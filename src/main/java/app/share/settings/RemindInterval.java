/*
 * Reminder choices built on ReminderOffset, where each constant overrides getLabel and getValue in
 * its own body. The int comes from the matching ReminderOffset constant and the label from its
 * string resource. NEVER shows the plain label, while the day choices prefix it with R.string.in
 * through formatDuration. findByLabel maps resolved text back to a constant.
 */
package app.share.settings;

import android.content.Context;

import com.dratavo.R;

public enum RemindInterval implements RecipientRole {
    // @formatter:off
    NEVER {
        @Override
        public String getLabel(Context context) {
            return context.getString(ReminderOffset.NEVER.labelResId);
        }

        @Override
        public int getValue() {
            return ReminderOffset.NEVER.value;
        }
    },
    ONE_DAY {
        @Override
        public String getLabel(Context context) {
            // The unqualified call resolves to this enclosing enum's static formatDuration, not
            // RepeatInterval's. For ONE_DAY the result is the text of R.string.in, a space, then
            // the text of R.string.one_day.
            return formatDuration(ReminderOffset.ONE_DAY.labelResId, context);
        }

        @Override
        public int getValue() {
            return ReminderOffset.ONE_DAY.value;
        }
    },
    TWO_DAYS {
        @Override
        public String getLabel(Context context) {
            return formatDuration(ReminderOffset.TWO_DAYS.labelResId, context);
        }

        @Override
        public int getValue() {
            return ReminderOffset.TWO_DAYS.value;
        }
    },
    THREE_DAYS {
        @Override
        public String getLabel(Context context) {
            return formatDuration(ReminderOffset.THREE_DAYS.labelResId, context);
        }

        @Override
        public int getValue() {
            return ReminderOffset.THREE_DAYS.value;
        }
    };
    // @formatter:on


    static String formatDuration(int labelResId, Context context) {
        return buildDurationLabel(labelResId, context);
    }

    private static String buildDurationLabel(int labelResId, Context context) {
        return context.getString(R.string.in) + " " + context.getString(labelResId);
    }

    public static RemindInterval findByLabel(Context context, String label) {
        for (RemindInterval option : values()) {
            // Compares resolved text, so the label must come from the same locale as this Context.
            // A null label matches nothing and yields null.
            if (option.getLabel(context).equals(label)) {
                return option;
            }
        }
        return null;
    }

    /**
     * Each of the four constants overrides both this method and getValue, so these defaults of
     * null and 0 are not reached through them.
     */
    @Override
    public String getLabel(Context context) {
        return null;
    }

    @Override
    public int getValue() {
        return 0;
    }

}
