package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;

/**
 * Content of a signature made from an image; dateStamp is empty or null when there is no stamp.
 */
public class SignatureImageToolContent extends ImageToolContent {
    @Expose
    public String dateStamp;

    @Override
    public String toString() {
        return super.toString() + ", dateStamp='" + dateStamp + '\'';
    }
}
