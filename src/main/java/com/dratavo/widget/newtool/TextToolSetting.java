/*
 * Carries the text styling a text element can take (font, size, bold, italic, underline,
 * horizontal and vertical alignment, colour) as Gson fields, with the colour defaulting to
 * "000000".
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class TextToolSetting {

    @Expose
    public String fontFamily;

    @Expose
    public float fontSize;

    @Expose
    public boolean italic;

    @Expose
    public boolean underline;

    @Expose
    public boolean bold;

    @Expose
    public String align;

    @Expose
    public String valign;

    @Expose
    public String fontColor = "000000";
}
