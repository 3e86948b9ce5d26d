/*
 * Shared, Gson-exposed defaults for text boxes, saved as a Snapshotable under SETTINGS_ID.
 * TextboxTool copies style and size from here into each new box and writes changes back as the
 * user edits.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Snapshotable;
import com.google.gson.annotations.Expose;

public class TextboxToolSetting extends Snapshotable {

    public static final String SETTINGS_ID = "tools.textbox.none";

    @Expose
    public int y;
    @Expose
    public boolean bold;
    @Expose
    public boolean italic;
    @Expose
    public boolean underline;
    /**
     * Width and height start at 130 by 150 and follow the last box that was resized.
     */
    @Expose
    public float width = 130f;
    @Expose
    public float height = 150f;
    @Expose
    public String fontFamily = "Tahoma";
    /**
     * Colors are six hex digits without a leading '#'.
     */
    @Expose
    public String color = "000000";
    @Expose
    public String bgColor = "f7f7f7";
    @Expose
    public String borderColor = "000000";
    @Expose
    public float fontSize = 14f;
    @Expose
    public float borderLineWidth = 2f;
    @Expose
    public String text;
    @Expose
    public int maxHeight;
    @Expose
    public int viewPaddingTop;

}
