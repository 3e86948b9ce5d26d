/*
 * Pairs drawing content with the generic template; createNewContent supplies an empty
 * DrawingToolContent.
 */
package com.dratavo.widget.newtool;

public class DrawingToolProperties extends Properties<Template, DrawingToolContent> {
    @Override
    public void createNewContent() {
        content = new DrawingToolContent();
    }
}
