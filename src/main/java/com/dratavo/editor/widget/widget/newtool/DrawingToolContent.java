/*
 * Drawing content on top of Content: control points, brush type, fill alpha and color, and line
 * width, all marked @Expose.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.tools.Content;

import java.util.Arrays;

public class DrawingToolContent extends Content {
    @Expose public float[] controlPoints;
    @Expose public String brushType;
    /**
     * A float here, while the arrow content stores fillAlpha as an int.
     */
    @Expose public float fillAlpha;
    @Expose public String fillColor;
    @Expose public float lineWidth;

    @Override
    public String toString() {
        return super.toString() + "controlPoints=" + Arrays.toString(controlPoints)
                + ", brushType='" + brushType + '\'' + ", fillAlpha=" + fillAlpha + ", fillColor='"
                + fillColor + '\'' + ", lineWidth=" + lineWidth;
    }
}
