/*
 * Implements the additional-document DAO on a RoomDatabase. The constructor builds each adapter
 * and statement once: an insertion adapter, delete and update adapters keyed by localId, and two
 * reusable statements for delete-by-id and clearing the table. Each write runs in its own
 * transaction, which is marked successful only after the statement finishes, so an exception rolls
 * it back. Reads run a pooled query and copy each cursor row, field by field, into an
 * S2SAdditionalDocument. The cursor is always closed and the query released afterwards.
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

import com.dalreza.s2s.model.data.S2SAdditionalDocument;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class S2SAdditionalDocumentsDao_Impl implements S2SAdditionalDocumentsDao {
  // The database that every adapter, statement and query here runs against, and whose transactions
  // wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<S2SAdditionalDocument>
      __insertionAdapterOfS2SAdditionalDocument;

  private final EntityDeletionOrUpdateAdapter<S2SAdditionalDocument>
      __deletionAdapterOfS2SAdditionalDocument;

  private final EntityDeletionOrUpdateAdapter<S2SAdditionalDocument>
      __updateAdapterOfS2SAdditionalDocument;

  // Reused compiled statement for deleteV2; each acquire must be paired with a release so that
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteV2;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public S2SAdditionalDocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfS2SAdditionalDocument = new EntityInsertionAdapter<S2SAdditionalDocument>(__db) {
      @Override
      public String createQuery() {
        // The column order must match the bind indexes below. nullif(?, 0) stores a localId of 0
        // as NULL: localId 0 inserts NULL, while localId 7 inserts 7. OR ABORT makes a key
        // conflict throw and abort the statement. The order column is quoted because ORDER is an
        // SQL keyword.
        return "INSERT OR ABORT INTO `S2SAdditionalDocument` (`id`,`name`,`localId`,`recipientId`,`attachmentUrl`,`fileName`,`taskAttachmentId`,`flowId`,`taskId`,`order`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SAdditionalDocument value) {
        // Long fields are bound directly; each string field goes through a null check so that a
        // null field is stored as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.localId);
        stmt.bindLong(4, value.recipientId);
        if (value.attachmentUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.attachmentUrl);
        }
        if (value.fileName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileName);
        }
        stmt.bindLong(7, value.taskAttachmentId);
        stmt.bindLong(8, value.flowId);
        stmt.bindLong(9, value.taskId);
        stmt.bindLong(10, value.order);
      }
    };
    this.__deletionAdapterOfS2SAdditionalDocument = new EntityDeletionOrUpdateAdapter<S2SAdditionalDocument>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on localId only, so this removes the row with the entity's localId
        // whatever its other fields hold; no match deletes nothing.
        return "DELETE FROM `S2SAdditionalDocument` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SAdditionalDocument value) {
        stmt.bindLong(1, value.localId);
      }
    };
    this.__updateAdapterOfS2SAdditionalDocument = new EntityDeletionOrUpdateAdapter<S2SAdditionalDocument>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose localId matches. localId is bound both as the new
        // value (index 3) and as the match key (index 11), so the key stays the same. A missing
        // row changes nothing and raises no error.
        return "UPDATE OR ABORT `S2SAdditionalDocument` SET `id` = ?,`name` = ?,`localId` = ?,`recipientId` = ?,`attachmentUrl` = ?,`fileName` = ?,`taskAttachmentId` = ?,`flowId` = ?,`taskId` = ?,`order` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SAdditionalDocument value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.localId);
        stmt.bindLong(4, value.recipientId);
        if (value.attachmentUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.attachmentUrl);
        }
        if (value.fileName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileName);
        }
        stmt.bindLong(7, value.taskAttachmentId);
        stmt.bindLong(8, value.flowId);
        stmt.bindLong(9, value.taskId);
        stmt.bindLong(10, value.order);
        stmt.bindLong(11, value.localId);
      }
    };
    this.__preparedStmtOfDeleteV2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the id column, not localId as delete does, so it removes every row whose id
        // equals the argument.
        final String _query = "DELETE FROM s2sadditionaldocument WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM s2sadditionaldocument";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction and returns the row id SQLite reports for the new row.
  // A key conflict throws before setTransactionSuccessful, and endTransaction then rolls the
  // insert back.
  @Override
  public long insert(final S2SAdditionalDocument s2SAdditionalDocument) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfS2SAdditionalDocument.insertAndReturnId(s2SAdditionalDocument);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All elements go in one transaction, so a conflict on any element aborts and rolls back the
  // whole list; an empty list commits an empty transaction.
  @Override
  public void insert(final List<S2SAdditionalDocument> s2SAdditionalDocuments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfS2SAdditionalDocument.insert(s2SAdditionalDocuments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final S2SAdditionalDocument s2SAdditionalDocument) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfS2SAdditionalDocument.handle(s2SAdditionalDocument);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final S2SAdditionalDocument s2SAdditionalDocument) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfS2SAdditionalDocument.handle(s2SAdditionalDocument);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteV2(final long id) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts. The finally block returns the statement
    // for reuse even when the delete throws, and only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteV2.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteV2.release(_stmt);
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released after it ends, even on failure, like the
    // statement in deleteV2.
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
  public List<S2SAdditionalDocument> getDocuments() {
    final String _sql = "SELECT * FROM s2sadditionaldocument";
    // The query takes zero bind arguments; the pooled query object is released in the finally
    // block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks a column that the mapping needs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTaskAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskAttachmentId");
      final int _cursorIndexOfFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "flowId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<S2SAdditionalDocument> _result = new ArrayList<S2SAdditionalDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final S2SAdditionalDocument _item;
        _item = new S2SAdditionalDocument();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Nullable text columns come back as null through getString. Numeric columns are read with
        // getLong, except order, which is read with getInt.
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
        _item.attachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.taskAttachmentId = _cursor.getLong(_cursorIndexOfTaskAttachmentId);
        _item.flowId = _cursor.getLong(_cursorIndexOfFlowId);
        _item.taskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.order = _cursor.getInt(_cursorIndexOfOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public S2SAdditionalDocument getDocumentByName(final String name) {
    final String _sql = "SELECT * FROM s2sadditionaldocument WHERE name=? LIMIT 1";
    // The query takes one bind argument. A null name is bound as SQL NULL, and name=NULL never
    // matches in SQL, so such a lookup always returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTaskAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskAttachmentId");
      final int _cursorIndexOfFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "flowId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final S2SAdditionalDocument _result;
      // LIMIT 1 leaves at most one row. With several rows of the same name, the query has no ORDER
      // BY to fix which one comes back, and with none the result is null.
      if(_cursor.moveToFirst()) {
        _result = new S2SAdditionalDocument();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
        _result.attachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.taskAttachmentId = _cursor.getLong(_cursorIndexOfTaskAttachmentId);
        _result.flowId = _cursor.getLong(_cursorIndexOfFlowId);
        _result.taskId = _cursor.getLong(_cursorIndexOfTaskId);
        _result.order = _cursor.getInt(_cursorIndexOfOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
