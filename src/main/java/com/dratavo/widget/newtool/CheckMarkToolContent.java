/*
 * Gson-marked content of a check mark: its checked state and colour.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class CheckMarkToolContent extends Content {
    @Expose
    public boolean checked;
    @Expose
    public String color;
}
