/*
 * Form field data holding two Gson-exposed lists of subtype names, one restricted and one
 * acceptable.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormField;
import com.google.gson.annotations.Expose;

public class SubTypeRules extends FormField {

    @Expose
    public String[] restrictSubTypes;
    @Expose
    public String[] acceptableSubTypes;

}
