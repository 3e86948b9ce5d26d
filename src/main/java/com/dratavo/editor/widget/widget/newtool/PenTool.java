/*
 * A pen tool built on the highlight tool. `build` fills new properties from the inherited shared
 * `defaultPenContent` and starts them with a two-slot control point array at the touch position.
 * Line width moves in steps of 1 between 1 and 24. A color change goes to the shared default, this
 * tool's content and the current stroke's paint, so the stroke being drawn and later pens all use
 * it.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;

import app.model.LocalIdentity;

public class PenTool extends HighlightTool {

    public static final String TYPE = "pen";

    public PenTool(DrawingToolProperties drawingToolProperties) {
        super(drawingToolProperties);
        drawingToolProperties.type = TYPE;
    }

    public static PenTool build(float x, float y, int pageId) {
        DrawingToolProperties properties = new DrawingToolProperties();
        properties.element = new LocalIdentity(0L);
        properties.type = TYPE;
        properties.pageId = pageId;
        properties.refresh();
        properties.getContent().fillColor = defaultPenContent.fillColor;
        properties.getContent().lineWidth = defaultPenContent.lineWidth;
        properties.getContent().width = defaultPenContent.width;
        properties.getContent().height = defaultPenContent.height;
        // Only two slots are given here, unlike the four that the line tool gets.
        properties.getContent().controlPoints = new float[2];
        properties.getContent().fillAlpha = 1.0f;
        properties.getContent().x = x;
        properties.getContent().y = y;
        PenTool tool = new PenTool(properties);
        tool.id = new LocalIdentity(properties.element);
        return tool;
    }

    @Override
    public void decreaseTool(float x, float y) {
        float lineWidth = getLineWidth();
        // Lowering the width stops at 1, so 1.0 stays 1.0. `increaseTool` raises it the same way
        // and stops at 24.
        if (lineWidth > 1.0f) {
            setLineWidth(lineWidth - 1);
        }
    }

    @Override
    public int getColorFilled() {
        return BaseTool.getColorInt(getProperties().content.fillColor);
    }

    @Override
    public void increaseTool(float x, float y) {
        float lineWidth = getLineWidth();
        if (lineWidth < 24.0f) {
            setLineWidth(lineWidth + 1);
        }
    }

    @Override
    public void updateColor(String colorString, Context context) {
        defaultPenContent.fillColor = colorString;
        getProperties().content.fillColor = colorString;
        // The paint of the current stroke is updated at once, so a stroke in progress changes
        // color before the view redraws.
        mCurrentStroke.paint.setColor(getColorFilled());
        mHighlightView.invalidate();
    }


}
