/*
 * Copies a SparseArray's values into a read-only list in ascending key order, leaving out the
 * keys.
 */
package com.ixvizo.menu.utils

import android.util.SparseArray

internal fun <T> SparseArray<T>.values(): List<T> {
    val items = mutableListOf<T>()
    for (i in 0 until size()) {
        val key = keyAt(i)
        items.add(valueAt(i))
    }
    return items.toList()
}
