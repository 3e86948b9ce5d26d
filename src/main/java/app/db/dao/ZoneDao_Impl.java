/*
 * Implements ZoneDao by writing TimeZoneEntry objects into the Zone table and reading them all
 * back. The constructor prepares one insertion adapter, whose eight-column SQL and bind order must
 * stay in step. insertZones pushes a whole list through that adapter inside a single transaction.
 * getZones walks a cursor over every row and builds one new entry per row. Both methods assert
 * that they are not inside a suspending transaction.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.model.TimeZoneEntry;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZoneDao_Impl implements ZoneDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused for every entry of every list passed to insertZones.
  private final EntityInsertionAdapter<TimeZoneEntry> __insertionAdapterOfTimeZoneEntry;

  public ZoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeZoneEntry = new EntityInsertionAdapter<TimeZoneEntry>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a row that breaks a constraint throws. Because insertZones wraps the whole
        // list in one transaction, rows already written from that list are rolled back too.
        return "INSERT OR ABORT INTO `Zone` (`id`,`name`,`timeOffset`,`utcOffset`,`useDaylightTime`,`abbr`,`description`,`identifier`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeZoneEntry value) {
        // Slot 1 is the id. A null id, like any other null field, is bound as NULL, so all eight
        // slots are bound for each entry.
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
          // timeOffset and utcOffset are stored as text exactly as given, not converted to
          // numbers.
          stmt.bindString(3, value.timeOffset);
        }
        if (value.utcOffset == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.utcOffset);
        }
        if (value.useDaylightTime == null) {
          stmt.bindNull(5);
        } else {
          // useDaylightTime is an Integer, so its value is stored unchanged rather than being
          // mapped to 0 or 1.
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
  public void insertZones(final List<TimeZoneEntry> token) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. Three entries are either all stored or, if one insert
    // throws, none are. An empty list commits with nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeZoneEntry.insert(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TimeZoneEntry> getZones() {
    // No WHERE or ORDER BY, so the list holds every row in whatever order the database returns
    // them.
    final String _sql = "SELECT * FROM zone";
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
      // Pre-sized from the row count. An empty table yields an empty list, never null.
      final List<TimeZoneEntry> _result = new ArrayList<TimeZoneEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimeZoneEntry _item;
        _item = new TimeZoneEntry();
        // Only id and useDaylightTime get isNull checks, since getInt returns a primitive; the
        // text columns are assigned straight from getString.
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
      // Cursor and pooled statement are released on every path, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
