/*
 * Form element for an image with size, name, sid and visibility; the constructor sets its type to
 * image, and refresh installs a fresh empty ImageContent.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormElement;
import com.google.gson.annotations.Expose;

public class ImageItem extends FormElement<ImageElement, ImageContent> {
    @Expose
    public float height;
    @Expose
    public String name;
    @Expose
    public String sid;
    @Expose
    public boolean visible;
    @Expose
    public float width;

    public ImageItem() {
        this.type = "image";
    }

    @Override
    public void refresh() {
        this.content = new ImageContent();
    }
}
