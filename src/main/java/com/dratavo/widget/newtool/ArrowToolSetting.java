/*
 * Default arrow values, held in ArrowTool.defaultContent, which build copies into new arrows and
 * style changes update.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class ArrowToolSetting {
    @Expose
    public String fillColor;
    @Expose
    public int fillAlpha;
    @Expose
    public float lineWidth;
    @Expose
    public String direction;
    @Expose
    public float width;
    @Expose
    public float height;
}
