/*
 * Contract for settings that expose an integer code and a localized label.
 */
package com.dalreza.share.model.data;

import android.content.Context;

public interface ShareSetting {
    int getCode();

    String getString(Context context);

    /**
     * Returns the first element whose code matches, else null; e.g.
     * getSetting(ShareEditStatus.values(), 2) yields CAN_SIGN.
     */
    static ShareSetting getSetting( ShareSetting[] settings, int code) {
        for (ShareSetting setting : settings) {
            if (setting.getCode() == code) {
                return setting;
            }
        }
        return null;
    }
}
