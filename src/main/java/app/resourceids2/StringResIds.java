/*
 * Holds a fixed string resource id and the normal typeface style.
 */
package app.resourceids2;

import android.graphics.Typeface;

public final class StringResIds {

  public static final int stringId = 0x7f13026e;
  public static final int defaultTypefaceStyle = Typeface.NORMAL;
}
