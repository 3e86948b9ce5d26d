/*
 * Gson model that reads address-book recipients from the JSON key data, plus an int countpages.
 */
package api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.List;

public class RecipientsResponse {
    @Expose
    @SerializedName("data")
    public List<AddressBookRecipient> recipients;

    @Expose
    public int countpages;
}
