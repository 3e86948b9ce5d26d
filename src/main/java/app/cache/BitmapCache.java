/*
 * Keeps bitmaps in memory under integer keys, in an LRU cache whose capacity and entry sizes are
 * both counted in kilobytes. The cache is built on the first get or put through
 * CacheFactory.FACTORY. The untyped Store methods cast their arguments and delegate to getBitmap
 * and putBitmap.
 */
package app.cache;

import android.graphics.Bitmap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public final class BitmapCache implements Store {

    /**
     * Holds the only reference to the cache, which is not built until getCache first calls
     * getValue.
     */
    private final Lazy cacheLazy = LazyKt.lazy(CacheFactory.FACTORY);

    private CacheFactory.BitmapLruCache getCache() {
        return (CacheFactory.BitmapLruCache) cacheLazy.getValue();
    }

    @Override
    public void put(Object o, Object o2) {
        // The key must be a Number and the item a Bitmap, or a ClassCastException is thrown; a
        // null key fails on intValue.
        putBitmap(((Number) o).intValue(), (Bitmap) o2);
    }

    @Override
    public Object get(Object o) {
        return getBitmap(((Number) o).intValue());
    }


    /**
     * Returns null when the key was never stored or its entry has been evicted.
     */
    public Bitmap getBitmap(int key) {
        return getCache().get(key);
    }

    public void putBitmap(int key, Bitmap item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        getCache().put(key, item);
    }

    static final class CacheFactory extends Lambda<CacheFactory.BitmapLruCache> implements kotlin.jvm.functions.Function0<CacheFactory.BitmapLruCache> {

        public static final CacheFactory FACTORY = new CacheFactory();

        CacheFactory() {
            super(0);
        }

        @Override
        public final BitmapLruCache invoke() {
            // an eighth of the available heap, in kilobytes
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // For example, a 256 MB heap limit gives 262144 KB for maxMemory, so the capacity is
            // 32768 KB.
            return new BitmapLruCache(maxMemory / 8);
        }

        public static final class BitmapLruCache extends androidx.collection.LruCache<Integer, Bitmap> {
            BitmapLruCache(int maxSize) {
                super(maxSize);
            }

            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                return entrySize(key.intValue(), value);
            }

            protected int entrySize(final int key, final Bitmap value) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                // Integer division, so a bitmap under 1 KB counts as 0; a 1000x1000 ARGB_8888
                // bitmap has 4,000,000 bytes and counts as 3906.
                return value.getByteCount() / 1024;
            }
        }
    }
}
