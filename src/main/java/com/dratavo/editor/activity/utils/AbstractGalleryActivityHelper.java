/*
 * Builds an Intent for the given activity class via Utils.getIntentLandOrPort and attaches a
 * ToolsDataContainer under TAG_DATA. getData reads it back with the same key and returns null when
 * the extra is absent.
 */
package com.dratavo.editor.activity.utils;

import android.content.Context;
import android.content.Intent;

import com.dratavo.common_uses.Utils;

public class AbstractGalleryActivityHelper {

    private static final String TAG_DATA = "DATA";

    public static Intent getIntent(Context context, Class className, ToolsDataContainer data) {
        Intent intent = Utils.getIntentLandOrPort(context, className);
        intent.putExtra(TAG_DATA, data);
        return intent;
    }

    public static ToolsDataContainer getData(Intent intent) {
        return intent.getParcelableExtra(TAG_DATA);
    }
}
