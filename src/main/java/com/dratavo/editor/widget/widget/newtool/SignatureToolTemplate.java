/*
 * Signature template that adds a Gson-exposed list of accepted subtype names.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.tools.Template;

public class SignatureToolTemplate extends Template {
    @Expose
    public String[] acceptableSubTypes;
}
