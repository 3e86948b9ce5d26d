/*
 * Describes the template a text element is filled from: default styling, size, alignment, limits,
 * formula, format, letter case and dropdown choices, read through Gson's @Expose fields.
 * TextTool.createDefaultContent copies its styling, geometry, limit and initial text into the
 * content. TextTool.getView reads align, valign, maxLines, width and height to lay out fillable
 * elements.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.tools.Template;

public class TextToolTemplate extends Template {
    @Expose
    public float fontSize;

    @Expose
    public boolean italic;

    @Expose
    public boolean underline;

    @Expose
    public String fontFamily;

    @Expose
    public String fontColor;

    @Expose
    public boolean bold;

    @Expose
    public int maxChars;

    @Expose
    public String formula;

    @Expose
    public String format;

    @Expose
    public String letterCase;

    @Expose
    public String arrangement;

    @Expose
    public DropDownList[] list;

    @Expose
    public boolean allowed;

    @Expose
    public boolean allowCustomText;

    @Expose
    public String align;

    @Expose
    public String valign;

    @Expose
    public int maxLines;

    @Expose
    public String pattern;

    @Expose
    public String formulaFormat;

    @Expose
    public String toolId;

    @Expose
    public String prompt;

    private AdditionalPromptProperties additionalPromptProperties;

    enum LetterCase {

        SENTENCE("sentence"),
        UPPER("upper"),
        LOWER("lower");

        public String value;
        LetterCase(String value) {
            this.value = value;
        }
    }

    /**
     * TextTool.getDropDownItems reads only label from each entry.
     */
    public class DropDownList {

        @Expose
        public String label;

    }

    public AdditionalPromptProperties getAdditionalPromptProperties() {
        return additionalPromptProperties;
    }

    public void setAdditionalPromptProperties(AdditionalPromptProperties additionalPromptProperties) {
        this.additionalPromptProperties = additionalPromptProperties;
    }

    /**
     * Null and "" both count as empty under TextUtils.isEmpty, so only a formula with characters
     * marks this subtype.
     */
    public boolean onFormulaSubtype() {
        return !TextUtils.isEmpty(formula);
    }

    /**
     * Locking follows the formula subtype alone, so a template without a formula is never locked.
     */
    public boolean isLocked(){
        return onFormulaSubtype();
    }
}
