/*
 * Flat text style record filled from one of three tool-setting types and serialized through Gson's
 * @Expose fields. Each constructor copies font, emphasis, color strings, text and layout numbers
 * (maxHeight, width, y, top padding) from its setting. Colors stay as strings and are turned into
 * int colors only when a getter is called, through BaseTool.getColorInt.
 */
package app.text2;

import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.StickyToolSetting;
import com.dratavo.editor.widget.widget.newtool.TextToolSetting;
import com.dratavo.editor.widget.widget.newtool.TextboxToolSetting;

import com.google.gson.annotations.Expose;

public class TextToolStyle {
    @Expose
    public boolean bold;
    @Expose
    public boolean italic;
    @Expose
    public boolean underline;
    @Expose
    public float fontSize;
    /**
     * Color and font strings default to empty rather than null, so an instance built by the no-arg
     * constructor carries empty strings for any of these that are never set.
     */
    @Expose
    public String fontFamily = "";
    @Expose
    public String textColor = "";
    @Expose
    public String borderColor = "";
    @Expose
    public String bgColor = "";
    @Expose
    public String text;
    @Expose
    public int maxHeight;
    @Expose
    public float width;
    @Expose
    public int y;
    @Expose
    public int viewPaddingTop;

    /**
     * No-arg constructor, which Gson can use when it rebuilds an instance from JSON.
     */
    public TextToolStyle() {

    }

    public TextToolStyle(StickyToolSetting toolSetting) {
        this.fontFamily = toolSetting.fontFamily;
        this.fontSize = toolSetting.fontSize;
        this.bold = toolSetting.bold;
        this.italic = toolSetting.italic;
        this.underline = toolSetting.underline;
        // Sticky settings name their text color field color.
        this.textColor = toolSetting.color;
        this.borderColor = toolSetting.borderColor;
        this.bgColor = toolSetting.bgColor;
        this.text = toolSetting.text;
        this.maxHeight = toolSetting.maxHeight;
        this.y = toolSetting.y;
        this.viewPaddingTop = toolSetting.viewPaddingTop;
        this.width = toolSetting.width;
    }

    /**
     * The plain text tool setting has no border or background, so both color strings are left
     * empty, and its text color comes from fontColor.
     */
    public TextToolStyle(TextToolSetting toolSetting) {
        this.fontFamily = toolSetting.fontFamily;
        this.fontSize = toolSetting.fontSize;
        this.bold = toolSetting.bold;
        this.italic = toolSetting.italic;
        this.underline = toolSetting.underline;
        this.textColor = toolSetting.fontColor;
        this.borderColor = "";
        this.bgColor = "";
        this.text = toolSetting.text;
        this.maxHeight = toolSetting.maxHeight;
        this.y = toolSetting.y;
        this.viewPaddingTop = toolSetting.viewPaddingTop;
        this.width = toolSetting.width;
    }

    public TextToolStyle(TextboxToolSetting toolSetting) {
        this.fontFamily = toolSetting.fontFamily;
        this.fontSize = toolSetting.fontSize;
        this.bold = toolSetting.bold;
        this.italic = toolSetting.italic;
        this.underline = toolSetting.underline;
        // Textbox settings map one-to-one in the same way as sticky settings.
        this.textColor = toolSetting.color;
        this.borderColor = toolSetting.borderColor;
        this.bgColor = toolSetting.bgColor;
        this.text = toolSetting.text;
        this.maxHeight = toolSetting.maxHeight;
        this.y = toolSetting.y;
        this.viewPaddingTop = toolSetting.viewPaddingTop;
        this.width = toolSetting.width;
    }

    /**
     * Thin wrapper over the shared color parser; only the text color getter goes through it.
     */
    private int parseColor(String text) {
        return BaseTool.getColorInt(text);
    }

    /**
     * The color string is parsed each time this is called, and the result is not cached.
     */
    public int getBgColorInt() {
        return BaseTool.getColorInt(bgColor);
    }
    public int getBorderColorInt() {
        return BaseTool.getColorInt(borderColor);
    }
    public int getTextColorInt() {
        return parseColor(textColor);
    }
}
