/*
 * Placement content for drawn shapes that adds control points, brush type, fill and line width,
 * all serialized by Gson through @Expose.
 */
package com.dratavo.editor.widget.widget.newtool;

import java.util.Arrays;

import app.model.Placement;
import com.google.gson.annotations.Expose;

public class DrawingContent extends Placement {

    @Expose public float[] controlPoints;
    @Expose public String brushType;
    @Expose public float fillAlpha;
    @Expose public String fillColor;
    @Expose public float lineWidth;


    /**
     * Appends the drawing fields, so the toString-based change check in BaseTool notices edits to
     * them.
     */
    @Override
    public String toString() {
        return super.toString() +
                "controlPoints=" + Arrays.toString(controlPoints) +
                ", brushType='" + brushType + '\'' +
                ", fillAlpha=" + fillAlpha +
                ", fillColor='" + fillColor + '\'' +
                ", lineWidth=" + lineWidth;
    }
}
