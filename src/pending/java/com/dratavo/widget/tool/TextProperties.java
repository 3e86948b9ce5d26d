/*
 * Holds a copy of text styling that can be loaded from three kinds of tool setting or from another
 * instance, and written back into a setting through changeOuterSetting. Colours are kept as
 * strings and converted to ints through Tool.getColorInt only when requested.
 */
package com.dratavo.widget.tool;

import com.dratavo.widget.newtool.StickyToolSetting;
import com.dratavo.widget.newtool.TextToolSetting;
import com.dratavo.widget.newtool.TextboxToolSetting;
import com.dratavo.widget.newtool.Tool;

public class TextProperties {
    /**
     * The string fields default to empty rather than null for the no-argument constructor.
     */
    public String fontFamily = "";
    public float fontSize;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public String textColor = "";
    public String borderColor = "";
    public String bgColor = "";

    public TextProperties(){}
    public TextProperties(StickyToolSetting sts){
        fontFamily = sts.fontFamily;
        fontSize = sts.fontSize;
        bold = sts.bold;
        italic = sts.italic;
        underline = sts.underline;

        textColor = sts.color;
        borderColor = sts.borderColor;
        bgColor = sts.bgColor;
    }

    /**
     * This setting supplies fontColor only, so border and background colours are set empty.
     */
    public TextProperties(TextToolSetting sts){
        fontFamily = sts.fontFamily;
        fontSize = sts.fontSize;
        bold = sts.bold;
        italic = sts.italic;
        underline = sts.underline;

        textColor = sts.fontColor;
        borderColor = "";
        bgColor = "";
    }

    public TextProperties(TextboxToolSetting sts){
        fontFamily = sts.fontFamily;
        fontSize = sts.fontSize;
        bold = sts.bold;
        italic = sts.italic;
        underline = sts.underline;

        textColor = sts.color;
        borderColor = sts.borderColor;
        bgColor = sts.bgColor;
    }

    /**
     * Copies every field, so later reassignments on either instance don't affect the other.
     */
    public TextProperties(TextProperties tp){
        fontFamily = tp.fontFamily;
        fontSize = tp.fontSize;
        bold = tp.bold;
        italic = tp.italic;
        underline = tp.underline;

        textColor = tp.textColor;
        borderColor = tp.borderColor;
        bgColor = tp.bgColor;
    }

    /**
     * Only the fields the matching constructor reads are written; borderColor and bgColor are left
     * untouched.
     */
    public void changeOuterSetting(TextToolSetting sts){
        sts.fontFamily = this.fontFamily;
        sts.fontSize = this.fontSize;
        sts.bold = this.bold;
        sts.italic = this.italic;
        sts.underline = this.underline;

        sts.fontColor = this.textColor;
    }

    public void changeOuterSetting(TextboxToolSetting sts){
        sts.fontFamily = this.fontFamily;
        sts.fontSize = this.fontSize;
        sts.bold = this.bold;
        sts.italic = this.italic;
        sts.underline = this.underline;

        sts.color = this.textColor;
        sts.borderColor = this.borderColor;
        sts.bgColor = this.bgColor;
    }

    public void changeOuterSetting(StickyToolSetting sts){
        sts.fontFamily = this.fontFamily;
        sts.fontSize = this.fontSize;
        sts.bold = this.bold;
        sts.italic = this.italic;
        sts.underline = this.underline;

        sts.color = this.textColor;
        sts.borderColor = this.borderColor;
        sts.bgColor = this.bgColor;
    }

    /**
     * Equivalent to calling the copy constructor.
     */
    public static TextProperties newInstance(TextProperties tp){
        return new TextProperties(tp);
    }

    /**
     * All three colour getters pass the stored string unchanged to Tool.getColorInt; this one
     * routes through the private helper.
     */
    public int getIntTextColor(){
        return getColor(textColor);
    }

    private int getColor(String hexString){
        return Tool.getColorInt(hexString);
    }

    public int getIntBackgroundColor(){
        return Tool.getColorInt(bgColor);
    }
    public int getIntBorderColor(){
        return Tool.getColorInt(borderColor);
    }
}
