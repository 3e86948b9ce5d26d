/*
 * Maps the connection banner's lost and restored states to one text colour and one background
 * colour resource each. These are int ids that must be resolved through a Context.
 */
package com.dratavo.common_uses;

import com.dratavo.R;

/**
 * Colour resources of the connection status banner.
 */
public final class ColorResources {

    public static final int connection_lost_text = R.color.connection_lost_banner_text_color;
    public static final int connection_lost_background = R.color.connection_lost_banner_background;
    public static final int connection_restored_text = R.color.connection_success_banner_text_color;
    public static final int connection_restored_background = R.color.connection_success_banner_background;

    private ColorResources() {
    }
}
