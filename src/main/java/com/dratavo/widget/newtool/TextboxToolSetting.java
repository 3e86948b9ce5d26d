/*
 * Holds the defaults for a textbox as public fields, each marked with Gson's Expose annotation.
 * The colors are six hex digits with no leading hash.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class TextboxToolSetting {

    @Expose
    public float width;
    @Expose

    public float height;

    // Text options
    @Expose

    public String color = "0000FF";
    @Expose

    public boolean bold;
    @Expose

    public boolean italic;
    @Expose

    public boolean underline;
    @Expose

    public float fontSize;
    @Expose

    public String fontFamily;

    // Border options
    @Expose
    public float borderLineWidth;

    // Background
    @Expose
    public String bgColor = "ffffff";

    // Border
    @Expose
    public String borderColor = "ffffff";
}
