package com.dratavo.common_uses.utils;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * android.text.TextLine keeps recently used lines in a static cache, and those lines hold on to
 * the text (and so to views and activities). Clearing the cache lets a destroyed activity be
 * collected.
 */
public final class TextViewLeakUtil {

    private TextViewLeakUtil() {
    }

    public static void clearTextLineCache() {
        try {
            Field cacheField = Class.forName("android.text.TextLine").getDeclaredField("sCached");
            cacheField.setAccessible(true);
            Object cache = cacheField.get(null);
            if (cache instanceof Object[]) {
                Object[] cached = (Object[]) cache;
                synchronized (cached) {
                    Arrays.fill(cached, null);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the platform keeps no such cache
        }
    }
}
