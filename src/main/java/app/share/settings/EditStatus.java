/*
 * Enum of access levels exposed through IconShareOption. Each constant pairs a stored int with a
 * label string resource and an icon drawable resource. fromValue and toValue convert between
 * constants and those ints.
 */
package app.share.settings;

import android.content.Context;

import com.dratavo.R;

public enum EditStatus implements IconShareOption {
    /**
     * Declaration order is not value order (1, 0, 2), so persist value rather than ordinal().
     */
    CAN_EDIT(1, R.string.can_edit, R.drawable.ic_pen_green),
    CAN_VIEW(0, R.string.can_view, R.drawable.view_only_16_x_16),
    CAN_SIGN(2, R.string.can_sign, R.drawable.sign_16_x_16);

    public int value;

    public int labelResId;

    public int iconResId;

    EditStatus(int value, int labelResId, int iconResId) {
        this.value = value;
        this.labelResId = labelResId;
        this.iconResId = iconResId;
    }

    public static EditStatus fromValue(int val) {
        for (EditStatus editStatus : values()) {
            if (editStatus.value == val) {
                return editStatus;
            }
        }
        // Any int other than 0, 1 or 2 yields null.
        return null;
    }

    public static int toValue(EditStatus val) {
        return val.value;
    }

    @Override
    public String getLabel(Context context) {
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
