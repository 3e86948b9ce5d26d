/*
 * Defaults for new sticky notes, held in StickyTool's static instance and snapshotted under
 * SETTINGS_ID; @Expose marks the fields Gson serializes when it is set to use only annotated
 * fields.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Snapshotable;
import com.google.gson.annotations.Expose;

public class StickyToolSetting extends Snapshotable {

    public static final String SETTINGS_ID = "tools.sticky.none";
    @Expose
    public String text;
    /**
     * Width and height seed each new note's size, and StickyTool.build uses them to center the
     * note on the given point.
     */
    @Expose
    public float width = 130;
    @Expose
    public float height = 150;
    @Expose
    public boolean bold;
    @Expose
    public boolean italic;
    @Expose
    public boolean underline;
    @Expose
    public String fontFamily = "Tahoma";
    @Expose
    public String color = "000000";
    @Expose
    public String bgColor = "fbf6a6";
    @Expose
    public float fontSize = 14;
    @Expose
    public int maxHeight;
    @Expose
    public String borderColor = "ffffff";
    @Expose
    public float borderLineWidth;
    @Expose
    public int y;
    @Expose
    public int viewPaddingTop;
}
