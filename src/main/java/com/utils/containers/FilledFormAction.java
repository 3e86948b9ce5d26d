/*
 * Holds a string resource for an action's label and a drawable resource for its icon, both set
 * once at construction.
 */
package com.utils.containers;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class FilledFormAction {

    @StringRes
    public int labelResId;
    @DrawableRes
    public int drawableResId;

    public FilledFormAction(int labelResId, int drawableResId) {
        this.labelResId = labelResId;
        this.drawableResId = drawableResId;
    }
}
