/*
 * Stores and loads Zone rows using Room's runtime helpers. An insertion adapter, built once, binds
 * each field of a Zone to its column, and insert writes a whole list inside one transaction.
 * getZones reads every row into a new list, rebuilding each Zone and keeping NULL columns as null
 * fields.
 */
package com.dalreza.my_account.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.my_account.model.data.Zone;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ZoneDao_Impl implements ZoneDao {
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR ABORT shared by all inserts; bind fills its eight placeholders in the
   * column order of createQuery.
   */
  private final EntityInsertionAdapter<Zone> __insertionAdapterOfZone;

  public ZoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZone = new EntityInsertionAdapter<Zone>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif on id here, so a Zone's id is stored exactly as set, and a null id is
        // bound as NULL.
        return "INSERT OR ABORT INTO `Zone` (`id`,`name`,`timeOffset`,`utcOffset`,`useDaylightTime`,`abbr`,`description`,`identifier`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zone value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.timeOffset == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.timeOffset);
        }
        if (value.utcOffset == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.utcOffset);
        }
        // useDaylightTime is an integer field, not a Boolean, so it is bound as its number or NULL
        // with no 1/0 conversion.
        if (value.useDaylightTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.useDaylightTime);
        }
        if (value.abbr == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.abbr);
        }
        if (value.description == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.description);
        }
        if (value.identifier == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.identifier);
        }
      }
    };
  }

  @Override
  public void insert(final List<Zone> zones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts the list one Zone at a time inside this single transaction. If any row
      // conflicts, the exception skips setTransactionSuccessful and endTransaction rolls back the
      // whole batch, including rows already written. An empty list commits with nothing written.
      __insertionAdapterOfZone.insert(zones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Zone> getZones() {
    final String _sql = "SELECT * FROM zone";
    // Pooled query with no bind arguments, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOffset");
      final int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utcOffset");
      final int _cursorIndexOfUseDaylightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useDaylightTime");
      final int _cursorIndexOfAbbr = CursorUtil.getColumnIndexOrThrow(_cursor, "abbr");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      // Sized to the row count so the list does not grow while filling; an empty table yields an
      // empty list, never null.
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final Zone _item;
        _item = new Zone();
        // id is nullable, so a NULL column becomes a null id rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.timeOffset = _cursor.getString(_cursorIndexOfTimeOffset);
        _item.utcOffset = _cursor.getString(_cursorIndexOfUtcOffset);
        if (_cursor.isNull(_cursorIndexOfUseDaylightTime)) {
          _item.useDaylightTime = null;
        } else {
          _item.useDaylightTime = _cursor.getInt(_cursorIndexOfUseDaylightTime);
        }
        _item.abbr = _cursor.getString(_cursorIndexOfAbbr);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.identifier = _cursor.getString(_cursorIndexOfIdentifier);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
