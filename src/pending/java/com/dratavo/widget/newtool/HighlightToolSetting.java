/*
 * Per-type default brush, size, line width and fill color that HighlightTool reads when building
 * tools, with fields exposed to Gson.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class HighlightToolSetting {
    @Expose
    public String brushType = HighlightTool.BRUSH_TYPE;
    @Expose
    public float width;
    @Expose
    public float height;
    @Expose
    public float lineWidth;
    @Expose
    public String fillColor;
}
