/*
 * Placement data for a drawn signature with its curves, colour and date stamp; toString adds all
 * three to the parent's text.
 */
package com.dratavo.editor.widget.widget.newtool;

import app.model.Placement;
import com.dratavo.protocol.Curve;

import java.util.Arrays;

import com.google.gson.annotations.Expose;

public class SignatureContent extends Placement {
    @Expose
    public String color;
    @Expose
    public Curve[] curves;
    @Expose
    public String dateStamp;

    @Override
    public String toString() {
        return super.toString() + "curves=" + Arrays.toString(this.curves) + ", dateStamp='" + this.dateStamp + "', color='" + this.color + "'";
    }
}
