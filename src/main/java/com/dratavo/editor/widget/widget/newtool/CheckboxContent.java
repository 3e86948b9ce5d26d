/*
 * Gson-exposed checkbox state added to the inherited placement: a color string and a checked flag,
 * both appended by toString.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Placement;
import com.google.gson.annotations.Expose;

public class CheckboxContent extends Placement {
    @Expose
    public String color;
    @Expose
    public boolean checked;

    @Override
    public String toString() {
        return super.toString() + "color='" + color + '\'' +
                ", checked=" + checked;
    }
}
