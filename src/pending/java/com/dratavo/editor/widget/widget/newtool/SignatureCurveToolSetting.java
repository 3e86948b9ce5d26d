package com.dratavo.editor.widget.widget.newtool;

import app.annotation.Persisted;
import app.model.Snapshotable;

/**
 * Signature-curve defaults, persisted under SETTINGS_ID.
 */
public class SignatureCurveToolSetting extends Snapshotable{

  public static final String SETTINGS_ID = "tools.curve.signature";
  @Persisted
  public String color;
  @Persisted
  public boolean smoothing;
  @Persisted
  public LineWidthSetting lineWidth;

  public class LineWidthSetting {
    @Persisted
    public int phone;

  }

}
