/*
 * Declares storage operations for Participant records: reading all, inserting one or many,
 * inserting with a returned id, updating, lookup by local id, and creation from separate field
 * values.
 */
package app.database;

import com.dalreza.s2s.model.data.Participant;

import java.util.List;

public interface RecipientDao {
    List<Participant> getAll();

    void insertAll(List<Participant> recipients);

    void insert(Participant recipient);

    long insertAndReturnId(Participant recipient);

    void update(Participant recipient);

    void createRecipient(String order, String email, String firstName, String middleName, String lastName, String company, boolean host, long participantId);

    Participant getById(long localId);
}
