/*
 * Declares storage operations for DocumentItem records: reading all, inserting or deleting one,
 * and updating a list.
 */
package app.database;

import com.dalreza.s2s.model.data.DocumentItem;

import java.util.List;

public interface DocumentDao {
    List<DocumentItem> getAll();

    void insert(DocumentItem documentItem);

    void delete(DocumentItem documentItem);

    void updateAll(List<DocumentItem> documentItemList);
}
