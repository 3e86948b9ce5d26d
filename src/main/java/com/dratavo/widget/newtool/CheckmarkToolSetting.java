/*
 * Colour and size defaults for one checkmark subtype, serialised through exposed fields.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class CheckmarkToolSetting {
    @Expose
    public String color;
    @Expose
    public float width;
    @Expose
    public float height;
}
