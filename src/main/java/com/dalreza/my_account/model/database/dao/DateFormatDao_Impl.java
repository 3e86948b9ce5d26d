/*
 * Implements the date format DAO. The insertion adapter binds id, name and value and runs one
 * INSERT per list item inside a single transaction. getDateFormats reads every row back into new
 * DateFormat objects.
 */
package com.dalreza.my_account.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.my_account.model.data.DateFormat;

import java.util.ArrayList;
import java.util.List;

public final class DateFormatDao_Impl implements DateFormatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DateFormat> __insertionAdapterOfDateFormat;

  public DateFormatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDateFormat = new EntityInsertionAdapter<DateFormat>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL; any other id is written as given.
        return "INSERT OR ABORT INTO `DateFormat` (`id`,`name`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DateFormat value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.value == null) {
          stmt.bindNull(3);
        } else {
          // value is boxed; a non-null value is widened into bindLong, and a null one stays NULL
          // through the check above.
          stmt.bindLong(3, value.value);
        }
      }
    };
  }

  @Override
  public void insert(final List<DateFormat> formats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in under one transaction, so if one row aborts, the rows already inserted
      // from the same list are rolled back too.
      __insertionAdapterOfDateFormat.insert(formats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DateFormat> getDateFormats() {
    final String _sql = "SELECT * FROM dateformat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<DateFormat> _result = new ArrayList<DateFormat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DateFormat _item;
        _item = new DateFormat();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        // Keeps a NULL value as null instead of reading it through getInt.
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _item.value = null;
        } else {
          _item.value = _cursor.getInt(_cursorIndexOfValue);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
