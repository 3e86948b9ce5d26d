/*
 * Gson-exposed image content that adds an image URL and a numeric image id to the shared Content
 * fields.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class ImageToolContent extends Content {
    @Expose
    public String url;
    @Expose
    public long imageId;
}
