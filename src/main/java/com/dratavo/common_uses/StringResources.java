/*
 * Holds two string resource ids as fixed integer constants.
 */
package com.dratavo.common_uses;

/**
 * Resource id constants.
 */
public final class StringResources {
    public static final int stringRes1 = 2131951881;
    public static final int stringRes2 = 2131952320;
}
