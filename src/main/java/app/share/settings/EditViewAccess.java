/*
 * Two-level access enum, like EditStatus without the sign option. Each constant carries an int
 * value, a label string resource and an icon drawable resource.
 */
package app.share.settings;

import android.content.Context;

import com.dratavo.R;

/**
 * There is no fromValue here, but OptionLookup.findByValue accepts values() and returns null for
 * an unmatched int.
 */
public enum EditViewAccess implements IconShareOption {
    CAN_EDIT(1, R.string.can_edit, R.drawable.ic_pen_green),
    CAN_VIEW(0, R.string.can_view, R.drawable.view_only_16_x_16);

    public int value;

    public int labelResId;

    public int iconResId;

    EditViewAccess(int value, int labelResId, int iconResId) {
        this.value = value;
        this.labelResId = labelResId;
        this.iconResId = iconResId;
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
