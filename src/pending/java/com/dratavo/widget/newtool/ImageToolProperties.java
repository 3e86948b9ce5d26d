/*
 * Properties for image tools that default the type to image and create no content.
 */
package com.dratavo.widget.newtool;

public class ImageToolProperties extends Properties<ImageToolTemplate, ImageToolContent> {
    public ImageToolProperties() {
        type = ImageTool.TYPE;
    }

    @Override
    public void createNewContent() {
    }
}
