/*
 * Loads bundled font files from the assets folder and keeps each resulting Typeface per font name
 * and style. get builds a cache key and, on a miss, calls getTypeFaceByName. That method
 * normalizes the name and picks the asset path for the requested bold and italic flags. If loading
 * throws, it falls back to the default typeface.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratavo.common_uses.utils.FontsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches typefaces by name and by the bold and italic flags, so each style is cached separately.
 * The plain HashMap is not synchronized.
 */
public class FontHelper {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public static Typeface get(Context context, String fontName, boolean isBold, boolean isItalic) {
        // Example key: Arial with bold only gives "Arial|true|false"; a null name gives
        // "null|false|false" here even though the loader treats it as Arial.
        String cacheKey = fontName + "|" + isBold + "|" + isItalic;
        Typeface typeface = TYPEFACES.get(cacheKey);
        // HashMap.get returns null for a stored null as well as for a miss, so names that load
        // nothing are looked up again on every call.
        if (typeface == null) {
            typeface = getTypeFaceByName(context, fontName, isBold, isItalic);
            TYPEFACES.put(cacheKey, typeface);
        }
        return typeface;
    }

    public static final Typeface getTypeFaceByName(Context context, String fontName, boolean isStrong, boolean isSlanted) {

        // TextUtils.isEmpty is true for null as well as for an empty name.
        if (TextUtils.isEmpty(fontName)) {
            fontName = "Arial";
        }
        // If FontsUtils finds a key whose value is this name, that key replaces the name before
        // the comparisons below.
        String fontsKey = new FontsUtils().getFontsKeyByValue(fontName);
        if (fontsKey != null) {
            fontName = fontsKey;
        }
        final String Arial = "Arial";
        Typeface tf = null;
        try {
            // Each check is a separate if, but the names are distinct, so at most one block
            // assigns tf; Arial, Times New Roman and Courier New each have four files, one per
            // combination of the two flags.
            if (fontName.equals(Arial)) {
                if (!isStrong && !isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Arial.ttf");
                } else if (isStrong && !isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Bold.ttf");
                } else if (!isStrong && isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Italic.ttf");
                } else if (isStrong && isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Bold Italic.ttf");
                }
            }
            if (fontName.equals("Times New Roman")) {
                if (!isStrong && !isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman.ttf");
                } else if (isStrong && !isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman Bold.ttf");
                } else if (!isStrong && isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman Italic.ttf");
                } else if (isStrong && isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman Bold Italic.ttf");
                }
            }
            if (fontName.equals("Courier New")) {
                if (!isStrong && !isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New.ttf");
                } else if (isStrong && !isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New Bold.ttf");
                } else if (!isStrong && isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New Italic.ttf");
                } else if (isStrong && isSlanted) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New Bold Italic.ttf");
                }
            }
            // Tahoma and Comic Sans MS switch only on bold; the italic flag is ignored.
            if (fontName.equals("Tahoma")) {
                if (!isStrong) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Tahoma.ttf");
                } else {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Tahoma Bold.ttf");
                }
            }
            if (fontName.equals("Comic Sans MS")) {
                if (!isStrong) {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Comic Sans MS.ttf");
                } else {
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/Comic Sans MS Bold.ttf");
                }
            }
            // These two single-file fonts ignore both flags.
            if (fontName.equals("Jellyka CuttyCupcakes")) {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Jellyka CuttyCupcakes.ttf");
            }
            if (fontName.equals("Signature")) {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/Signature Old.ttf");
            }
        } catch (RuntimeException e) {
            android.widget.Toast.makeText(context, "Error while loading font", android.widget.Toast.LENGTH_SHORT).show();
            tf = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        // Still null when the name matches none of the branches above.
        return tf;
    }
}
