/*
 * Holds the result flag and message of an address book delete reply, plus the ids listed in
 * bad_ids.
 */
package com.ixvizo.addressbook.data

import com.google.gson.annotations.Expose
import java.io.Serializable

data class AddressBookDeleteResponse(
    @Expose
    val result: Boolean,
    @Expose
    val message: String,
    @Expose
    val bad_ids: List<String>
) : Serializable
