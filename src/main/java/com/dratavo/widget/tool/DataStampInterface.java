/*
 * Contract for objects that refresh, read and remove a date stamp.
 */
package com.dratavo.widget.tool;

import android.content.Context;

public interface DataStampInterface {
    void updateDateStamp(Context context);
    String getDate();
    void removeDateStamp();
}
