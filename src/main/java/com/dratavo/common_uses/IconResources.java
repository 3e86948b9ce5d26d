package com.dratavo.common_uses;

/**
 * Resource id constants.
 */
public final class IconResources {
    /**
     * Fixed resource id; valid only while the generated resource table keeps this value.
     */
    public static final int iconRes = 2131165344;
}
