/*
 * Bundles the documents and recipients gathered for one send, with an optional address-book list
 * added afterwards through a chained setter.
 */
package com.dalreza.s2s.model.container;

import com.dalreza.s2s.model.data.AddressBookRecipient;
import com.dalreza.s2s.model.data.S2SDocument;
import com.dalreza.s2s.model.data.S2SRecipient;

import java.util.ArrayList;
import java.util.List;

public class S2SDataContainer {
    public List<S2SDocument> s2SDocuments;
    public List<S2SRecipient> s2SRecipients;
    public List<AddressBookRecipient> addressbookRecipients;

    /**
     * Both lists are stored by reference, so later edits to the caller's lists show through here.
     */
    public S2SDataContainer(List<S2SDocument> s2SDocuments, List<S2SRecipient> s2SRecipients) {
        this.s2SDocuments = s2SDocuments;
        this.s2SRecipients = s2SRecipients;
    }

    /**
     * Copies the list so later changes to the caller's list don't leak in; a null argument throws
     * NullPointerException. Returns this for chaining after the constructor.
     */
    public S2SDataContainer setAddressbookRecipients(List<AddressBookRecipient> addressbookRecipients) {
        this.addressbookRecipients = new ArrayList<>(addressbookRecipients);
        return this;
    }
}
