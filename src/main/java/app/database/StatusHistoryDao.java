/*
 * Declares bulk read and bulk insert of HistoryEntry records.
 */
package app.database;

import com.dalreza.s2s.model.data.HistoryEntry;

import java.util.List;

public interface StatusHistoryDao {
    List<HistoryEntry> getAll();

    void insertAll(List<HistoryEntry> list);
}
