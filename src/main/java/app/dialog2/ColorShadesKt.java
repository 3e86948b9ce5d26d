/*
 * Produces darker shades of a packed ARGB color by scaling down its red, green and blue channels.
 */
package app.dialog2;

import kotlin.ranges.RangesKt;

public final class ColorShadesKt {

    // Darkens each RGB channel by the given fraction, keeping alpha
    public static final int darkenColor(int color, double shadeValue) {
        int red = android.graphics.Color.red(color);
        int green = android.graphics.Color.green(color);
        int blue = android.graphics.Color.blue(color);

        red = darkenChannel(red, shadeValue);
        green = darkenChannel(green, shadeValue);
        blue = darkenChannel(blue, shadeValue);
        return android.graphics.Color.argb(android.graphics.Color.alpha(color), red, green, blue);
    }

    private static final int darkenChannel(int channel, double shadeValue) {
        // Subtracts the fraction, floors at zero, then truncates: channel 200 with 0.25 gives 150,
        // and any shadeValue above 1 gives 0.
        return (int)RangesKt.coerceAtLeast(channel - (channel * shadeValue), 0);
    }
}
