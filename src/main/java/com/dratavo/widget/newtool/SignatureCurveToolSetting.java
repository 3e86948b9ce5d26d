/*
 * Holds Gson-exposed default stroke settings: a smoothing flag, a color string and a per-phone
 * line width.
 */
package com.dratavo.widget.newtool;

import com.google.gson.annotations.Expose;

public class SignatureCurveToolSetting {
    @Expose
    public boolean smoothing;
    @Expose
    public String color;

    public class LineWidth {
        @Expose
        public int phone;
    }

    @Expose
    public LineWidth lineWidth;
}
