/*
 * Stores and loads HistoryEntry records in the S2SStatusHistory table through Room's statement and
 * cursor classes. The constructor prepares an insert that binds eight fields by position.
 * insertAll runs that statement for each list element inside one transaction, and getAll copies
 * every row back into a new HistoryEntry in cursor order. The id is bound as given, with no
 * nullif, so the caller's value is stored unchanged. Null strings are written as SQL NULL and come
 * back as null.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.s2s.model.data.HistoryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StatusHistoryDao over the database passed to the constructor.
 */
public final class StatusHistoryDaoImpl implements StatusHistoryDao {
    private final RoomDatabase __db;
    /**
     * Prepared insert reused for every element of a batch.
     */
    private final EntityInsertionAdapter<HistoryEntry> __insertionAdapterOfHistoryEntry;

    public StatusHistoryDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfHistoryEntry = new EntityInsertionAdapter<HistoryEntry>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict on any row throw; because insertAll wraps
                // the batch in one transaction, rows written earlier in the same call are undone
                // too.
                return "INSERT OR ABORT INTO `S2SStatusHistory` (`createdAt`,`updatedAt`,`documentName`,`flowId`,`id`,`message`,`recipientName`,`status`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryEntry historyEntry) {
                String createdAt = historyEntry.createdAt;
                // A null string becomes SQL NULL and is read back as null by getAll.
                if (createdAt == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, createdAt);
                }
                String updatedAt = historyEntry.updatedAt;
                if (updatedAt == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, updatedAt);
                }
                String documentName = historyEntry.documentName;
                if (documentName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, documentName);
                }
                statement.bindLong(4, historyEntry.flowId);
                // id is bound directly, so an entry whose id is 0 is stored with 0 in the id
                // column instead of having a value chosen for it.
                statement.bindLong(5, historyEntry.id);
                String message = historyEntry.message;
                if (message == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, message);
                }
                String recipientName = historyEntry.recipientName;
                if (recipientName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, recipientName);
                }
                statement.bindLong(8, historyEntry.status);
            }
        };
        new EntityDeletionOrUpdateAdapter<HistoryEntry>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `S2SStatusHistory` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryEntry historyEntry) {
                statement.bindLong(1, historyEntry.id);
            }
        };
        new EntityDeletionOrUpdateAdapter<HistoryEntry>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `S2SStatusHistory` SET `createdAt` = ?,`updatedAt` = ?,`documentName` = ?,`flowId` = ?,`id` = ?,`message` = ?,`recipientName` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryEntry historyEntry) {
                String createdAt = historyEntry.createdAt;
                if (createdAt == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, createdAt);
                }
                String updatedAt = historyEntry.updatedAt;
                if (updatedAt == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, updatedAt);
                }
                String documentName = historyEntry.documentName;
                if (documentName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, documentName);
                }
                statement.bindLong(4, historyEntry.flowId);
                statement.bindLong(5, historyEntry.id);
                String message = historyEntry.message;
                if (message == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, message);
                }
                String recipientName = historyEntry.recipientName;
                if (recipientName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, recipientName);
                }
                statement.bindLong(8, historyEntry.status);
                statement.bindLong(9, historyEntry.id);
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM S2SStatusHistory";
            }
        };
    }

    @Override
    public void insertAll(List<HistoryEntry> list) {
        // Room throws here if the calling thread is already in a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfHistoryEntry.insert(list);
            // Reached only after every element was inserted without an exception.
            this.__db.setTransactionSuccessful();
        } finally {
            // Commits when marked successful, otherwise rolls back the rows of this call; any
            // exception still reaches the caller.
            this.__db.endTransaction();
        }
    }

    @Override
    public List<HistoryEntry> getAll() {
        // Pooled query with zero bound arguments; the finally block releases it back to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM S2SStatusHistory", 0);
        this.__db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory first, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // A missing column throws IllegalArgumentException here, before any row is read.
            int cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(cursor, "documentName");
            int cursorIndexOfFlowId = CursorUtil.getColumnIndexOrThrow(cursor, "flowId");
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(cursor, "recipientName");
            int cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            // Presized to the row count so the loop adds without the list growing.
            ArrayList<HistoryEntry> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, the first
            // included, and returns false after the last.
            while (cursor.moveToNext()) {
                HistoryEntry historyEntry = new HistoryEntry();
                historyEntry.createdAt = cursor.getString(cursorIndexOfCreatedAt);
                historyEntry.updatedAt = cursor.getString(cursorIndexOfUpdatedAt);
                historyEntry.documentName = cursor.getString(cursorIndexOfDocumentName);
                historyEntry.flowId = cursor.getLong(cursorIndexOfFlowId);
                historyEntry.id = cursor.getLong(cursorIndexOfId);
                historyEntry.message = cursor.getString(cursorIndexOfMessage);
                historyEntry.recipientName = cursor.getString(cursorIndexOfRecipientName);
                historyEntry.status = cursor.getInt(cursorIndexOfStatus);
                arrayList.add(historyEntry);
            }
            return arrayList;
        } finally {
            // Runs on every path, closing the cursor and then returning the query to the pool.
            cursor.close();
            query.release();
        }
    }
}
