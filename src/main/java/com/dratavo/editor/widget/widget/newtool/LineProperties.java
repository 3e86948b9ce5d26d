/*
 * Form element for lines with plain FormField data; refresh installs a new, empty LineContent.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormElement;
import app.model.FormField;

public class LineProperties extends FormElement<FormField, LineContent> {

    @Override
    public void refresh() {
        content = new LineContent();
    }
}
