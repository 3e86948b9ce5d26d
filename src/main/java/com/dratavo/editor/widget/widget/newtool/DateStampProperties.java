/*
 * Positioned element typed on SubTypeRules and DateStampContent, with exposed text, font size and
 * font family; refresh replaces content with a new, empty DateStampContent.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.PositionedElement;
import com.google.gson.annotations.Expose;

public class DateStampProperties extends PositionedElement<SubTypeRules, DateStampContent> {

    @Expose
    public String text;
    @Expose
    public float fontSize;
    @Expose
    public String fontFamily;

    @Override
    public void refresh() {
        content = new DateStampContent();
    }
}
