/*
 * Pairs CheckmarkToolTemplate with CheckMarkToolContent; createNewContent sets content to a new
 * instance whose checked flag starts false.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.dratavo.common_uses.tools.Properties;

public class CheckmarkToolProperties extends Properties<CheckmarkToolTemplate, CheckMarkToolContent> {
    @Override
    public void createNewContent() {
        content = new CheckMarkToolContent();
    }
}
