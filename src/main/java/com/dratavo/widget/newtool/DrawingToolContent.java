/*
 * Adds stroke width, brush type, fill colour and alpha, and a flat array of control points to the
 * base element state.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class DrawingToolContent extends Content {
    @Expose
    public float lineWidth;
    @Expose
    public String brushType;
    @Expose
    public String fillColor;
    @Expose
    public float fillAlpha;
    @Expose
    public float[] controlPoints;
}
