/*
 * Gson-exposed defaults for the signature curve tool (color, smoothing and phone line width),
 * saved under SETTINGS_ID.
 */
package com.dratavo.editor.widget.widget.newtool;

import com.google.gson.annotations.Expose;
import app.model.Snapshotable;

public class SignatureCurveToolSetting extends Snapshotable{

  public static final String SETTINGS_ID = "tools.curve.signature";
  @Expose
  public String color;
  @Expose
  public boolean smoothing;
  @Expose
  public LineWidthSetting lineWidth;

  public class LineWidthSetting {
    @Expose
    public int phone;

  }

}
