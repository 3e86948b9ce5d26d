/*
 * Link permission with two choices, edit or view, each holding a stored integer code, a label
 * string resource and an icon drawable resource. fromDatabase and toDatabase convert between the
 * constant and its code.
 */
package com.dalreza.share.model.data;

import android.content.Context;

import com.dratavo.R;

public enum ShareEditLinkStatus implements ShareSettingWithDrawable {
    CAN_EDIT(1, R.string.can_edit, R.drawable.ic_pen_green),
    CAN_VIEW(0, R.string.can_view, R.drawable.view_only_16_x_16)
    ;

    public int code;
    public int stringRes;
    public int drawableRes;

    ShareEditLinkStatus(int code, int string, int drawableRes) {
        this.code = code;
        this.stringRes = string;
        this.drawableRes = drawableRes;
    }

    /**
     * Linear scan by code: 1 gives CAN_EDIT, 0 gives CAN_VIEW, and any other value returns null,
     * so callers must handle null.
     */
    public static ShareEditLinkStatus fromDatabase(int value) {
        for (ShareEditLinkStatus editStatus : values()) {
            if (editStatus.code == value) {
                return editStatus;
            }
        }

        return null;
    }

    /**
     * Returns the stored code; a null status throws NullPointerException.
     */
    public static int toDatabase(ShareEditLinkStatus status) {
        return status.code;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getString(Context context) {
        return context.getString(stringRes);
    }

    @Override
    public int getDrawableRes() {
        return drawableRes;
    }
}
