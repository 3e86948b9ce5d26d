package com.dratavo.editor.pdf_core.cache

import android.graphics.Bitmap
import androidx.collection.LruCache

class PdfMemoryCacheImpl : PdfMemoryCache<Bitmap, Int> {

    private val cache: LruCache<Int, Bitmap> by lazy {
        // Heap limit in kilobytes, so the budget and sizeOf share one unit; for example, a 256 MB
        // heap gives a 32768 KB cache.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // Use 1/8th of the available memory for this memory cache.
        val cacheSize = maxMemory / 8
        object : LruCache<Int, Bitmap>(cacheSize) {
            override fun sizeOf(key: Int, value: Bitmap): Int {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return value.byteCount / 1024
            }
        }
    }

    override fun getItem(key: Int) = cache.get(key)

    override fun storeItem(key: Int, item: Bitmap) {
        cache.put(key, item)
    }
}
