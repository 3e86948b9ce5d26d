/*
 * Operations to toggle, set, read and remove a date stamp, and to report its content rectangle.
 */
package com.dratavo.editor.widget.widget.tool;

import android.graphics.RectF;

public interface DateStampInterface {
  boolean isDate();

  void switchDateStamp();

  void setDate(String date);

  String getDate();

  void removeDateStamp(boolean isForce);

  RectF getContentRect();
}
