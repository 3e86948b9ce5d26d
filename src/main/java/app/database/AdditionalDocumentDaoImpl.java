/*
 * Implements AdditionalDocumentDao over a Room database, mapping AdditionalDocument fields to
 * columns of the S2SAdditionalDocument table by hand. The constructor builds reusable insert,
 * update and delete adapters plus a shared delete-by-id statement, all tied to the same database.
 * Each write method wraps its call in its own transaction, so a thrown exception skips
 * setTransactionSuccessful and endTransaction rolls the change back. Reads run a query, look up
 * each column index by name, copy each row into a new AdditionalDocument, and close the cursor and
 * release the query in finally. Entity deletes and updates match rows by localId, while deleteById
 * matches the id column.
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

import com.dalreza.s2s.model.data.AdditionalDocument;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdditionalDocumentDaoImpl implements AdditionalDocumentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdditionalDocument> __insertionAdapterOfAdditionalDocument;

  private final EntityDeletionOrUpdateAdapter<AdditionalDocument> __deletionAdapterOfAdditionalDocument;

  private final EntityDeletionOrUpdateAdapter<AdditionalDocument> __updateAdapterOfAdditionalDocument;

  // Compiled once and reused: deleteById acquires it, binds the id and releases it after each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public AdditionalDocumentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdditionalDocument = new EntityInsertionAdapter<AdditionalDocument>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of replacing the row. The third value
        // goes through nullif, so a localId of 0 is written as NULL, while any other localId is
        // written as given.
        return "INSERT OR ABORT INTO `S2SAdditionalDocument` (`id`,`name`,`localId`,`recipientId`,`attachmentUrl`,`fileName`,`taskAttachmentId`,`flowId`,`taskId`,`order`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdditionalDocument value) {
        // Parameter indexes follow the column list above, from 1 for id to 10 for order; the three
        // String fields are checked for null and bound as SQL NULL when absent.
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
    this.__deletionAdapterOfAdditionalDocument = new EntityDeletionOrUpdateAdapter<AdditionalDocument>(__db) {
      @Override
      public String createQuery() {
        // Rows are identified by localId alone, so deleting an entity removes whichever row
        // carries its localId, whatever its other fields hold.
        return "DELETE FROM `S2SAdditionalDocument` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdditionalDocument value) {
        stmt.bindLong(1, value.localId);
      }
    };
    this.__updateAdapterOfAdditionalDocument = new EntityDeletionOrUpdateAdapter<AdditionalDocument>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose localId matches; the last placeholder repeats
        // localId for the WHERE clause.
        return "UPDATE OR ABORT `S2SAdditionalDocument` SET `id` = ?,`name` = ?,`localId` = ?,`recipientId` = ?,`attachmentUrl` = ?,`fileName` = ?,`taskAttachmentId` = ?,`flowId` = ?,`taskId` = ?,`order` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdditionalDocument value) {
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
        // Index 11 feeds the WHERE clause with the same localId as index 3, so an update never
        // moves a row to a different localId.
        stmt.bindLong(11, value.localId);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the id column, not localId, so every row carrying that id is removed. SQLite
        // table names ignore case, so this is the same table as S2SAdditionalDocument.
        final String _query = "DELETE FROM s2sadditionaldocument WHERE id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM s2sadditionaldocument";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AdditionalDocument> additionalDocuments) {
    // Room's suspending-transaction check runs first. All items then go in one transaction: if any
    // insert throws, none of the earlier rows from this call are kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdditionalDocument.insert(additionalDocuments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AdditionalDocument additionalDocument) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A document whose localId matches no row deletes nothing and raises no error.
      __deletionAdapterOfAdditionalDocument.handle(additionalDocument);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final AdditionalDocument additionalDocument) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; if the insert throws, the transaction rolls
      // back and no id is returned.
      long _result = __insertionAdapterOfAdditionalDocument.insertAndReturnId(additionalDocument);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AdditionalDocument additionalDocument) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A document whose localId matches no row changes nothing; a constraint conflict throws
      // under OR ABORT and the transaction rolls back.
      __updateAdapterOfAdditionalDocument.handle(additionalDocument);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long documentId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is handed back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, documentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<AdditionalDocument> getAll() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM s2sadditionaldocument";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once per query; getColumnIndexOrThrow throws when a column
      // is absent, so a table missing any of these ten columns fails before any row is read.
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
      // getCount only sizes the list up front; rows are added one per moveToNext step, so an empty
      // table yields an empty list, not null.
      final List<AdditionalDocument> _result = new ArrayList<AdditionalDocument>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdditionalDocument _item;
        _item = new AdditionalDocument();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
        final String _tmpAttachmentUrl;
        _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        _item.attachmentUrl = _tmpAttachmentUrl;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.fileName = _tmpFileName;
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
  public boolean exists(final String name) {
    // Delegates to AdditionalDocumentDaoKt.existsByName, which calls findByName on this DAO, so a
    // check costs one LIMIT 1 query.
    return AdditionalDocumentDaoKt.existsByName(this, name);
  }

  @Override
  public AdditionalDocument findByName(final String name) {
    // LIMIT 1 stops at the first match; with no ORDER BY, which of several rows sharing a name is
    // returned is not fixed.
    final String _sql = "SELECT * FROM s2sadditionaldocument WHERE name=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL, and name=NULL is never true in SQL, so findByName(null)
    // returns null and exists(null) returns false.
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
      final AdditionalDocument _result;
      // moveToFirst is false when nothing matched, which gives a null result instead of an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new AdditionalDocument();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.name = _tmpName;
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
        final String _tmpAttachmentUrl;
        _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
        _result.attachmentUrl = _tmpAttachmentUrl;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.fileName = _tmpFileName;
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
