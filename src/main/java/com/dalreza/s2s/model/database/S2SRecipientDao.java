/*
 * Declares recipient storage operations: single and batch insert, delete, lookups by document id,
 * by document and tagger id, or by long id, listing all recipients, and whole-object or
 * field-by-field update.
 */
package com.dalreza.s2s.model.database;

import com.dalreza.s2s.model.data.S2SRecipient;

import java.util.List;

public interface S2SRecipientDao {
    long insert(S2SRecipient recipient);

    void insert(List<S2SRecipient> recipients);

    void delete(S2SRecipient recipient);

    S2SRecipient getRecipient(String docId);

    S2SRecipient getRecipient(String docId, String taggerId);

    List<S2SRecipient> getAll();

    S2SRecipient getById(long id);

    void update(S2SRecipient recipient);

    void update(String documentId, String docusignRecipientId, String type, String name, String email, String accountId, boolean fillable, long id);
}
