/*
 * Holds the status screen's fields, each mutable and defaulting to zero, false or empty. It is
 * Serializable so the whole state can be written out at once.
 */
package com.ixvizo.s2s.status

import java.io.Serializable

/**
 * attachments uses the same name and icon-resource pairs that the attachments adapter binds.
 */
data class S2SStatusViewModelState(
    var status: Int = 0,
    var documentName: String = "",
    var signerName: String = "",
    var signerEmail: String = "",
    var userAuthenticated: Boolean = false,
    var authType: Int = 0,
    var authPhotoUrl: String = "",
    var authName: String = "",
    var authEmail: String = "",
    var authPhone: String = "",
    var declineReason: String = "",
    var attachments: List<Pair<String, Int>> = emptyList()
) : Serializable
