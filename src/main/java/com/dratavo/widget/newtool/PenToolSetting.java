/*
 * Gson-exposed pen stroke settings: brush type, fill colour, line width, and the stroke's width
 * and height.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class PenToolSetting {

    @Expose
    public String brushType;

    @Expose
    public String fillColor;

    @Expose
    public float lineWidth;

    @Expose
    public float width;

    @Expose
    public float height;

}
