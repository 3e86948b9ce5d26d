/*
 * Notification choice, notify or not, each holding a stored integer code, a label string resource
 * and an icon drawable resource. fromDatabase and toDatabase map between a constant and its code.
 */
package com.dalreza.share.model.data;

import android.content.Context;

import com.dratavo.R;

public enum ShareNotificationStatus implements ShareSettingWithDrawable {
    DO_NOT_NOTIFY(0, R.string.do_not_notify, R.drawable.ic_dont_notify),
    /**
     * Here codes happen to equal ordinals, but lookups still go through code, so reordering
     * constants is harmless.
     */
    NOTIFY(1, R.string.notify, R.drawable.ic_ring_orange)
    ;

    public int code;
    public int stringRes;
    public int drawableRes;

    ShareNotificationStatus(int code, int string, int drawableRes) {
        this.code = code;
        this.stringRes = string;
        this.drawableRes = drawableRes;
    }

    /**
     * Returns DO_NOT_NOTIFY for 0 and NOTIFY for 1; every other value yields null.
     */
    public static ShareNotificationStatus fromDatabase(int value) {
        for (ShareNotificationStatus editStatus : values()) {
            if (editStatus.code == value) {
                return editStatus;
            }
        }

        return null;
    }

    public static int toDatabase(ShareNotificationStatus status) {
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
