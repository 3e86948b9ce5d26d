/*
 * Holds the saved state of one text element: its text, font styling, colour, arrangement,
 * character limit, border and background. Each field carries @Expose, so a Gson set to expose-only
 * fields writes and reads all of them. fontFamily goes through its own serializer.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.dratavo.widget.serializer.FontFamilySerializer;
import com.dratavo.common_uses.tools.Content;

public class TextToolContent extends Content {

    @Expose
    public String text = TextTool.EMPTY_TEXT;

    @Expose
    public float fontSize;

    @Expose
    public boolean italic;

    @Expose
    public boolean underline;

    @Expose
    @JsonAdapter(FontFamilySerializer.class)
    public String fontFamily;

    /**
     * Defaults to "000000", the same value TextTool.getView substitutes when the colour reads
     * "undefined".
     */
    @Expose
    public String fontColor = "000000";

    @Expose
    public boolean bold;

    @Expose
    public String arrangement;

    @Expose
    public int maxChars;

    @Expose
    public String borderColor;

    @Expose
    public String bgColor;

    @Expose
    public float borderLineWidth;
}
