/*
 * Implements the share-folder DAO on a Room database. The constructor compiles the insert, delete
 * and update adapters and two raw delete statements once, and each public method runs one of them
 * inside a transaction that commits only if no exception escapes. Entity-based delete and update
 * match rows by localId, while delete(long) matches the id column. getFolder reads back at most
 * one row, or null. Most methods first assert that the thread is not inside a suspending
 * transaction before doing blocking work.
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

import com.dalreza.share.model.data.entities.ShareFolder;

public final class ShareFolderDao_Impl extends ShareFolderDao {
  /**
   * Shared by every adapter and statement below, so they all read and write this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShareFolder> __insertionAdapterOfShareFolder;

  private final EntityDeletionOrUpdateAdapter<ShareFolder> __deletionAdapterOfShareFolder;

  private final EntityDeletionOrUpdateAdapter<ShareFolder> __updateAdapterOfShareFolder;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ShareFolderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShareFolder = new EntityInsertionAdapter<ShareFolder>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, so an unsaved folder lets SQLite assign the
        // key; any nonzero localId is inserted as given and REPLACE overwrites a duplicate.
        return "INSERT OR REPLACE INTO `ShareFolder` (`id`,`localId`,`modified`,`name`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareFolder value) {
        // Positions 1 to 4 follow the column order in the INSERT text, and position 2 passes
        // through nullif before it is stored.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.localId);
        // A null string has to go through bindNull, which stores SQL NULL in the column.
        if (value.modified == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modified);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
      }
    };
    // Matches on localId alone and ignores the folder's other fields, so a folder with no matching
    // row deletes nothing.
    this.__deletionAdapterOfShareFolder = new EntityDeletionOrUpdateAdapter<ShareFolder>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ShareFolder` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareFolder value) {
        stmt.bindLong(1, value.localId);
      }
    };
    // Rewrites all four columns of the row whose localId equals the folder's. With OR ABORT, a
    // constraint clash throws and undoes that statement.
    this.__updateAdapterOfShareFolder = new EntityDeletionOrUpdateAdapter<ShareFolder>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ShareFolder` SET `id` = ?,`localId` = ?,`modified` = ?,`name` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareFolder value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.localId);
        if (value.modified == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modified);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        // This is the same value bound at position 2, so update never changes a row's localId.
        stmt.bindLong(5, value.localId);
      }
    };
    // SharedSQLiteStatement compiles this once and lends the same statement to each caller in
    // turn. It matches id, not localId.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sharefolder WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sharefolder";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ShareFolder folder) {
    // Room throws here if the thread is inside a coroutine-suspending transaction, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid; with REPLACE a conflicting row is overwritten.
      long _result = __insertionAdapterOfShareFolder.insertAndReturnId(folder);
      // Without this mark, endTransaction rolls back, so an exception from the adapter discards
      // the insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ShareFolder folder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and this method ignores it.
      __deletionAdapterOfShareFolder.handle(folder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ShareFolder folder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfShareFolder.handle(folder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ShareFolder insertAndReturn(final ShareFolder folder) {
    __db.beginTransaction();
    try {
      // Runs the abstract class's own logic inside this transaction, so the DAO calls it makes
      // commit or roll back together.
      ShareFolder _result = super.insertAndReturn(folder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens. The statement is released in finally so the
    // next caller can reuse it, even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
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
    // Nothing is bound, so executing it removes every row.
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
  public ShareFolder getFolder() {
    // With no ORDER BY, if there are several rows this returns whichever one SQLite yields first.
    final String _sql = "SELECT * FROM sharefolder LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, and a missing column throws instead of reading the
      // wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final ShareFolder _result;
      // An empty table gives a null result, not an exception.
      if(_cursor.moveToFirst()) {
        _result = new ShareFolder();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.name = _cursor.getString(_cursorIndexOfName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both are freed in finally, so the cursor and the pooled query are released on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
