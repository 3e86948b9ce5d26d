/*
 * Bundles the recipients found by an address book search with two size counts, which default to
 * empty and zero.
 */
package com.ixvizo.addressbook

import com.dalreza.s2s.model.data.AddressBookRecipient
import java.io.Serializable

data class AddressBookSearchResult(
        var resultList: List<AddressBookRecipient> = emptyList(),
        var originalListSize: Int = 0,
        var secondSourceListSize: Int = 0
) : Serializable
