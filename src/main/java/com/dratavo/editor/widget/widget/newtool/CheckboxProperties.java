/*
 * Form element typed on RadioContent and CheckboxContent; refresh throws away any current content
 * and puts a new, empty CheckboxContent in its place.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormElement;
import com.google.gson.annotations.Expose;

public class CheckboxProperties extends FormElement<RadioContent, CheckboxContent> {
    @Expose
    public String id;

    @Override
    public void refresh() {
        content = new CheckboxContent();
    }

}
