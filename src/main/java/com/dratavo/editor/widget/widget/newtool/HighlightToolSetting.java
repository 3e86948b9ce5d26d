/*
 * Holds the Gson-exposed per-type defaults for highlight-family tools: brush type, color, line
 * width and size. HighlightTool keeps one static instance per type and snapshots it under one of
 * these ids.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Snapshotable;

public class HighlightToolSetting extends Snapshotable {

    public static final String HIGHLIGHT_ID = "tools.highlight.none";
    public static final String BLACKOUT_ID = "tools.blackout.none";
    public static final String ERASE_ID = "tools.erase.none";

    @com.google.gson.annotations.Expose
    public String brushType = HighlightTool.BRUSH_TYPE;
    @com.google.gson.annotations.Expose
    public String fillColor = "ffffff";
    @com.google.gson.annotations.Expose
    public float lineWidth = 12;
    @com.google.gson.annotations.Expose
    public float width;
    @com.google.gson.annotations.Expose
    public float height;
}
