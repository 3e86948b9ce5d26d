/*
 * Turns a font family name plus bold and italic flags into an Android Typeface loaded from the
 * bundled asset fonts, with a static cache in front. getTypeface builds a FontKey from the three
 * arguments and calls createTypeface only on a miss, storing the result under that key.
 * createTypeface defaults an empty name to Arial, swaps in a mapped alias, then picks an asset
 * file by family and style. A load failure shows a toast and falls back to a default-style
 * typeface.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.Toast;

import app.resourceids2.StringResIds;
import app.ui2.FontAliasResolver;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FontLoader {
    /**
     * Shared by all callers and contexts for the life of the process, and keyed by FontKey value
     * equality, so equal arguments reach the same entry.
     */
    private static final Map<FontKey, Typeface> fontCache = new HashMap();

    public static Typeface getTypeface(Context context, String familyName, boolean bold, boolean italic) {
        FontKey key = new FontKey(familyName, bold, italic);
        Typeface font = fontCache.get(key);
        // A null result from createTypeface is stored too, but get returns null for it again, so a
        // family with no matching asset is re-resolved on every call.
        if (font == null) {
            Typeface created = createTypeface(context, familyName, bold, italic);
            fontCache.put(key, created);
            return created;
        }
        return font;
    }

    public static final Typeface createTypeface(Context context, String familyName, boolean bold, boolean italic) {
        // Null and empty names both load Arial, though the cache key keeps the name exactly as
        // passed.
        if (TextUtils.isEmpty(familyName)) {
            familyName = "Arial";
        }
        // The alias replaces the name before matching, so only the resolved name has to equal one
        // of the literal family names below.
        String alias = new FontAliasResolver().getAliases().get(familyName);
        if (alias != null) {
            familyName = alias;
        }
        Typeface font;
        try {
            // The family checks are separate ifs, but at most one can match because the names
            // differ; a name matching none returns null.
            if (familyName.equals("Arial")) {
                if (!bold && !italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Arial.ttf");
                } else if (bold && !italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Bold.ttf");
                } else if (!bold && italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Italic.ttf");
                } else if (!bold || !italic) {
                    font = null;
                } else {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Arial Bold Italic.ttf");
                }
            } else {
                font = null;
            }
            // Each style combination maps to its own file; for example bold and italic both true
            // load the Bold Italic file.
            if (familyName.equals("Times New Roman")) {
                if (!bold && !italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman.ttf");
                } else if (bold && !italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman Bold.ttf");
                } else if (!bold && italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman Italic.ttf");
                } else if (bold && italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Times New Roman Bold Italic.ttf");
                }
            }
            if (familyName.equals("Courier New")) {
                if (!bold && !italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New.ttf");
                } else if (bold && !italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New Bold.ttf");
                } else if (!bold && italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New Italic.ttf");
                } else if (bold && italic) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Courier New Bold Italic.ttf");
                }
            }
            // Tahoma and Comic Sans MS only ship regular and bold variants
            if (familyName.equals("Tahoma")) {
                if (bold) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Tahoma Bold.ttf");
                } else {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Tahoma.ttf");
                }
            }
            if (familyName.equals("Comic Sans MS")) {
                if (bold) {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Comic Sans MS Bold.ttf");
                } else {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/Comic Sans MS.ttf");
                }
            }
            // This family and Signature load a single file whatever the bold and italic flags are.
            if (familyName.equals("Jellyka CuttyCupcakes")) {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/Jellyka CuttyCupcakes.ttf");
            }
            if (familyName.equals("Signature")) {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/Signature Old.ttf");
            }
        } catch (RuntimeException e) {
            Toast.makeText(context, "Error while loading font", Toast.LENGTH_SHORT).show();
            font = Typeface.defaultFromStyle(StringResIds.defaultTypefaceStyle);
        }
        return font;
    }

    /**
     * Cache key for getTypeface. equals and hashCode cover all three fields, so keys with the same
     * name and flags find the same entry; a null name is allowed.
     */
    public static class FontKey {
        boolean bold;
        String familyName;
        boolean italic;

        public FontKey(String familyName, boolean bold, boolean italic) {
            this.familyName = familyName;
            this.bold = bold;
            this.italic = italic;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Requires the exact class rather than instanceof, so a subclass instance never equals
            // a FontKey.
            if (o == null || FontKey.class != o.getClass()) {
                return false;
            }
            FontKey fontKey = (FontKey) o;
            return this.bold == fontKey.bold && this.italic == fontKey.italic && Objects.equals(this.familyName, fontKey.familyName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.familyName, this.bold, this.italic);
        }
    }
}
