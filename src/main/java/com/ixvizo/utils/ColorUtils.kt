/*
 * Scales each RGB channel by a fraction and leaves alpha as it is, clamping lightened channels at
 * 255 and darkened ones at 0.
 */
package com.ixvizo.utils

import android.graphics.Color
import androidx.annotation.ColorInt

fun lighten(@ColorInt color: Int, fraction: Double) = Color.argb(
    Color.alpha(color),
    lightenColor(Color.red(color), fraction),
    lightenColor(Color.green(color), fraction),
    lightenColor(Color.blue(color), fraction)
)

fun darken(@ColorInt color: Int, fraction: Double) = Color.argb(
    Color.alpha(color),
    darkenColor(Color.red(color), fraction),
    darkenColor(Color.green(color), fraction),
    darkenColor(Color.blue(color), fraction)
)

private fun darkenColor(color: Int, fraction: Double): Int {
    // 200 with fraction 0.25 gives 150; any fraction above 1 clamps to 0.
    return (color - color * fraction).coerceAtLeast(0.0).toInt()
}

private fun lightenColor(color: Int, fraction: Double): Int {
    // 200 with 0.5 gives 300, capped at 255; a channel at 0 stays 0.
    return (color + color * fraction).coerceAtMost(255.0).toInt()
}
