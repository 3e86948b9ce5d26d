/*
 * Recipient permission with three choices, edit, view and sign, each holding a stored integer
 * code, a label string resource and an icon drawable resource. fromDatabase and toDatabase map
 * between a constant and its code.
 */
package com.dalreza.share.model.data;

import android.content.Context;

import com.dratavo.R;

public enum ShareEditStatus implements ShareSettingWithDrawable {
    //ViewPermission
    CAN_EDIT(1, R.string.can_edit, R.drawable.ic_pen_green),
    /**
     * Declaration order is not code order (CAN_EDIT is 1 but first), so persist code, never
     * ordinal().
     */
    CAN_VIEW(0, R.string.can_view, R.drawable.view_only_16_x_16),
    CAN_SIGN(2, R.string.can_sign, R.drawable.sign_16_x_16);

    public int code;
    public int stringRes;
    public int drawableRes;

    ShareEditStatus(int code, int string, int drawableRes) {
        this.code = code;
        this.stringRes = string;
        this.drawableRes = drawableRes;
    }

    /**
     * Returns the constant whose code matches 0, 1 or 2; any other value yields null.
     */
    public static ShareEditStatus fromDatabase(int value) {
        for (ShareEditStatus editStatus : values()) {
            if(editStatus.code == value) {
                return editStatus;
            }
        }

        return null;
    }

    /**
     * A null status throws NullPointerException.
     */
    public static int toDatabase(ShareEditStatus status) {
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
