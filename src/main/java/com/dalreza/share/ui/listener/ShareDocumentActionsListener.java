/*
 * Callbacks to delete one shared document or to replace the document queue with a new list.
 */
package com.dalreza.share.ui.listener;

import com.dalreza.share.model.data.entities.ShareDocument;

import java.util.List;

public interface ShareDocumentActionsListener {
    void deleteDocument(ShareDocument document);
    void updateDocumentsQueue(List<Object> documents);
}
