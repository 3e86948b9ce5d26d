package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import app.model.Snapshotable;

public class ArrowToolSetting extends Snapshotable {

    /**
     * Key under which these defaults are saved.
     */
    public static final String SETTINGS_ID = "tools.arrow.none";

    /**
     * The direction the arrow currently points: backward, forward or double
     */
    @Expose
    public String direction = ArrowTool.DIRECTION_FORWARD;
    /**
     * The RGB fill color as a hex string
     */
    @Expose
    public String fillColor = "000000";
    /**
     * The fill alpha
     */
    @Expose
    public int fillAlpha;
    /**
     * The initial width of the arrow
     */
    @Expose
    public float width;
    /**
     * The initial height of the arrow
     */
    @Expose
    public float height;
    /**
     * The initial width of the line
     */
    @Expose
    public float lineWidth = 7;
}
