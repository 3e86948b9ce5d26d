package com.dratavo.widget.newtool;

public class TextToolProperties extends Properties<TextToolTemplate, TextToolContent> {

    @Override
    public void createNewContent() {
        // A new content object replaces any existing one, discarding its values.
        content = new TextToolContent();
    }
}
