/*
 * Pairs the checkmark template with its content; createNewContent replaces the content with an
 * empty instance.
 */
package com.dratavo.widget.newtool;

public class CheckmarkToolProperties extends Properties<CheckmarkToolTemplate, CheckMarkToolContent> {
    @Override
    public void createNewContent() {
        content = new CheckMarkToolContent();
    }
}
