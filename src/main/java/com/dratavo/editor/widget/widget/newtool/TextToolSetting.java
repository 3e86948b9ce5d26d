/*
 * Holds the default text-tool settings as a Snapshotable whose @Expose fields are serialized by
 * Gson and saved under the id "tools.text.*". New settings start at font size 14, color "000000"
 * and family "Arial".
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

import app.model.Snapshotable;

public class TextToolSetting extends Snapshotable {
    public static final String SETTINGS_ID = "tools.text.*";
    @Expose
    public String text;
    @Expose
    public float fontSize = 14.0f;
    /**
     * The color is stored as a six-digit hex string without a leading '#'.
     */
    @Expose
    public String fontColor = "000000";
    @Expose
    public String fontFamily = "Arial";
    @Expose
    public boolean bold;
    @Expose
    public boolean italic;
    @Expose
    public boolean underline;
    @Expose
    public int viewPaddingTop;
    @Expose
    public int maxHeight;
    @Expose
    public int y;
    @Expose
    public float width;
    @Expose
    public String align;
    @Expose
    public String valign;
}
