/*
 * Arrow data marked for Gson: control points, fill colour and alpha, line width and direction.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class ArrowToolContent extends Content {
    @Expose
    public float[] controlPoints;
    @Expose
    public String fillColor;
    @Expose
    public int fillAlpha;
    @Expose
    public float lineWidth;
    @Expose
    public String direction;

}
