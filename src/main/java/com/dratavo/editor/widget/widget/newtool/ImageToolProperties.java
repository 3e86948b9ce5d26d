/*
 * Image tool properties that add visibility, size, sid and name to the generic Properties;
 * createNewContent swaps in an empty ImageToolContent.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.tools.Properties;

public class ImageToolProperties extends Properties<ImageToolTemplate, ImageToolContent> {

    @Expose
    public boolean visible;
    @Expose
    public float width;
    @Expose
    public float height;
    @Expose
    public String sid;
    @Expose
    public String name;

    public ImageToolProperties() {
        // Every instance starts with type set to image.
        this.type = "image";
    }

    @Override
    public void createNewContent() {
        content = new ImageToolContent();
    }
}
