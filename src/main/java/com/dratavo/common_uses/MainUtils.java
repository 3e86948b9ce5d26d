package com.dratavo.common_uses;

import android.content.Context;

/**
 * Checks about other apps on the device.
 */
public final class MainUtils {

    private MainUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppUtils.isPackageInstalled(context, packageName);
    }
}
