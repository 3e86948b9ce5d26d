/*
 * Checkmark content that adds a color string and a checked flag to Content, both marked @Expose.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.tools.Content;

public class CheckMarkToolContent extends Content {
    @Expose public String color;
    @Expose public boolean checked;

    public CheckMarkToolContent(boolean checked) {
        this.checked = checked;
    }

    /**
     * Leaves checked false and color null.
     */
    public CheckMarkToolContent() {
        super();
    }

    @Override
    public String toString() {
        return super.toString() + "color='" + color + '\'' + ", checked=" + checked;
    }
}
