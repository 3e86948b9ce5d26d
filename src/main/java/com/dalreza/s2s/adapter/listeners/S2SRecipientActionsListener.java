/*
 * Callbacks for recipient actions: opening the address book, then adding, updating by local id, or
 * deleting a recipient, plus a nested single-method edit callback.
 */
package com.dalreza.s2s.adapter.listeners;

import com.dalreza.s2s.model.data.S2SRecipient;

public interface S2SRecipientActionsListener {

    void addressbookClick();

    void addRecipient(S2SRecipient recipient);

    void updateRecipient(S2SRecipient recipient, long localId);

    void deleteRecipient(S2SRecipient recipient);

    interface S2SRecipientEditListener {
        void edit(S2SRecipient recipient);
    }
}
