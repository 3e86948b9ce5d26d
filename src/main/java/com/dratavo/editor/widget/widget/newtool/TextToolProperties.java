/*
 * Ties the generic Properties to the text template and content types, and supplies a fresh
 * TextToolContent on request.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.common_uses.tools.Properties;

public class TextToolProperties extends Properties<TextToolTemplate, TextToolContent> {

    @Override
    public void createNewContent() {
        content = new TextToolContent();
    }
}
