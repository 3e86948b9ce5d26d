/*
 * A pen tool built on HighlightTool that starts with its two control points at 0,0 and seeds
 * content from the shared defaultPenContent. Colour changes update this pen's content, the shared
 * default and the paint of the stroke in progress, then redraw the view. Size steps change the
 * line width by 1 between 1 and 24.
 */
package com.dratavo.widget.newtool;

import android.content.Context;

import com.dratavo.protocol.Id;

public class PenTool extends HighlightTool {

    public static final String TYPE = "pen";

    public PenTool(DrawingToolProperties properties) {
        super(properties);
        properties.type = TYPE;
    }

    public static PenTool build(float x, float y, int pageId) {
        DrawingToolProperties properties = new DrawingToolProperties();
        properties.element = new Id(0L);
        properties.type = TYPE;
        properties.pageId = pageId;
        properties.createNewContent();
        DrawingToolContent content = properties.getContent();
        content.fillColor = defaultPenContent.fillColor;
        content.lineWidth = defaultPenContent.lineWidth;
        content.width = defaultPenContent.width;
        content.height = defaultPenContent.height;
        // Unlike LineTool, the points are not seeded from x and y; only the content origin uses
        // them.
        content.controlPoints = new float[]{0, 0};
        content.fillAlpha = 1f;
        content.x = x;
        content.y = y;

        PenTool pen = new PenTool(properties);
        pen.id = new Id(properties.element);

        return pen;
    }

    @Override
    public void updateColor(String fillColor, Context context) {
        // The default is written first so later pens take this colour too.
        defaultPenContent.fillColor = fillColor;
        ((DrawingToolContent) getProperties().content).fillColor = fillColor;
        // Recolours the current stroke's paint so the stroke being drawn repaints in the new
        // colour.
        mCurrentStroke.paint.setColor(getColorFilled());
        mHighlightView.invalidate();
    }

    @Override
    public void increaseTool(float currentX, float currentY) {
        float lineWidth = getLineWidth();
        // The width rises by 1 only while below 24.
        if (lineWidth < 24f) {
            lineWidth = lineWidth + 1;
            setLineWidth(lineWidth);
        }
    }

    @Override
    public void decreaseTool(float currentX, float currentY) {
        float lineWidth = getLineWidth();
        // The width falls by 1 only while above 1.
        if (lineWidth > 1f) {
            lineWidth = lineWidth - 1;
            setLineWidth(lineWidth);
        }
    }

    @Override
    public int getColorFilled() {
        return getColorInt(((DrawingToolContent) getProperties().content).fillColor);
    }

}
