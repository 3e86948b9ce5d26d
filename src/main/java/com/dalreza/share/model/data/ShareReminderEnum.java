/*
 * Shared table of codes 0–3 and label resources that ShareAutoReminder and ShareRepeatReminder
 * read for their constants.
 */
package com.dalreza.share.model.data;

import com.dratavo.R;

public enum ShareReminderEnum {
    NEVER(0, R.string.never),
    ONE_DAY(1, R.string.one_day),
    TWO_DAYS(2, R.string.two_days),
    THREE_DAYS(3, R.string.three_days);

    public int code;
    public int stringRes;

    ShareReminderEnum(int code, int stringRes) {
        this.code = code;
        this.stringRes = stringRes;
    }
}
