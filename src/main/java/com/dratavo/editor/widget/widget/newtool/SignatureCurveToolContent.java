/*
 * Signature content that Gson can serialize: curve strokes, a color string and date stamp text,
 * alongside the inherited Content fields.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import com.dratavo.protocol.Curve;
import com.dratavo.common_uses.tools.Content;

public class SignatureCurveToolContent extends Content {
    @Expose
    public Curve[] curves;
    @Expose
    public String color;
    @Expose
    public String dateStamp;
}
