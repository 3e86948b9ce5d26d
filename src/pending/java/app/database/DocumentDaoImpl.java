/*
 * Implements DocumentDao over a Room database for the S2SDocument table, translating DocumentItem
 * fields to columns with other names: instanceKey goes to localId, localId to documentId, revision
 * to position, isFillable to a 0/1 integer and source to a status code through
 * CloudFile.CloudFileStatus. The constructor builds insert, update and delete adapters on one
 * database, and each write runs inside its own transaction, so a thrown exception leaves the table
 * unchanged. getAll reads rows in position order and applies the reverse translation field by
 * field.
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

import com.dalreza.s2s.model.data.DocumentItem;
import com.utils.CloudFile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDaoImpl implements DocumentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentItem> __insertionAdapterOfDocumentItem;

  private final EntityDeletionOrUpdateAdapter<DocumentItem> __deletionAdapterOfDocumentItem;

  private final EntityDeletionOrUpdateAdapter<DocumentItem> __updateAdapterOfDocumentItem;

  public DocumentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentItem = new EntityInsertionAdapter<DocumentItem>(__db) {
      @Override
      public String createQuery() {
        // Unlike the additional-document insert, localId is bound directly with no nullif, so an
        // instanceKey of 0 is stored as 0; OR ABORT makes a conflict throw.
        return "INSERT OR ABORT INTO `S2SDocument` (`id`,`localId`,`isFillable`,`pdfUrl`,`fileType`,`fileName`,`folderId`,`documentId`,`isTemplate`,`modified`,`position`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentItem value) {
        stmt.bindLong(1, value.id);
        // Index 2 (column localId) takes instanceKey and index 8 (column documentId) takes the
        // localId field, so field names do not match their columns.
        stmt.bindLong(2, value.instanceKey);
        final int _tmp;
        // SQLite has no boolean storage type, so true is stored as 1 and false as 0; getAll reads
        // any non-zero value back as true.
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
        stmt.bindLong(8, value.localId);
        stmt.bindLong(9, value.isTemplate);
        if (value.modified == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.modified);
        }
        // revision fills the position column that getAll sorts by, and source is stored as the
        // integer from CloudFileStatus.toCode.
        stmt.bindLong(11, value.revision);
        stmt.bindLong(12, CloudFile.CloudFileStatus.toCode(value.source));
      }
    };
    this.__deletionAdapterOfDocumentItem = new EntityDeletionOrUpdateAdapter<DocumentItem>(__db) {
      @Override
      public String createQuery() {
        // Deletes by the localId column, which holds instanceKey, so the entity's instanceKey
        // decides which row goes.
        return "DELETE FROM `S2SDocument` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentItem value) {
        stmt.bindLong(1, value.instanceKey);
      }
    };
    this.__updateAdapterOfDocumentItem = new EntityDeletionOrUpdateAdapter<DocumentItem>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all twelve columns of the row whose localId column matches; the thirteenth
        // placeholder repeats instanceKey for the WHERE clause.
        return "UPDATE OR ABORT `S2SDocument` SET `id` = ?,`localId` = ?,`isFillable` = ?,`pdfUrl` = ?,`fileType` = ?,`fileName` = ?,`folderId` = ?,`documentId` = ?,`isTemplate` = ?,`modified` = ?,`position` = ?,`status` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentItem value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.instanceKey);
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
        stmt.bindLong(8, value.localId);
        stmt.bindLong(9, value.isTemplate);
        if (value.modified == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.modified);
        }
        stmt.bindLong(11, value.revision);
        stmt.bindLong(12, CloudFile.CloudFileStatus.toCode(value.source));
        // Binding instanceKey both as the new localId and in WHERE keeps each row's key unchanged
        // by an update.
        stmt.bindLong(13, value.instanceKey);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM s2sdocument";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DocumentItem documentItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert in its own transaction; a conflict throws and rolls it back.
      __insertionAdapterOfDocumentItem.insert(documentItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocumentItem documentItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item whose instanceKey matches no row deletes nothing and raises no error.
      __deletionAdapterOfDocumentItem.handle(documentItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<DocumentItem> documentItemList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple updates each item in list order inside this one transaction, so one failing
      // update rolls back all earlier ones from the same call; items with no matching row change
      // nothing.
      __updateAdapterOfDocumentItem.handleMultiple(documentItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DocumentItem> getAll() {
    // Sorting by position orders the list by each item's revision value; rows with equal position
    // come back in no fixed order.
    final String _sql = "SELECT * FROM s2sdocument ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The index variables are named after entity fields, not columns: localId feeds instanceKey,
      // documentId feeds localId, position feeds revision and status feeds source.
      final int _cursorIndexOfInstanceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfFillable = CursorUtil.getColumnIndexOrThrow(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfUrl");
      final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemplate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<DocumentItem> _result = new ArrayList<DocumentItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DocumentItem _item;
        _item = new DocumentItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.instanceKey = _cursor.getLong(_cursorIndexOfInstanceKey);
        final boolean _tmpFillable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFillable);
        // Any non-zero stored value reads as true, for example 1 or 2; only 0 reads as false.
        _tmpFillable = _tmp != 0;
        _item.isFillable = _tmpFillable;
        final String _tmpPdfUrl;
        _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _item.pdfUrl = _tmpPdfUrl;
        final String _tmpDocType;
        _tmpDocType = _cursor.getString(_cursorIndexOfDocType);
        _item.fileType = _tmpDocType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.fileName = _tmpTitle;
        _item.folderId = _cursor.getInt(_cursorIndexOfFolderId);
        _item.localId = _cursor.getLong(_cursorIndexOfDocumentId);
        _item.isTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        final String _tmpModifiedDate;
        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.modified = _tmpModifiedDate;
        _item.revision = _cursor.getLong(_cursorIndexOfRevision);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        // The stored integer is turned back into a source value by CloudFileStatus.fromCode; the
        // write side uses toCode.
        _item.source = CloudFile.CloudFileStatus.fromCode(_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run in finally, so both happen even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
