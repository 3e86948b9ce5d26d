package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Base for freehand-style tools. The type set decides which element types are handled as art
 * tools.
 */
public abstract class ArtTool extends BaseTool {

    private static Set<String> toolTypes = new HashSet<>();
    static {
        toolTypes.add("highlight");
        toolTypes.add("erase");
        toolTypes.add("blackout");
        toolTypes.add("pen");
        toolTypes.add(ArrowTool.TYPE);
        toolTypes.add("write");
        toolTypes.add("line");
    }

    private boolean isDrawing;

    /**
     * Matches exact type strings only, so null or unknown types return false.
     */
    public static boolean isArtTool(String type) {
        return toolTypes.contains(type);
    }

    /**
     * Adds a vertex to the floating item
     *
     * @param x the x coordinate of the vertex
     * @param y the y coordinate of the vertex
     */
    public abstract void addEndPoint(float x, float y);

    /**
     * End the process of drawing or resizing
     *
     * @param x the x coordinate of the vertex
     * @param y the y coordinate of the vertex
     * @return true if contents have changed
     */
    public abstract boolean finishDraw(float x, float y);

    public boolean isDrawing() {
        return isDrawing;
    }

    public void setDrawing(boolean drawing) {
        isDrawing = drawing;
    }

    public abstract void touchStart(float x, float y, Context context, int page, int field);

    /**
     * Every parameter is always reported as met for art tools.
     */
    @Override
    public boolean getCondition(String param) {
        return true;
    }
}
