/*
 * Positioned element whose content is DatedImageContent; refresh swaps in a fresh empty content,
 * and sid and visible are Gson-exposed.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.PositionedElement;

import com.google.gson.annotations.Expose;

public class DatedImageItem extends PositionedElement<SubTypeRules, DatedImageContent> {
    @Expose
    public String sid;
    @Expose
    public boolean visible;

    @Override
    public void refresh() {
        this.content = new DatedImageContent();
    }
}
