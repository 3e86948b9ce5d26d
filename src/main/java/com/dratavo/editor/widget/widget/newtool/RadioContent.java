/*
 * Radio button template data holding its colour, value and group.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.text.TextUtils;

import app.model.FormField;
import com.google.gson.annotations.Expose;

public class RadioContent extends FormField {

    @Expose public String color;
    @Expose String radioGroupId;
    @Expose String radioGroup;
    @Expose public String radioValue;

    /**
     * Falls back to the group id with spaces removed when no group name is set, so "a b" gives
     * "ab".
     */
    public String getRadioGroupName() {
        if (TextUtils.isEmpty(this.radioGroup) && !TextUtils.isEmpty(this.radioGroupId)) {
            return this.radioGroupId.replace(" ", "");
        }
        return this.radioGroup;
    }
}
