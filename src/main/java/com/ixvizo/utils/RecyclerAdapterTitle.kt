/*
 * Parcelable pair of a drawable resource id and a text given as resource id or literal string;
 * only the ids decide equality.
 */
package com.ixvizo.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecyclerAdapterTitle(
    val drawable: Int,
    val text: Int = -1,
    val textStr: String = ""
) : Parcelable {

    // Equality and hash ignore textStr
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecyclerAdapterTitle

        if (drawable != other.drawable) return false
        return text == other.text
    }

    override fun hashCode(): Int {
        // Example: drawable 3 and text -1 give 3 * 31 - 1 = 92.
        return drawable * 31 + text
    }
}
