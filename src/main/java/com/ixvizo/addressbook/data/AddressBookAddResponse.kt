/*
 * Holds the result flag, message and id of an address book add reply; toString puts all three on
 * one line.
 */
package com.ixvizo.addressbook.data

import com.google.gson.annotations.Expose
import java.io.Serializable

data class AddressBookAddResponse(
        @Expose
        var result: Boolean,
        @Expose
        var message: String,
        @Expose
        var id: String
) : Serializable {

    override fun toString(): String {
        return "result: $result message: $message id: $id"
    }
}
