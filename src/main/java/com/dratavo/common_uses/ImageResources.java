/*
 * Holds image resource ids: three as fixed integers and two taken from the drawables in the app's
 * generated R class.
 */
package com.dratavo.common_uses;

/**
 * Resource id constants.
 */
public final class ImageResources {
    public static final int imageRes1 = 2131231205;
    public static final int imageRes2 = 2131232202;
    public static final int imageRes3 = 2131232203;

    public static final int notificationIcon = com.dratavo.R.drawable.status_icon_black;
    public static final int notificationIconLegacy = com.dratavo.R.drawable.status_icon_white;
}
