/*
 * Contract for a date stamp that can be switched, removed, measured and re-dated.
 */
package app.text2;

import android.graphics.RectF;

public interface DateStamp {

    void switchDateStamp();

    void removeDateStamp(boolean animate);

    RectF getContentRect();

    void setDate(String date);
}
