/*
 * Implements ShareFolderDao with Room over the ShareFolder table. The constructor builds the
 * insert adapter and the clear-table statement kept in fields. Writes run inside transactions that
 * are ended in finally blocks, and the one read closes its cursor and releases its query the same
 * way. The position field is stored in the localId column, beside id, modified and name.
 */
package app.share.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model2.FolderItem;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class ShareFolderDaoImpl extends ShareFolderDao {
  /**
   * Database that every statement, query and transaction in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT SQL and the per-folder binding used by insert.
   */
  private final androidx.room.EntityInsertionAdapter<FolderItem> __insertionAdapterOfFolderItem;

  /**
   * Statement for deleteAll. It is built once and acquired and released on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShareFolderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderItem = new androidx.room.EntityInsertionAdapter<FolderItem>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) applies to localId, the second column, so a position of 0 is stored as SQL
        // NULL. id is stored as bound.
        return "INSERT OR ABORT INTO `ShareFolder` (`id`,`localId`,`modified`,`name`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void g(SupportSQLiteStatement statement, FolderItem value) {
        // id goes into id and position into localId. modified and name bind SQL NULL when they are
        // null.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.position);
        if (value.modified == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.modified);
        }
        if (value.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.name);
        }
      }
    };
    new androidx.room.EntityDeletionOrUpdateAdapter<FolderItem>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `ShareFolder` WHERE `localId` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement statement, FolderItem value) {
        statement.bindLong(1, value.position);
      }
    };
    new androidx.room.EntityDeletionOrUpdateAdapter<FolderItem>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `ShareFolder` SET `id` = ?,`localId` = ?,`modified` = ?,`name` = ? WHERE `localId` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement statement, FolderItem value) {
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.position);
        if (value.modified == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.modified);
        }
        if (value.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.name);
        }
        statement.bindLong(5, value.position);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM sharefolder WHERE id=?";
        return _query;
      }
    };
    // Clears the whole ShareFolder table; the SQL takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM sharefolder";
        return _query;
      }
    };
  }

  /**
   * Runs the shared statement in a transaction. The finally block ends the transaction and then
   * releases the statement, so it goes back even if the delete throws.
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
   * Takes one row with no ORDER BY, so which folder comes back is left to SQLite. It returns null
   * when the table is empty.
   */
  @Override
  public FolderItem getFirst() {
    final String _sql = "SELECT * FROM sharefolder LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "");
      // The localId column is read into position, mirroring the insert binding.
      final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final FolderItem _result;
      if (_cursor.moveToFirst()) {
        _result = new FolderItem();
        // id is read from the index looked up just above it.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.position = _cursor.getLong(_cursorIndexOfPosition);
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.name = _cursor.getString(_cursorIndexOfName);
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
   * Returns the value from insertAndReturnId. insertAndReturn ignores that value and calls
   * getFirst instead.
   */
  @Override
  public long insert(FolderItem folder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFolderItem.insertAndReturnId(folder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base class's insert and getFirst in one outer transaction, so the read runs before
   * anything is committed. The transaction opened in insert nests inside it, and a failure in
   * either step leaves nothing committed.
   */
  @Override
  public FolderItem insertAndReturn(FolderItem folder) {
    __db.beginTransaction();
    try {
      FolderItem _result = super.insertAndReturn(folder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
