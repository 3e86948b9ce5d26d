/*
 * Abstract data-access layer for share documents. Subclasses supply the insert, update, delete and
 * query methods, and two concrete helpers build on them. insertAndReturn raises position before
 * inserting and reads the row back by the id that insert returns. containsDocument tests presence
 * by file name.
 */
package com.dalreza.share.model.database.dao;

import com.dalreza.share.model.data.entities.ShareDocument;

import java.util.List;

public abstract class ShareDocumentDao {

    public abstract long insert(ShareDocument document);

    public abstract void update(List<ShareDocument> document);

    public abstract void update(ShareDocument document);

    public abstract void delete(ShareDocument document);

    public abstract ShareDocument getDocument(long id);

    public abstract void clearTable();

    public abstract ShareDocument getFirsDocument();

    public abstract void delete(long id);

    public abstract ShareDocument getDocumentByName(String fileName);

    public ShareDocument insertAndReturn(ShareDocument document) {
        // Increments the passed object itself, so two calls on one instance add 2.
        document.position++;
        return getDocument(insert(document));
    }

    public boolean containsDocument(ShareDocument document) {
        // Matches on fileName only, so a mock document passes null to getDocumentByName.
        ShareDocument byName = getDocumentByName(document.fileName);
        return byName != null;
    }

    public abstract List<ShareDocument> getAll();
}
