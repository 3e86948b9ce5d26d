/*
 * Text field template settings serialized by Gson, covering formatting, font, limits, formula,
 * choice list and prompt. BaseTool.getTextPrompt reads the prompt here, along with the option's
 * panel data and default label.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormField;
import com.google.gson.annotations.Expose;

public class TextContent2 extends FormField {

    @Expose public String format;
    @Expose public String toolId;
    @Expose public String align;
    @Expose public String valign;
    @Expose public String placeholder;
    @Expose public boolean allowCustomText;
    @Expose public int maxLines;
    @Expose public int maxChars;
    /**
     * Keeps 1.21 unless the serialized data supplies its own value.
     */
    @Expose public float lineHeight = 1.21f;
    @Expose public String formula;
    @Expose public String formulaFormat;
    @Expose public String pattern;
    @Expose public String letterCase;
    @Expose public String min;
    @Expose public String max;
    @Expose public String fontFamily;
    @Expose public float fontSize;
    @Expose public String fontColor;
    @Expose public boolean bold;
    @Expose public boolean italic;
    @Expose public boolean underline;
    @Expose public Option[] list;
    @Expose public boolean allowed;
    @Expose public String prompt;
    @Expose public String viewMode;

    private ToolDescriptor option;

    @Expose public String arrangement;

    public enum FieldStyle {
        STRETCH("stretch"),
        WARNING("warning"),
        COMBO("combo"),
        CLASSIC("classic");

        public final String value;

        FieldStyle(String value) {
            this.value = value;
        }
    }

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing TextContent2.
     */
    public class Option {
        @Expose public String label;
    }

    enum LetterCaseMode {
        SENTENCE("sentence"),
        UPPER("upper"),
        LOWER("lower");

        public final String value;

        LetterCaseMode(String value) {
            this.value = value;
        }
    }

    public ToolDescriptor getOption() {
        return option;
    }

    public void setOption(ToolDescriptor option) {
        this.option = option;
    }
}
