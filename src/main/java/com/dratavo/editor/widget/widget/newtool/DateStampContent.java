/*
 * Text content extended with an exposed dateStamp string, which toString appends after the
 * inherited text fields.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

public class DateStampContent extends TextContent {
    @Expose
    public String dateStamp;

    @Override
    public String toString() {
        return super.toString() +
                "dateStamp='" + dateStamp + '\'';
    }
}
