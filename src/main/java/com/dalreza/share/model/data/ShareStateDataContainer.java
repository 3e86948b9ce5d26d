/*
 * Holds the entities being shared (documents or folders), their recipients and optional
 * address-book recipients. The create overloads wrap a single document or folder, and a single
 * owner when one is given, into lists built with Arrays.asList. Only the two single-owner document
 * overloads check isMock and substitute an empty list. getOwner reads recipients at index 0 and
 * getLink reads the shareLink of entities at index 0, so both rely on how the lists were filled.
 */
package com.dalreza.share.model.data;

import com.dalreza.s2s.model.data.AddressBookRecipient;
import com.dalreza.share.model.data.entities.ShareDocument;
import com.dalreza.share.model.data.entities.ShareEntity;
import com.dalreza.share.model.data.entities.ShareFolder;
import com.dalreza.share.model.data.entities.ShareRecipient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data container, which is used in state to represent the data
 */

public class ShareStateDataContainer {

    /**
     * The wildcard type means nothing but null can be added through this field.
     */
    public List<? extends ShareEntity> entities;
    public List<ShareRecipient> recipients;
    public List<AddressBookRecipient> addressBookRecipients;

    /**
     * For a mock document the entity list is empty, so getLink would then throw
     * IndexOutOfBoundsException; the owner is the only recipient.
     */
    public static ShareStateDataContainer create(ShareDocument mDocument,
                                                 ShareRecipient owner,
                                                 List<AddressBookRecipient> addressBooksList) {
        List<ShareEntity> entities;
        if ( mDocument.isMock() ) {
            entities = new ArrayList<>();
        } else {
            // Arrays.asList gives a fixed-size list: set works, but add or remove throws
            // UnsupportedOperationException.
            entities = Arrays.asList(mDocument);
        }
        return new ShareStateDataContainer(entities, Arrays.asList(owner), addressBooksList);
    }

    /**
     * Same mock handling as above, but addressBookRecipients stays null.
     */
    public static ShareStateDataContainer create(ShareDocument mDocument, ShareRecipient owner) {
        List<ShareEntity> entities;
        if ( mDocument.isMock() ) {
            entities = new ArrayList<>();
        } else {
            entities = Arrays.asList(mDocument);
        }
        return new ShareStateDataContainer(entities, Arrays.asList(owner));
    }

    /**
     * No isMock check for folders; getLink on this container casts the folder to ShareDocument and
     * throws ClassCastException if it is not one.
     */
    public static ShareStateDataContainer create(ShareFolder mFolder,
                                                 ShareRecipient owner,
                                                 List<AddressBookRecipient> addressBooksList) {
        return new ShareStateDataContainer(Arrays.asList(mFolder), Arrays.asList(owner), addressBooksList);
    }

    /**
     * The owners list is stored as given, so getOwner returns whatever element 0 is.
     */
    public static ShareStateDataContainer create(ShareFolder mFolder,
                                                 List<ShareRecipient> owners,
                                                 List<AddressBookRecipient> addressBooksList) {
        return new ShareStateDataContainer(Arrays.asList(mFolder), owners, addressBooksList);
    }

    /**
     * Unlike the single-owner document overloads, a mock document is wrapped as-is rather than
     * dropped.
     */
    public static ShareStateDataContainer create(ShareDocument mDocument,
                                                 List<ShareRecipient> owners,
                                                 List<AddressBookRecipient> addressBookRecipients) {
        return new ShareStateDataContainer(Arrays.asList(mDocument), owners, addressBookRecipients);
    }

    /**
     * Leaves addressBookRecipients null.
     */
    public static ShareStateDataContainer create(ShareDocument mDocument,
                                                 List<ShareRecipient> owners) {
        return new ShareStateDataContainer(Arrays.asList(mDocument), owners);
    }

    /**
     * Stores references to the given lists without copying; later changes to them show through
     * here.
     */
    public ShareStateDataContainer(List<? extends ShareEntity> entities, List<ShareRecipient> recipients) {
        this.entities = entities;
        this.recipients = recipients;
    }

    public ShareStateDataContainer(List<? extends ShareEntity> entities, List<ShareRecipient> recipients, List<AddressBookRecipient> addressBookRecipients) {
        this.entities = entities;
        this.recipients = recipients;
        this.addressBookRecipients = addressBookRecipients;
    }

    /**
     * Only entities is set; recipients stays null, so getOwner would throw NullPointerException.
     */
    public ShareStateDataContainer(ShareDocument mDocument) {
        this.entities = Arrays.asList(mDocument);
    }

    /**
     * Precondition: entities is non-empty and element 0 is a ShareDocument; otherwise this throws
     * IndexOutOfBoundsException or ClassCastException.
     */
    public String getLink() {
        return ((ShareDocument) entities.get(0)).shareLink;
    }

    /**
     * Element 0 of recipients is treated as the owner; the single-owner create overloads put it
     * there as the only element.
     */
    public ShareRecipient getOwner() {
        return recipients.get(0);
    }


}
