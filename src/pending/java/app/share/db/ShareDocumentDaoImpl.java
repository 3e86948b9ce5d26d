/*
 * Implements ShareDocumentDao with Room over the ShareDocument table, using adapters and shared
 * statements built once in the constructor. Each write begins a transaction, marks it successful
 * only after the work returns and ends it in a finally block, so a thrown exception leaves nothing
 * committed. Each read acquires a RoomSQLiteQuery, maps the cursor columns onto a new FileItem per
 * row, and closes the cursor and releases the query in a finally block. Several FileItem fields
 * are stored under columns with other names, as the binding code shows.
 */
package app.share.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model2.FileItem;
import com.utils.CloudFile.CloudFileStatus;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class ShareDocumentDaoImpl extends ShareDocumentDao {
  /**
   * Database that every statement, query and transaction in this class goes through. It is
   * received from the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT SQL and the per-item binding used by insert.
   */
  private final androidx.room.EntityInsertionAdapter<FileItem> __insertionAdapterOfFileItem;

  /**
   * Supplies the DELETE SQL and binding used by delete; it matches a single row by id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<FileItem> __deletionAdapterOfFileItem;

  /**
   * Supplies the UPDATE SQL and binding used by update and updateAll.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<FileItem> __updateAdapterOfFileItem;

  /**
   * Statement for deleteAll. It is built once and acquired and released on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter and statement once. The SQL each returns from d is fixed, and the binding
   * code in g runs once per item handled.
   */
  public ShareDocumentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileItem = new androidx.room.EntityInsertionAdapter<FileItem>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns a bound 0 for id into SQL NULL, while every other column takes its
        // value as bound. OR ABORT makes a constraint failure abort this statement.
        return "INSERT OR ABORT INTO `ShareDocument` (`id`,`isFillable`,`pdfUrl`,`fileType`,`fileName`,`documentId`,`isTemplate`,`modified`,`position`,`projectId`,`shareLink`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(SupportSQLiteStatement statement, FileItem value) {
        // Placeholders follow the column list in order. size goes into id, timestamp into
        // documentId, pageCount into position, position into projectId and path into shareLink;
        // the other fields go into columns of their own names.
        statement.bindLong(1, value.size);
        final int _tmp;
        // The boolean is stored as 1 or 0, and reads turn any non-zero value back into true.
        _tmp = value.isFillable ? 1 : 0;
        statement.bindLong(2, _tmp);
        // Each nullable string binds SQL NULL when the field is null, since bindString does not
        // accept a null value.
        if (value.pdfUrl == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.pdfUrl);
        }
        if (value.fileType == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.fileType);
        }
        if (value.fileName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.fileName);
        }
        statement.bindLong(6, value.timestamp);
        // isTemplate is bound as a number as it stands, without the 1/0 conversion used for
        // isFillable.
        statement.bindLong(7, value.isTemplate);
        if (value.modified == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.modified);
        }
        // When called from insertAndReturn, this is the pageCount after that method's increment.
        statement.bindLong(9, value.pageCount);
        statement.bindLong(10, value.position);
        if (value.path == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.path);
        }
        // The twelfth value is CloudFileStatus.toInt of the status; reads turn the column back
        // with CloudFileStatus.fromInt.
        statement.a0(12, CloudFileStatus.toInt(value.status));
      }
    };
    this.__deletionAdapterOfFileItem = new androidx.room.EntityDeletionOrUpdateAdapter<FileItem>(__db) {
      @Override
      public String d() {
        // The single placeholder is bound from size, the field written into the id column.
        return "DELETE FROM `ShareDocument` WHERE `id` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement statement, FileItem value) {
        statement.bindLong(1, value.size);
      }
    };
    this.__updateAdapterOfFileItem = new androidx.room.EntityDeletionOrUpdateAdapter<FileItem>(__db) {
      @Override
      public String d() {
        // Twelve SET placeholders in the same order as the insert, plus a thirteenth for the WHERE
        // clause.
        return "UPDATE OR ABORT `ShareDocument` SET `id` = ?,`isFillable` = ?,`pdfUrl` = ?,`fileType` = ?,`fileName` = ?,`documentId` = ?,`isTemplate` = ?,`modified` = ?,`position` = ?,`projectId` = ?,`shareLink` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement statement, FileItem value) {
        // Bindings 1 to 12 match the insert adapter field by field, except that id is bound from
        // size as is, with no nullif conversion in this SQL.
        statement.bindLong(1, value.size);
        final int _tmp;
        _tmp = value.isFillable ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (value.pdfUrl == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.pdfUrl);
        }
        if (value.fileType == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.fileType);
        }
        if (value.fileName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.fileName);
        }
        statement.bindLong(6, value.timestamp);
        statement.bindLong(7, value.isTemplate);
        if (value.modified == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.modified);
        }
        statement.bindLong(9, value.pageCount);
        statement.bindLong(10, value.position);
        if (value.path == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.path);
        }
        statement.a0(12, CloudFileStatus.toInt(value.status));
        // The WHERE value is size again, so the row whose id equals size is updated and its id
        // keeps the same value. For example, size 7 updates row 7 and writes 7 back into id.
        statement.bindLong(13, value.size);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM sharedocument WHERE id=?";
        return _query;
      }
    };
    // Clears the whole table; the SQL takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM sharedocument";
        return _query;
      }
    };
  }

  /**
   * Asserts it is not inside a suspending transaction, takes the shared statement and runs it in a
   * transaction. The finally block ends the transaction and then gives the statement back, so it
   * is released even when the delete throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes the row whose id matches the item's size. If the adapter throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the delete back.
   */
  @Override
  public void delete(FileItem document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileItem.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FileItem> getAll() {
    // Rows come back ordered by the position column, which holds pageCount, not the position
    // field.
    final String _sql = "SELECT * FROM sharedocument ORDER BY position ASC";
    // Zero bind arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "");
      // Column indexes are looked up by name once, before the loop; a column that is not found
      // throws.
      final int _cursorIndexOfIsFillable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      // Reads pair columns and fields the same way the adapters bind them: documentId into
      // timestamp, position into pageCount, projectId into position and shareLink into path.
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized to the cursor's row count. An empty table gives an empty list, never null.
      final List<FileItem> _result = new ArrayList<FileItem>(_cursor.getCount());
      // One new FileItem per row, added in cursor order.
      while(_cursor.moveToNext()) {
        final FileItem _item;
        _item = new FileItem();
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _item.isFillable = _tmp != 0;
        _item.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.isTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _item.modified = _cursor.getString(_cursorIndexOfModified);
        _item.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        // fromInt reverses the CloudFileStatus.toInt used when writing.
        _item.status = CloudFileStatus.fromInt(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when a column lookup or a read
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose id column equals documentLongId, or null when there is none. LIMIT 1
   * keeps at most one row.
   */
  @Override
  public FileItem getById(long documentLongId) {
    final String _sql = "SELECT * FROM sharedocument WHERE id=? LIMIT 1";
    // One bind argument, for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.a0(_argIndex, documentLongId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "");
      final int _cursorIndexOfIsFillable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final FileItem _result;
      // moveToFirst is false on an empty result, which yields null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new FileItem();
        _result.size = _cursor.getLong(_cursorIndexOfSize);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _result.isFillable = _tmp != 0;
        _result.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.isTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.status = CloudFileStatus.fromInt(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose fileName matches the argument, or null. hasDocument in the base
   * class relies on that null.
   */
  @Override
  public FileItem getByFileName(String fileName) {
    final String _sql = "SELECT * FROM sharedocument WHERE fileName=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name and a non-null name go through separate calls on the query.
    if (fileName == null) {
      _statement.y0(_argIndex);
    } else {
      _statement.E(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "");
      final int _cursorIndexOfIsFillable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final FileItem _result;
      if (_cursor.moveToFirst()) {
        _result = new FileItem();
        _result.size = _cursor.getLong(_cursorIndexOfSize);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _result.isFillable = _tmp != 0;
        _result.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.isTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.status = CloudFileStatus.fromInt(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes one row with no ORDER BY, so which row comes back is left to SQLite. It returns null on
   * an empty table.
   */
  @Override
  public FileItem getFirst() {
    final String _sql = "SELECT * FROM sharedocument LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "");
      final int _cursorIndexOfIsFillable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfPageCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shareLink");
      final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final FileItem _result;
      if (_cursor.moveToFirst()) {
        _result = new FileItem();
        _result.size = _cursor.getLong(_cursorIndexOfSize);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _result.isFillable = _tmp != 0;
        _result.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.isTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.status = CloudFileStatus.fromInt(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the value from insertAndReturnId, which the base class's insertAndReturn passes to
   * getById.
   */
  @Override
  public long insert(FileItem document) {
    // Asserts it is not inside a suspending transaction before opening its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFileItem.insertAndReturnId(document);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's pageCount increment, insert and getById in one outer transaction. The
   * transaction opened in insert nests inside it, and nothing is committed until this outer one
   * ends after being marked successful.
   */
  @Override
  public FileItem insertAndReturn(FileItem document) {
    __db.beginTransaction();
    try {
      FileItem _result = super.insertAndReturn(document);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Hands the whole list to the update adapter inside one transaction, so the rows are committed
   * together or not at all.
   */
  @Override
  public void updateAll(List<FileItem> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFileItem.i(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose id equals the item's size. If no row matches, nothing changes.
   */
  @Override
  public void update(FileItem document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFileItem.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
