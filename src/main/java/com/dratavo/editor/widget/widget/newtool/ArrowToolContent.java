/*
 * Adds arrow fields to Content (control points, direction, fill alpha and color, line width), all
 * marked @Expose for Gson.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.tools.Content;

import java.util.Arrays;

public class ArrowToolContent extends Content {
    @Expose public float[] controlPoints;
    @Expose public String direction;
    @Expose public int fillAlpha;
    @Expose public String fillColor;
    @Expose public float lineWidth;

    @Override
    public String toString() {
        // Appends right after super.toString(), with no separator between the two parts.
        return super.toString() + "controlPoints=" + Arrays.toString(controlPoints)
                + ", direction='" + direction + '\'' + ", fillAlpha=" + fillAlpha + ", fillColor='"
                + fillColor + '\'' + ", lineWidth=" + lineWidth;
    }
}
