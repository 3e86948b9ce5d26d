/*
 * Persists S2SStatusHistory rows through prebuilt statements: an insert, a delete keyed by id, an
 * update keyed by id and a delete of all rows. Each write runs in its own transaction, which is
 * rolled back when the statement throws. getAll reads every row into a new list, mapping columns
 * by name onto fields. Unlike the S2SStatus insert, id is bound exactly as given, with 0 stored as
 * 0.
 */
package com.dalreza.s2s.model.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.s2s.model.data.S2SStatusHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class S2SStatusHistoryDao_Impl implements S2SStatusHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<S2SStatusHistory> __insertionAdapterOfS2SStatusHistory;

  private final EntityDeletionOrUpdateAdapter<S2SStatusHistory> __deletionAdapterOfS2SStatusHistory;

  private final EntityDeletionOrUpdateAdapter<S2SStatusHistory> __updateAdapterOfS2SStatusHistory;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public S2SStatusHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfS2SStatusHistory = new EntityInsertionAdapter<S2SStatusHistory>(__db) {
      @Override
      public String createQuery() {
        // id is bound plainly with no nullif, so an entry with id 0 stores the value 0. OR ABORT
        // fails the statement on a constraint clash instead of replacing the existing row.
        return "INSERT OR ABORT INTO `S2SStatusHistory` (`createdAt`,`updatedAt`,`documentName`,`flowId`,`id`,`message`,`recipientName`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SStatusHistory value) {
        // Each null String field is bound with bindNull so the column stores SQL NULL. flowId, id
        // and status are primitives and are always bound as numbers.
        if (value.createdAt == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.updatedAt);
        }
        if (value.documentName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.documentName);
        }
        stmt.bindLong(4, value.flowId);
        stmt.bindLong(5, value.id);
        if (value.message == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.message);
        }
        if (value.recipientName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.recipientName);
        }
        stmt.bindLong(8, value.status);
      }
    };
    this.__deletionAdapterOfS2SStatusHistory = new EntityDeletionOrUpdateAdapter<S2SStatusHistory>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so an entry whose id has no row deletes nothing.
        return "DELETE FROM `S2SStatusHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SStatusHistory value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfS2SStatusHistory = new EntityDeletionOrUpdateAdapter<S2SStatusHistory>(__db) {
      @Override
      public String createQuery() {
        // SET id and WHERE id both take the same field, so the matching row is rewritten in place
        // and an unmatched id changes nothing.
        return "UPDATE OR ABORT `S2SStatusHistory` SET `createdAt` = ?,`updatedAt` = ?,`documentName` = ?,`flowId` = ?,`id` = ?,`message` = ?,`recipientName` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SStatusHistory value) {
        if (value.createdAt == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.updatedAt);
        }
        if (value.documentName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.documentName);
        }
        stmt.bindLong(4, value.flowId);
        stmt.bindLong(5, value.id);
        if (value.message == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.message);
        }
        if (value.recipientName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.recipientName);
        }
        stmt.bindLong(8, value.status);
        // Position 9 fills the WHERE clause and repeats position 5. For example, id 12 binds both
        // as 12.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM S2SStatusHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final S2SStatusHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the S2SStatus insert, the new row's id is not returned to the caller.
      __insertionAdapterOfS2SStatusHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<S2SStatusHistory> histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so an abort on any entry also rolls back the
      // entries inserted before it.
      __insertionAdapterOfS2SStatusHistory.insert(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final S2SStatusHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfS2SStatusHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final S2SStatusHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so updating an entry with no matching row
      // passes silently.
      __updateAdapterOfS2SStatusHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<S2SStatusHistory> histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfS2SStatusHistory.handleMultiple(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released after endTransaction in the
    // finally block, so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<S2SStatusHistory> getAll() {
    final String _sql = "SELECT * FROM S2SStatusHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
      final int _cursorIndexOfFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "flowId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Capacity is preset to the row count. An empty table yields an empty list, never null.
      final List<S2SStatusHistory> _result = new ArrayList<S2SStatusHistory>(_cursor.getCount());
      // moveToNext starts before the first row and visits each row once in cursor order. The query
      // has no ORDER BY, so that order is not fixed.
      while(_cursor.moveToNext()) {
        final S2SStatusHistory _item;
        _item = new S2SStatusHistory();
        _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.documentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.flowId = _cursor.getLong(_cursorIndexOfFlowId);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.message = _cursor.getString(_cursorIndexOfMessage);
        _item.recipientName = _cursor.getString(_cursorIndexOfRecipientName);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
