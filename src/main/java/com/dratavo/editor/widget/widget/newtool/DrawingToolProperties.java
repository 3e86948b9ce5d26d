/*
 * Drawing form element whose refresh() swaps in a fresh, empty DrawingContent.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormElement;
import app.model.FormField;

public class DrawingToolProperties extends FormElement<FormField, DrawingContent> {

    @Override
    public void refresh() {
        content = new DrawingContent();
    }
}
