/*
 * Template fields for a checkmark: a radio value, a color and a radio group name, all marked
 * @Expose.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.tools.Template;

public class CheckmarkToolTemplate extends Template {
    @Expose public String radioValue;
    @Expose public String color;
    @Expose public String radioGroup;
}
