/*
 * Arrow properties whose createNewContent installs an empty ArrowToolContent.
 */
package com.dratavo.widget.newtool;

public class ArrowToolProperties extends Properties<Template, ArrowToolContent> {

    @Override
    public void createNewContent() {
        content = new ArrowToolContent();
    }
}
