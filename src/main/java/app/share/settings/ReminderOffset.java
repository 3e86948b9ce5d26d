/*
 * Four day offsets, 0 to 3, each paired with a string resource. RemindInterval and RepeatInterval
 * read both fields.
 */
package app.share.settings;

import com.dratavo.R;

public enum ReminderOffset {
    NEVER(0, R.string.never),
    ONE_DAY(1, R.string.one_day),
    TWO_DAYS(2, R.string.two_days),
    THREE_DAYS(3, R.string.three_days);

    public int value;

    public int labelResId;

    ReminderOffset(int value, int labelResId) {
        this.value = value;
        this.labelResId = labelResId;
    }
}
