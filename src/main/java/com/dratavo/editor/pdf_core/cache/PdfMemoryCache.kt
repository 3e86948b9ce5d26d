/*
 * Contract for a keyed in-memory cache: look up by key, or store.
 */
package com.dratavo.editor.pdf_core.cache

interface PdfMemoryCache<T, R> {

    fun getItem(key: R): T?

    fun storeItem(key: R, item: T)
}
