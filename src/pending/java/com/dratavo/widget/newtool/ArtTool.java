/*
 * Keeps a fixed set of type strings for drawing tools, the arrow among them, and answers whether a
 * type belongs to it. Subclasses add an end point while dragging and then finish the drawing.
 */
package com.dratavo.widget.newtool;

import java.util.HashSet;
import java.util.Set;

public abstract class ArtTool extends Tool {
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

    public static boolean isArtTool(String type) {
        return toolTypes.contains(type);
    }

    public abstract void addEndPoint(float x, float y);

    public abstract boolean finishDraw(float x, float y);
}
