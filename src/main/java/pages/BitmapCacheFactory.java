/*
 * A Kotlin zero-argument function object that builds a fresh BitmapCache on every invoke.
 * SelectedPagesDocument hands the shared INSTANCE to a lazy delegate, so each document gets its
 * own cache.
 */
package pages;

import app.cache.BitmapCache;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class BitmapCacheFactory extends Lambda<BitmapCache> implements Function0<BitmapCache> {
    public static final pages.BitmapCacheFactory INSTANCE = new BitmapCacheFactory();

    BitmapCacheFactory() {
        // The argument is the function's arity, zero for Function0.
        super(0);
    }


    @Override
    public final BitmapCache invoke() {
        return new BitmapCache();
    }
}
