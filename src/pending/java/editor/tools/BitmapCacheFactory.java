package editor.tools;

import app.cache.BitmapCache;

/**
 * A no-argument factory for a lazy holder; the 0 passed to super is the arity.
 */
final class BitmapCacheFactory extends rp.k_2<BitmapCache> implements qp.a_2<BitmapCache> {
    public static final BitmapCacheFactory INSTANCE = new BitmapCacheFactory();

    BitmapCacheFactory() {
        super(0);
    }

    @Override
    public final BitmapCache invoke() {
        return new BitmapCache();
    }
}
