package com.dratavo.common_uses;

/**
 * Boolean resource id constants.
 */
public final class BoolResources {
    /**
     * Fixed resource id; valid only while the generated resource table keeps this value.
     */
    public static final int tabletFlagRes = 2131034122;
}
