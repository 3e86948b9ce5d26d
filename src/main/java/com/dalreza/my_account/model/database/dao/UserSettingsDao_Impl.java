/*
 * Persists and reads back a user settings record through Room, in the same shape as the profile
 * DAO. An insertion adapter binds twelve fields, a shared DELETE statement empties the table, and
 * getSettings maps the first row or returns null. Unlike the profile and state inserts, the id is
 * bound as given with no 0-to-NULL step. Every numeric field is a nullable object, so a NULL
 * survives the round trip.
 */
package com.dalreza.my_account.model.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.my_account.model.data.UserSettings;

@SuppressWarnings("unchecked")
public final class UserSettingsDao_Impl implements UserSettingsDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; its bind method maps each UserSettings field to its numbered
   * placeholder.
   */
  private final EntityInsertionAdapter<UserSettings> __insertionAdapterOfUserSettings;

  /**
   * Shared holder for the DELETE used by clear, so the statement is compiled once and reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserSettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSettings = new EntityInsertionAdapter<UserSettings>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT turns a clashing row into a constraint error instead of a replacement. The id
        // placeholder has no nullif, so any non-null id, 0 included, is stored as given.
        return "INSERT OR ABORT INTO `UserSettings` (`id`,`email`,`emailVerified`,`phone`,`phoneVerified`,`passModified`,`withoutPasswd`,`hipaa`,`timeZone`,`timeFormat`,`dateFormat`,`currentTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final UserSettings value) {
        // Each nullable field is bound as NULL when it is null. Numeric fields use bindLong, so an
        // Integer such as 1 is stored as the integer 1.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.emailVerified == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.emailVerified);
        }
        if (value.phone == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.phone);
        }
        if (value.phoneVerified == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.phoneVerified);
        }
        if (value.passModified == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.passModified);
        }
        if (value.withoutPasswd == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.withoutPasswd);
        }
        if (value.hipaa == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.hipaa);
        }
        if (value.timeZone == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.timeZone);
        }
        if (value.timeFormat == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.timeFormat);
        }
        if (value.dateFormat == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.dateFormat);
        }
        if (value.currentTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.currentTime);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM usersettings";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserSettings settings) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // A throwing insert skips setTransactionSuccessful, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes all settings rows. The row count it returns is ignored, and an empty table stays
      // unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public UserSettings getSettings() {
    // LIMIT 1 has no ORDER BY, so with more than one row stored, the result is whichever row
    // SQLite returns first.
    final String _sql = "SELECT * FROM usersettings LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A plain cursor with no copy and no cancellation signal. Closing it and releasing the pooled
    // statement both happen in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once. A column missing from usersettings makes this throw
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "emailVerified");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhoneVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneVerified");
      final int _cursorIndexOfPassModified = CursorUtil.getColumnIndexOrThrow(_cursor, "passModified");
      final int _cursorIndexOfWithoutPasswd = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutPasswd");
      final int _cursorIndexOfHipaa = CursorUtil.getColumnIndexOrThrow(_cursor, "hipaa");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfTimeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFormat");
      final int _cursorIndexOfDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFormat");
      final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
      final UserSettings _result;
      // No row means moveToFirst is false, and the method returns null rather than an empty
      // UserSettings.
      if (_cursor.moveToFirst()) {
        _result = new UserSettings();
        // isNull is checked before getInt so that a NULL column stays null in the Integer field.
        // The same pattern repeats for each numeric column, while string columns read NULL
        // directly as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
          _result.emailVerified = null;
        } else {
          _result.emailVerified = _cursor.getInt(_cursorIndexOfEmailVerified);
        }
        _result.phone = _cursor.getString(_cursorIndexOfPhone);
        if (_cursor.isNull(_cursorIndexOfPhoneVerified)) {
          _result.phoneVerified = null;
        } else {
          _result.phoneVerified = _cursor.getInt(_cursorIndexOfPhoneVerified);
        }
        _result.passModified = _cursor.getString(_cursorIndexOfPassModified);
        if (_cursor.isNull(_cursorIndexOfWithoutPasswd)) {
          _result.withoutPasswd = null;
        } else {
          _result.withoutPasswd = _cursor.getInt(_cursorIndexOfWithoutPasswd);
        }
        if (_cursor.isNull(_cursorIndexOfHipaa)) {
          _result.hipaa = null;
        } else {
          _result.hipaa = _cursor.getInt(_cursorIndexOfHipaa);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.timeZone = null;
        } else {
          _result.timeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfTimeFormat)) {
          _result.timeFormat = null;
        } else {
          _result.timeFormat = _cursor.getInt(_cursorIndexOfTimeFormat);
        }
        if (_cursor.isNull(_cursorIndexOfDateFormat)) {
          _result.dateFormat = null;
        } else {
          _result.dateFormat = _cursor.getInt(_cursorIndexOfDateFormat);
        }
        _result.currentTime = _cursor.getString(_cursorIndexOfCurrentTime);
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
