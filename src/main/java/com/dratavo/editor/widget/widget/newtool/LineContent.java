/*
 * Gson-exposed line geometry and style on top of the inherited placement: control point
 * coordinates, a direction string, fill alpha and color, and line width. toString prints the
 * control points through Arrays.toString.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Placement;
import com.google.gson.annotations.Expose;

import java.util.Arrays;

public class LineContent extends Placement {
    /**
     * Flat float array; Arrays.toString prints null when it is unset.
     */
    @Expose
    public float[] controlPoints;
    @Expose
    public String direction;
    @Expose
    public int fillAlpha;
    @Expose
    public String fillColor;
    @Expose
    public float lineWidth;

    @Override
    public String toString() {
        return super.toString() + "controlPoints=" + Arrays.toString(controlPoints) +
                ", direction='" + direction + '\'' +
                ", fillAlpha=" + fillAlpha +
                ", fillColor='" + fillColor + '\'' +
                ", lineWidth=" + lineWidth;
    }
}
