/*
 * Enum of two notification choices, notify (1) and do not notify (0). Each choice has a label
 * string resource and an icon drawable, plus helpers that convert between constants and ints.
 */
package app.share.settings;

import android.content.Context;

import com.dratavo.R;

public enum NameRecipientDialog implements IconShareOption {


    DO_NOT_NOTIFY(0, R.string.do_not_notify, R.drawable.ic_dont_notify),
    NOTIFY(1, R.string.notify, R.drawable.ic_ring_orange);

    public int value;

    public int labelResId;

    public int iconResId;

    NameRecipientDialog(int value, int labelResId, int iconResId) {
        this.value = value;
        this.labelResId = labelResId;
        this.iconResId = iconResId;
    }

    /**
     * Scans values() in order and returns null for any int other than 0 or 1.
     */
    public static NameRecipientDialog fromValue(int val) {
        for (NameRecipientDialog editStatus : values()) {
            if (editStatus.value == val) {
                return editStatus;
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when val is null.
     */
    public static int toValue(NameRecipientDialog val) {
        return val.value;
    }

    @Override
    public String getLabel(Context context) {
        // Resolves the label through the given Context each time it is called.
        return context.getString(labelResId);
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int getIcon() {
        return iconResId;
    }

}
