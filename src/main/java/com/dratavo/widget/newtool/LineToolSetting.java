/*
 * Gson-exposed stroke settings; LineTool keeps one shared instance whose colour, width and size
 * seed each new line.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class LineToolSetting {

    @Expose
    public String brush;

    @Expose
    public String fillColor;

    @Expose
    public float lineWidth;

    @Expose
    public float width;

    @Expose
    public float height;
}
