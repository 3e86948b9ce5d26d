/*
 * Declares the queries and writes for shared FileItem records and derives two helpers from them,
 * so a subclass only has to supply the abstract members.
 */
package app.share.db;

import app.model2.FileItem;

import java.util.List;

public abstract class ShareDocumentDao {

    abstract public List<FileItem> getAll();

    abstract public FileItem getById(long documentLongId);

    abstract public FileItem getByFileName(String fileName);

    abstract public FileItem getFirst();


    abstract public long insert(FileItem document);


    /**
     * Raises the item's pageCount by one, inserts the item, then reads the stored record back by
     * the id that insert returns.
     */
    public FileItem insertAndReturn(FileItem document) {
        document.pageCount++;
        return getById(insert(document));
    }

    abstract public void updateAll(List<FileItem> documents);


    abstract public void update(FileItem document);

    abstract public void delete(FileItem document);

    abstract public void deleteAll();

    /**
     * Decides presence by fileName alone, through getByFileName.
     */
    public boolean hasDocument(FileItem document) {
        return getByFileName(document.fileName) != null;
    }
}
