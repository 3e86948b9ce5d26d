/*
 * Image placement data plus a date stamp string, which toString appends to the parent's text.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

public class DatedImageContent extends ImageContent {
    @Expose
    public String dateStamp;

    @Override
    public String toString() {
        return super.toString() + "dateStamp='" + this.dateStamp + "'";
    }
}
