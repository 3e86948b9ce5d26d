/*
 * Static color helpers that read theme attributes, resolve view colors and blend colors. Lookups
 * go through b_2, and blending composites an overlay over a base with androidx ColorUtils.
 */
package colors;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import q7.b_2;

public class ColorUtils {
    public static int getThemeAttrValue(Context c, int attr, int defaultColor) {
        TypedValue typedValue = b_2.a(c, attr);
        // Returns the resolved value's data field, or defaultColor when b_2.a returns no
        // TypedValue.
        return typedValue != null ? typedValue.data : defaultColor;
    }

    public static boolean isDarkColor(int color) {
        // Color 0 counts as not dark; luminance below 0.5 returns true.
        return color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5D;
    }

    public static int getViewAttrValue(View v, int attr, int defaultColor) {
        return getThemeAttrValue(v.getContext(), attr, defaultColor);
    }

    public static int blendViewColors(View v, int baseAttr, int overlayAttr, float alpha) {
        int base = resolveViewColor(v, baseAttr);
        int overlay = resolveViewColor(v, overlayAttr);
        return blendWithAlpha(base, overlay, alpha);
    }

    public static int resolveViewColor(View v, int intColor) {
        return b_2.d(v, intColor);
    }

    public static int resolveColorResource(Context context, int attrId, String errorMessage) {
        return b_2.c(context, attrId, errorMessage);
    }

    public static int blendColors(int backgroundColor, int overlayColor) {
        return androidx.core.graphics.ColorUtils.compositeColors(overlayColor, backgroundColor);
    }

    public static int blendWithAlpha(int backgroundColor, int overlayColor, float alpha) {
        // Scales the overlay's own alpha rather than replacing it: alpha 200 at 0.5 gives 100, and
        // 255 at 0.25 gives 63.75, rounded to 64. Keep alpha within 0..1 so the result stays in
        // the 0..255 range that setAlphaComponent accepts.
        float baseAlpha = alpha * Color.alpha(overlayColor);
        int a = Math.round(baseAlpha);
        int c = androidx.core.graphics.ColorUtils.setAlphaComponent(overlayColor, a);
        return blendColors(backgroundColor, c);
    }
}
