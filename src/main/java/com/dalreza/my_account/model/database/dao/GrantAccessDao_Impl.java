/*
 * Implements the grant access DAO. The insertion adapter binds key, name, id and active, a shared
 * DELETE statement empties the table, and getGrantAccesses maps every row back. insertNew wraps
 * the interface's default delete-then-insert in an outer transaction. The begin and end calls made
 * by the delete and the insert nest inside that outer transaction, so a failed insert also undoes
 * the delete.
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

import com.dalreza.my_account.model.data.GrantAccess;

import java.util.ArrayList;
import java.util.List;

public final class GrantAccessDao_Impl implements GrantAccessDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GrantAccess> __insertionAdapterOfGrantAccess;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGrantAccesses;

  public GrantAccessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGrantAccess = new EntityInsertionAdapter<GrantAccess>(__db) {
      @Override
      public String createQuery() {
        // id sits third in the column list; nullif(?, 0) writes an id of 0 as NULL, and any other
        // id is written as given.
        return "INSERT OR ABORT INTO `GrantAccess` (`key`,`name`,`id`,`active`) VALUES (?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GrantAccess value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // id is a primitive and is always bound; the nullif in the query decides what 0 becomes.
        stmt.bindLong(3, value.id);
        final int _tmp;
        _tmp = value.active ? 1 : 0;
        // active is stored as 1 or 0 and read back as true for any nonzero value.
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfDeleteGrantAccesses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM grantaccess";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<GrantAccess> accesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the list: if any row aborts, the rows inserted before it in this
      // call are rolled back.
      __insertionAdapterOfGrantAccess.insert(accesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNew(final List<GrantAccess> accesses) {
    __db.beginTransaction();
    try {
      // Calls the interface's default body, which invokes deleteGrantAccesses and then insert on
      // this object. Their own transactions nest inside this one, and nothing is committed unless
      // both finish.
      GrantAccessDao.super.insertNew(accesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGrantAccesses() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGrantAccesses.acquire();
    __db.beginTransaction();
    try {
      // Removes every grant access row; the shared statement is handed back in finally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGrantAccesses.release(_stmt);
    }
  }

  @Override
  public List<GrantAccess> getGrantAccesses() {
    final String _sql = "SELECT * FROM grantaccess";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      // The list is presized to the row count; an empty table gives an empty list.
      final List<GrantAccess> _result = new ArrayList<GrantAccess>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GrantAccess _item;
        _item = new GrantAccess();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _item.active = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
