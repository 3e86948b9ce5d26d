/*
 * Adds a drawable resource id alongside the code and label.
 */
package com.dalreza.share.model.data;

public interface ShareSettingWithDrawable extends ShareSetting {
    int getDrawableRes();
}
