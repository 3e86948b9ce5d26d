/*
 * Implements the folder DAO. The insertion adapter flattens each Folder, including its nested
 * Count, into nine columns, a shared DELETE statement empties the table, and getStructure rebuilds
 * Folder and Count objects from every row. Booleans are stored as 1 or 0. The nested count is
 * stored as two columns, and both are NULL when a folder has no count. Each write is wrapped in
 * its own transaction.
 */
package com.dalreza.my_account.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.my_account.model.response.AccountDocumentsResponse.Count;
import com.dalreza.my_account.model.response.AccountDocumentsResponse.Folder;

import java.util.ArrayList;
import java.util.List;

public final class FoldersDao_Impl implements FoldersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FoldersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolder = new EntityInsertionAdapter<Folder>(__db) {
      @Override
      public String createQuery() {
        // Columns 8 and 9, subFolders and totalProjects, come from the nested count object rather
        // than from Folder itself.
        return "INSERT OR ABORT INTO `Folder` (`id`,`location`,`name`,`type`,`key`,`isSubfolder`,`hasSubFolders`,`subFolders`,`totalProjects`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        // id is a primitive bound with no nullif wrapper, so an id of 0 is stored as 0.
        stmt.bindLong(1, value.id);
        if (value.location == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.location);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        if (value.key == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.key);
        }
        final int _tmp;
        // Booleans become 1 or 0 because SQLite has no boolean type; the reader turns any nonzero
        // value back into true.
        _tmp = value.isSubfolder ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.hasSubFolders ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // A folder without a count writes NULL into both count columns. A count of 3 subfolders
        // and 12 projects writes 3 into column 8 and 12 into column 9.
        final Count _tmpCount = value.count;
        if (_tmpCount != null) {
          stmt.bindLong(8, _tmpCount.subFolders);
          stmt.bindLong(9, _tmpCount.totalProjects);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    // A shared compiled DELETE, acquired and released around each clear call.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folder";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Folder> folders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so an aborted row undoes the rows inserted before
      // it in the same call.
      __insertionAdapterOfFolder.insert(folders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every folder row; the statement is handed back in finally even if the delete
      // throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Folder> getStructure() {
    final String _sql = "SELECT * FROM folder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIsSubfolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubfolder");
      final int _cursorIndexOfHasSubFolders = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSubFolders");
      final int _cursorIndexOfSubFolders = CursorUtil.getColumnIndexOrThrow(_cursor, "subFolders");
      final int _cursorIndexOfTotalProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProjects");
      // The list is presized to the row count; an empty table gives an empty list.
      final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Folder _item;
        final Count _tmpCount;
        // The count stays null only when both count columns are NULL. If just one is NULL, a Count
        // is still built, so a stored (NULL, 12) comes back as a Count with totalProjects 12 and
        // whatever getInt returns for the NULL subFolders.
        if (_cursor.isNull(_cursorIndexOfSubFolders) && _cursor.isNull(_cursorIndexOfTotalProjects)) {
          _tmpCount = null;
        } else {
          _tmpCount = new Count();
          _tmpCount.subFolders = _cursor.getInt(_cursorIndexOfSubFolders);
          _tmpCount.totalProjects = _cursor.getInt(_cursorIndexOfTotalProjects);
        }
        _item = new Folder();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.location = _cursor.getString(_cursorIndexOfLocation);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.key = _cursor.getString(_cursorIndexOfKey);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubfolder);
        // Any nonzero stored value reads back as true, matching the 1 or 0 written by bind.
        _item.isSubfolder = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasSubFolders);
        _item.hasSubFolders = _tmp_1 != 0;
        _item.count = _tmpCount;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
