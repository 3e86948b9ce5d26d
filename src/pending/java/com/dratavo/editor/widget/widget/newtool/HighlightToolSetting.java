package com.dratavo.editor.widget.widget.newtool;

import app.model.Snapshotable;

/**
 * Saved per-type defaults for the highlight family of tools. New instances use the field values
 * shown.
 */
public class HighlightToolSetting extends Snapshotable {

    public static final String HIGHLIGHT_ID = "tools.highlight.none";
    public static final String BLACKOUT_ID = "tools.blackout.none";
    public static final String ERASE_ID = "tools.erase.none";

    @pa.a_2
    public String brushType = HighlightTool.BRUSH_TYPE;
    @pa.a_2
    public String fillColor = "ffffff";
    @pa.a_2
    public float lineWidth = 12;
    @pa.a_2
    public float width;
    @pa.a_2
    public float height;
}
