/*
 * Callbacks for adding a document, deleting a given one, and handing on a whole document list for
 * updating.
 */
package com.dalreza.s2s.adapter.listeners;

import com.dalreza.s2s.model.data.S2SDocument;

import java.util.List;

public interface S2SDocumentActionsListener {

    void addDocument();

    void deleteDocument(S2SDocument documentForDelete);

    void updateDocumentsQueue(List<S2SDocument> operationList);
}
