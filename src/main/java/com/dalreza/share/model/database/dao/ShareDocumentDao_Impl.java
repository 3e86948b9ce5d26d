/*
 * Stores and reads ShareDocument rows in the ShareDocument table through Room. The constructor
 * prepares an insert adapter, a delete-by-id adapter, an update adapter and two reusable delete
 * statements. Each write method runs one of these inside its own transaction and commits only if
 * no exception escapes. Reads acquire a pooled query and copy each cursor row into a new
 * ShareDocument field by field, then close the cursor and release the query in a finally block.
 * Booleans are stored as 1 or 0, and status goes through DocumentMultiInfo.DocumentStatus in both
 * directions, so writers and readers must use the matching pair of conversions.
 */
package com.dalreza.share.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.share.model.data.entities.ShareDocument;
import com.utils.DocumentMultiInfo;

import java.util.ArrayList;
import java.util.List;

public final class ShareDocumentDao_Impl extends ShareDocumentDao {
  /**
   * Database that every adapter and statement is bound to; each method opens its transactions and
   * queries on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity; a constraint conflict aborts the statement and throws, and the
   * surrounding transaction then rolls back because setTransactionSuccessful is never reached.
   */
  private final EntityInsertionAdapter<ShareDocument> __insertionAdapterOfShareDocument;

  /**
   * Deletes by primary key only, so every field of the passed entity other than id is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ShareDocument> __deletionAdapterOfShareDocument;

  /**
   * Overwrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ShareDocument> __updateAdapterOfShareDocument;

  /**
   * Reusable compiled DELETE by id; each acquire must be paired with a release so the statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable compiled DELETE with no WHERE clause, which removes all rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Builds all adapters and shared statements once; each supplies its SQL through createQuery, and
   * all of them share __db.
   */
  public ShareDocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShareDocument = new EntityInsertionAdapter<ShareDocument>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset id into NULL: id 0 binds NULL so the database picks the key,
        // while id 7 stays 7 and aborts with a constraint error if row 7 already exists.
        return "INSERT OR ABORT INTO `ShareDocument` (`id`,`isFillable`,`pdfUrl`,`fileType`,`fileName`,`documentId`,`isTemplate`,`modified`,`position`,`projectId`,`shareLink`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding indexes follow the column order in the query above, so adding or reordering a
      // column means changing both the SQL and every index here.
      @Override
      public void bind(SupportSQLiteStatement stmt, ShareDocument value) {
        stmt.bindLong(1, value.id);
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; the readers below treat
        // any nonzero value as true.
        _tmp = value.isFillable ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Null strings are sent through bindNull because the string binding does not accept null.
        if (value.pdfUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pdfUrl);
        }
        if (value.fileType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileType);
        }
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        stmt.bindLong(6, value.documentId);
        stmt.bindLong(7, value.isTemplate);
        if (value.modified == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.modified);
        }
        stmt.bindLong(9, value.position);
        stmt.bindLong(10, value.projectId);
        if (value.shareLink == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.shareLink);
        }
        // The status object is saved as the integer that DocumentStatus.getStatusInt returns, and
        // getStatus turns it back on read.
        stmt.bindLong(12, DocumentMultiInfo.DocumentStatus.getStatusInt(value.status));
      }
    };
    this.__deletionAdapterOfShareDocument = new EntityDeletionOrUpdateAdapter<ShareDocument>(__db) {
      @Override
      public String createQuery() {
        // An id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `ShareDocument` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareDocument value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfShareDocument = new EntityDeletionOrUpdateAdapter<ShareDocument>(__db) {
      @Override
      public String createQuery() {
        // The id appears both in SET and in WHERE with the same value, so the row keeps its key
        // while all of its other columns are replaced.
        return "UPDATE OR ABORT `ShareDocument` SET `id` = ?,`isFillable` = ?,`pdfUrl` = ?,`fileType` = ?,`fileName` = ?,`documentId` = ?,`isTemplate` = ?,`modified` = ?,`position` = ?,`projectId` = ?,`shareLink` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareDocument value) {
        stmt.bindLong(1, value.id);
        final int _tmp;
        _tmp = value.isFillable ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.pdfUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pdfUrl);
        }
        if (value.fileType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileType);
        }
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        stmt.bindLong(6, value.documentId);
        stmt.bindLong(7, value.isTemplate);
        if (value.modified == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.modified);
        }
        stmt.bindLong(9, value.position);
        stmt.bindLong(10, value.projectId);
        if (value.shareLink == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.shareLink);
        }
        stmt.bindLong(12, DocumentMultiInfo.DocumentStatus.getStatusInt(value.status));
        // Fills the trailing WHERE id = ? with the same id that was bound at index 1.
        stmt.bindLong(13, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase name still reaches the ShareDocument table because SQLite table names are
        // case-insensitive.
        final String _query = "DELETE FROM sharedocument WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sharedocument";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ShareDocument shareDocument) {
    // Room check that refuses to run this blocking call inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfShareDocument.insertAndReturnId(shareDocument);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ShareDocument shareDocument) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfShareDocument.handle(shareDocument);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<ShareDocument> shareDocuments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfShareDocument.handleMultiple(shareDocuments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ShareDocument shareDocument) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfShareDocument.handle(shareDocument);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ShareDocument insertAndReturn(final ShareDocument document) {
    __db.beginTransaction();
    try {
      ShareDocument _result = super.insertAndReturn(document);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long documentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, documentId);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored; an unknown id simply affects 0 rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its shared slot so the next call can reuse it.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<ShareDocument> getAll() {
    final String _sql = "SELECT * FROM sharedocument ORDER BY position ASC";
    // Pooled query with zero arguments; it is released in finally so the pooled object can be
    // reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as returned rather than copying it into memory, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsFillable = CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized from the row count so the list does not need to grow while it is filled.
      final List<ShareDocument> _result = new ArrayList<ShareDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShareDocument _item;
        _item = new ShareDocument();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final boolean _tmpIsFillable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        // Any nonzero stored integer reads as true, so both 1 and 2 give true.
        _tmpIsFillable = _tmp != 0;
        _item.isFillable = _tmpIsFillable;
        final String _tmpPdfUrl;
        // getString returns null for a NULL column, matching the nulls the writers store; the
        // integer getters return 0 for NULL instead.
        _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _item.pdfUrl = _tmpPdfUrl;
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.fileType = _tmpFileType;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.fileName = _tmpFileName;
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        _item.documentId = _tmpDocumentId;
        final int _tmpIsTemplate;
        _tmpIsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _item.isTemplate = _tmpIsTemplate;
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _item.modified = _tmpModified;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _item.projectId = _tmpProjectId;
        final String _tmpShareLink;
        _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
        _item.shareLink = _tmpShareLink;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        // Turns the stored integer back into a status object with the counterpart of the
        // getStatusInt call used when writing.
        _item.status = DocumentMultiInfo.DocumentStatus.getStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the query is then returned to the pool; both steps run even
      // if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShareDocument getDocument(final long id) {
    final String _sql = "SELECT * FROM sharedocument WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsFillable = CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ShareDocument _result;
      // moveToFirst is false on an empty result, which is the only path that returns null.
      if(_cursor.moveToFirst()) {
        _result = new ShareDocument();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final boolean _tmpIsFillable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _tmpIsFillable = _tmp != 0;
        _result.isFillable = _tmpIsFillable;
        final String _tmpPdfUrl;
        _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.pdfUrl = _tmpPdfUrl;
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileType = _tmpFileType;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.fileName = _tmpFileName;
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        _result.documentId = _tmpDocumentId;
        final int _tmpIsTemplate;
        _tmpIsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.isTemplate = _tmpIsTemplate;
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _result.modified = _tmpModified;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.projectId = _tmpProjectId;
        final String _tmpShareLink;
        _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
        _result.shareLink = _tmpShareLink;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.status = DocumentMultiInfo.DocumentStatus.getStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShareDocument getDocumentByName(final String name) {
    final String _sql = "SELECT * FROM sharedocument WHERE fileName=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and fileName = NULL is never true in SQL, so a null name always
    // returns null, even when some rows have a null fileName.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsFillable = CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ShareDocument _result;
      if(_cursor.moveToFirst()) {
        _result = new ShareDocument();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final boolean _tmpIsFillable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _tmpIsFillable = _tmp != 0;
        _result.isFillable = _tmpIsFillable;
        final String _tmpPdfUrl;
        _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.pdfUrl = _tmpPdfUrl;
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileType = _tmpFileType;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.fileName = _tmpFileName;
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        _result.documentId = _tmpDocumentId;
        final int _tmpIsTemplate;
        _tmpIsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.isTemplate = _tmpIsTemplate;
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _result.modified = _tmpModified;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.projectId = _tmpProjectId;
        final String _tmpShareLink;
        _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
        _result.shareLink = _tmpShareLink;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.status = DocumentMultiInfo.DocumentStatus.getStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShareDocument getFirsDocument() {
    final String _sql = "SELECT * FROM sharedocument LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsFillable = CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ShareDocument _result;
      if(_cursor.moveToFirst()) {
        _result = new ShareDocument();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final boolean _tmpIsFillable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _tmpIsFillable = _tmp != 0;
        _result.isFillable = _tmpIsFillable;
        final String _tmpPdfUrl;
        _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.pdfUrl = _tmpPdfUrl;
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileType = _tmpFileType;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.fileName = _tmpFileName;
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        _result.documentId = _tmpDocumentId;
        final int _tmpIsTemplate;
        _tmpIsTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.isTemplate = _tmpIsTemplate;
        final String _tmpModified;
        _tmpModified = _cursor.getString(_cursorIndexOfModified);
        _result.modified = _tmpModified;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final int _tmpProjectId;
        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
        _result.projectId = _tmpProjectId;
        final String _tmpShareLink;
        _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
        _result.shareLink = _tmpShareLink;
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.status = DocumentMultiInfo.DocumentStatus.getStatus(_tmpStatus);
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
