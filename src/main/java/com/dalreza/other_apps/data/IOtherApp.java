/*
 * Common contract for listed apps: a package name, a display name resolved through a Context, and
 * an install check by package name.
 */
package com.dalreza.other_apps.data;

import android.content.Context;

import com.dratavo.common_uses.MainUtils;

public interface IOtherApp {
    String getPackageName();

    String getName(Context context);

    default boolean isAppInstalled(Context context) {
        return MainUtils.isAppInstalled(context, getPackageName());
    }
}
