/*
 * Holds one checkmark subtype's default colour, width and height, marked @Expose for Gson; the
 * three keys name each subtype's stored defaults.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

import app.model.Snapshotable;

public class CheckmarkToolSetting extends Snapshotable {
    public static final String SETTINGS_ID_X = "tools.checkmark.x";
    public static final String SETTINGS_ID_O = "tools.checkmark.o";
    public static final String SETTINGS_ID_V = "tools.checkmark.v";

    @Expose
    public String color = "000000";
    @Expose
    public float width = 15f;
    @Expose
    public float height = 15f;
}
