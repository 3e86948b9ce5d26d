/*
 * Serialized text and styling for text-bearing elements, adding font, bold, italic and underline
 * flags, border, background, a character limit and an arrangement string to the inherited
 * placement. Gson writes the fields marked @Expose when it is configured to require that
 * annotation. fontFamily is converted by FontFamilySerializer, and toString lists every added
 * field after the inherited ones.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Placement;
import com.dratavo.editor.widget.widget.serializer.FontFamilySerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;

public class TextContent extends Placement {
    @Expose
    public boolean bold;
    @Expose
    public boolean italic;
    @Expose
    public boolean underline;
    @Expose
    public float borderLineWidth;
    @Expose
    public String borderColor;
    @Expose
    public String bgColor;
    @Expose
    public int maxChars;
    @Expose
    public String arrangement;

    /**
     * Starts as an empty string rather than null, so new content reads and prints as "".
     */
    @Expose
    public String text = "";

    /**
     * Serialized and deserialized through FontFamilySerializer rather than as a plain string.
     */
    @Expose
    @JsonAdapter(FontFamilySerializer.class)
    public String fontFamily;

    /**
     * Six hex digits without a leading '#', defaulting to black.
     */
    @Expose
    public String fontColor = "000000"; // hex

    @Expose
    public float fontSize;

    @Override
    public String toString() {
        return super.toString() +
                "text='" + text + '\'' +
                ", fontFamily='" + fontFamily + '\'' +
                ", fontColor='" + fontColor + '\'' +
                ", fontSize=" + fontSize +
                ", italic=" + italic +
                ", bold=" + bold +
                ", underline=" + underline +
                ", borderLineWidth=" + borderLineWidth +
                ", borderColor='" + borderColor + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", arrangement='" + arrangement + '\'' +
                ", maxChars=" + maxChars;
    }
}
