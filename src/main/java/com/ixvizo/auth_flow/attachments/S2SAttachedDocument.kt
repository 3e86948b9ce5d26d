/*
 * Parcelable document with its files, whose id matches each file's parentId.
 */
package com.ixvizo.auth_flow.attachments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class S2SAttachedDocument(
    var id: Long,
    var name: String,
    var attachments: MutableList<S2SAttachedFile>,
) : Parcelable
