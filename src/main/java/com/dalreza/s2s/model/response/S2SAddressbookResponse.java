/*
 * Gson model of an address-book page: the recipients come from the rows array.
 */
package com.dalreza.s2s.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.List;

public class S2SAddressbookResponse {
    @Expose
    @SerializedName("rows")
    public List<AddressBookRecipient> recipients;

    /**
     * Page count from the countpages key; stays 0 when the key is absent.
     */
    @Expose
    public int countpages;
}
