/*
 * Extends the base template with a colour and a radio group name.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class CheckmarkToolTemplate extends Template {

    @Expose
    public String color;

    @Expose
    public String radioGroup;
}
