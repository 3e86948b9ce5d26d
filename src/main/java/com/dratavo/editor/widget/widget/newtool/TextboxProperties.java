/*
 * Form element typed on TextContent2 and TextContent; refresh installs a new, empty TextContent.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.FormElement;

public class TextboxProperties extends FormElement<TextContent2, TextContent> {

    @Override
    public void refresh() {
        content = new TextContent();
    }

}
