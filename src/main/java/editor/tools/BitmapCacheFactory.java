/*
 * Returns a new, empty BitmapCache each time it is invoked, which makes it the no-argument
 * initializer for a lazily created cache.
 */
package editor.tools;

import app.cache.BitmapCache;

final class BitmapCacheFactory extends kotlin.jvm.internal.Lambda<BitmapCache> implements kotlin.jvm.functions.Function0<BitmapCache> {
    public static final BitmapCacheFactory INSTANCE = new BitmapCacheFactory();

    BitmapCacheFactory() {
        super(0);
    }

    @Override
    public final BitmapCache invoke() {
        return new BitmapCache();
    }
}
