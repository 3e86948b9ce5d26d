package app.cache;

import android.graphics.Bitmap;

import gp.i_2;
import gp.j_2;
import rp.k_2;

/**
 * Raw Store; keys must be Numbers, since put and get cast them and use the int value.
 */
public final class BitmapCache implements Store {

    /**
     * The LRU cache is built lazily on first access through the factory.
     */
    private final i_2 cacheLazy = j_2.a(CacheFactory.FACTORY);

    private CacheFactory.BitmapLruCache getCache() {
        return (CacheFactory.BitmapLruCache) cacheLazy.getValue();
    }

    @Override
    public void put(Object o, Object o2) {
        putBitmap(((Number) o).intValue(), (Bitmap) o2);
    }

    @Override
    public Object get(Object o) {
        return getBitmap(((Number) o).intValue());
    }


    public Bitmap getBitmap(int key) {
        return (Bitmap) getCache().c(key);
    }

    /**
     * A null item is rejected before anything is stored.
     */
    public void putBitmap(int key, Bitmap item) {
        rp.j_2.f(item, "item");
        getCache().d(key, item);
    }

    static final class CacheFactory extends k_2<CacheFactory.BitmapLruCache> implements qp.a_2<CacheFactory.BitmapLruCache> {

        public static final CacheFactory FACTORY = new CacheFactory();

        CacheFactory() {
            super(0);
        }

        @Override
        public final BitmapLruCache invoke() {
            // an eighth of the available heap, in kilobytes
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Example: a 256 MB heap gives 262144 KB, so the cache holds up to 32768 KB of
            // bitmaps.
            return new BitmapLruCache(maxMemory / 8);
        }

        public static final class BitmapLruCache extends s.a_2 {
            BitmapLruCache(int maxSize) {
                super(maxSize);
            }

            @Override
            public int g(Object o, Object o2) {
                return entrySize(((Number) o).intValue(), (Bitmap) o2);
            }

            /**
             * Size is counted in kilobytes to match the cache limit; a bitmap under 1024 bytes
             * counts as zero.
             */
            protected int entrySize(final int i, final Bitmap value) {
                rp.j_2.f(value, "value");
                return value.getByteCount() / 1024;
            }
        }
    }
}
