/*
 * Placement data for an image with its id and url; toString appends the url to the parent's text.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Placement;
import com.google.gson.annotations.Expose;

public class ImageContent extends Placement {
    @Expose
    public long imageId;
    @Expose
    public String url;

    @Override
    public String toString() {
        return super.toString() + ", url='" + this.url + "'";
    }
}
