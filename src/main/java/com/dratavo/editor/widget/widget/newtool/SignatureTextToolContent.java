/*
 * Text content for a signature, plus a Gson-exposed date stamp string.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

public class SignatureTextToolContent extends TextToolContent {
    @Expose
    public String dateStamp;
}
