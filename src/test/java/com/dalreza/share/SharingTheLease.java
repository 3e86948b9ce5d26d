package com.dalreza.share;

import org.junit.Before;

import standin.Store;

/**
 * Where the share and send-to-sign tests start: Ann signed in (SignedInAsAnn), her "Lease agreement.pdf" among her
 * documents and Carol King in her address book.
 */
public abstract class SharingTheLease extends SignedInAsAnn {
    protected Store.Document lease;

    @Before
    public void addTheLeaseAndCarol() {
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        server.store.share.addContact(ann.id, "Carol King", "carol@example.com", "");
    }
}
