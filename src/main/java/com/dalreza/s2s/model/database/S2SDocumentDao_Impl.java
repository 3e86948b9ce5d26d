/*
 * Implements S2SDocumentDao on a Room database for the S2SDocument table, where localId is the
 * column that delete, update and getById match on. The constructor prepares four statements once:
 * an insert that replaces conflicting rows, a delete and an update keyed on localId, and a shared
 * DELETE of the whole table. Every write method runs inside a transaction that is marked
 * successful only if nothing throws, so batch inserts and updates take effect as a whole or not at
 * all. Reads map columns back to fields, turning 0/1 into isFillable and the stored status integer
 * into a status through DocumentMultiInfo.DocumentStatus.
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

import com.dalreza.s2s.model.data.S2SDocument;
import com.utils.DocumentMultiInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class S2SDocumentDao_Impl implements S2SDocumentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<S2SDocument> __insertionAdapterOfS2SDocument;

  private final EntityDeletionOrUpdateAdapter<S2SDocument> __deletionAdapterOfS2SDocument;

  private final EntityDeletionOrUpdateAdapter<S2SDocument> __updateAdapterOfS2SDocument;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public S2SDocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfS2SDocument = new EntityInsertionAdapter<S2SDocument>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match bind indexes 1 to 12 below. OR REPLACE makes a
        // conflicting row be removed and overwritten by the new one.
        return "INSERT OR REPLACE INTO `S2SDocument` (`id`,`localId`,`isFillable`,`pdfUrl`,`fileType`,`fileName`,`folderId`,`documentId`,`isTemplate`,`modified`,`position`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SDocument value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.localId);
        final int _tmp;
        // isFillable is stored as 1 for true and 0 for false, and getAll and getById reverse this
        // with != 0.
        _tmp = value.isFillable ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Each nullable string (pdfUrl, fileType, fileName, modified) binds an explicit NULL when
        // absent, which keeps its index aligned with the column list.
        if (value.pdfUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pdfUrl);
        }
        if (value.fileType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileType);
        }
        if (value.fileName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileName);
        }
        stmt.bindLong(7, value.folderId);
        stmt.bindLong(8, value.documentId);
        // isTemplate is bound as a number as it stands, with no boolean conversion, and is read
        // back with getInt.
        stmt.bindLong(9, value.isTemplate);
        if (value.modified == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.modified);
        }
        stmt.bindLong(11, value.position);
        // status is stored as the integer from DocumentStatus.getStatusInt, and the read methods
        // convert it back with getStatus.
        stmt.bindLong(12, DocumentMultiInfo.DocumentStatus.getStatusInt(value.status));
      }
    };
    // Deletion looks only at localId and ignores every other field of the passed document. A
    // localId with no matching row deletes nothing and raises no error.
    this.__deletionAdapterOfS2SDocument = new EntityDeletionOrUpdateAdapter<S2SDocument>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `S2SDocument` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SDocument value) {
        stmt.bindLong(1, value.localId);
      }
    };
    // Updates find the row by localId and rewrite all twelve columns, including id. UPDATE OR
    // ABORT makes a constraint conflict throw.
    this.__updateAdapterOfS2SDocument = new EntityDeletionOrUpdateAdapter<S2SDocument>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `S2SDocument` SET `id` = ?,`localId` = ?,`isFillable` = ?,`pdfUrl` = ?,`fileType` = ?,`fileName` = ?,`folderId` = ?,`documentId` = ?,`isTemplate` = ?,`modified` = ?,`position` = ?,`status` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, S2SDocument value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.localId);
        final int _tmp;
        _tmp = value.isFillable ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.pdfUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pdfUrl);
        }
        if (value.fileType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileType);
        }
        if (value.fileName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileName);
        }
        stmt.bindLong(7, value.folderId);
        stmt.bindLong(8, value.documentId);
        stmt.bindLong(9, value.isTemplate);
        if (value.modified == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.modified);
        }
        stmt.bindLong(11, value.position);
        stmt.bindLong(12, DocumentMultiInfo.DocumentStatus.getStatusInt(value.status));
        // Index 13 repeats the localId bound at index 2, so the WHERE clause matches the row's
        // existing localId and that column keeps its value.
        stmt.bindLong(13, value.localId);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares table names without regard to ASCII case, so the lowercase s2sdocument
        // names the same table as S2SDocument.
        final String _query = "DELETE FROM s2sdocument";
        return _query;
      }
    };
  }

  // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
  // back. A conflicting row is replaced, as the insert statement specifies.
  @Override
  public void insert(final S2SDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfS2SDocument.insert(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<S2SDocument> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All documents in the list share one transaction, so if any insert throws, none of them
      // remain. An empty list writes nothing.
      __insertionAdapterOfS2SDocument.insert(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final S2SDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the localId of the passed document matters here; see the deletion adapter in the
      // constructor.
      __deletionAdapterOfS2SDocument.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final S2SDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfS2SDocument.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<S2SDocument> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple updates each document in turn inside this one transaction. A failure
      // partway through therefore undoes the updates that already ran.
      __updateAdapterOfS2SDocument.handleMultiple(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired before the transaction and released in finally after it ends,
    // so it is returned even when execution throws.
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
  public List<S2SDocument> getAll() {
    // Rows come back in ascending position order; rows with equal position have no defined
    // relative order.
    final String _sql = "SELECT * FROM s2sdocument ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly without copying, and finally closes it and releases the query
    // whether or not mapping succeeds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfIsFillable = CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is pre-sized to the row count. An empty table gives an empty list, never null.
      final List<S2SDocument> _result = new ArrayList<S2SDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final S2SDocument _item;
        _item = new S2SDocument();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _item.isFillable = _tmp != 0;
        _item.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        // folderId is read as an int, while id, localId, documentId and position are read as
        // longs.
        _item.folderId = _cursor.getInt(_cursorIndexOfFolderId);
        _item.documentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTemplate);
        _item.isTemplate = _tmp_1;
        _item.modified = _cursor.getString(_cursorIndexOfModified);
        _item.position = _cursor.getLong(_cursorIndexOfPosition);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        // The stored integer becomes a status again through DocumentStatus.getStatus, the reverse
        // of the getStatusInt used when binding.
        _item.status = DocumentMultiInfo.DocumentStatus.getStatus(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public S2SDocument getById(final long id) {
    // The id argument is matched against the localId column, the same column delete and update
    // use, not against the id column.
    final String _sql = "SELECT * FROM s2sdocument WHERE localId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfIsFillable = CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final S2SDocument _result;
      // Only the first matching row is mapped; if no row has that localId, the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new S2SDocument();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _result.isFillable = _tmp != 0;
        _result.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.folderId = _cursor.getInt(_cursorIndexOfFolderId);
        _result.documentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.isTemplate = _tmp_1;
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.position = _cursor.getLong(_cursorIndexOfPosition);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _result.status = DocumentMultiInfo.DocumentStatus.getStatus(_tmp_2);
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
