/*
 * Declares storage operations for AdditionalDocument records: reading all, inserting one or many,
 * updating, deleting by entity or by id, and finding or checking a record by name.
 */
package app.database;

import com.dalreza.s2s.model.data.AdditionalDocument;

import java.util.List;

public interface AdditionalDocumentDao {

    List<AdditionalDocument> getAll();

    void insertAll(List<AdditionalDocument> additionalDocuments);

    long insertAndReturnId(AdditionalDocument additionalDocument);

    void update(AdditionalDocument additionalDocument);

    void delete(AdditionalDocument additionalDocument);

    void deleteById(long documentId);

    boolean exists(String name);

    AdditionalDocument findByName(String name);
}
