/*
 * Stores and reads an account-settings row in the UserSettings table for the SessionDao contract,
 * and maps each AccountSettings field to a column by position. The constructor builds two reusable
 * helpers on the shared RoomDatabase: an insertion adapter whose SQL and binder must list the
 * twelve columns in the same order, and a shared DELETE statement. insert and clear each run
 * inside their own transaction. getSession reads at most one row through a cursor and maps it back
 * into a new AccountSettings. Each method first asserts that it is not inside a suspending
 * transaction, so none of them may be called from within a coroutine-based transaction.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.model.AccountSettings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSettingsDao_Impl implements SessionDao {
  private final RoomDatabase __db;

  // Reuses one compiled INSERT for every call to insert, instead of preparing it again each time.
  private final EntityInsertionAdapter<AccountSettings> __insertionAdapterOfAccountSettings;

  // Shared DELETE statement; each acquire must be paired with a release so that the next clear can
  // reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountSettings = new EntityInsertionAdapter<AccountSettings>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: an insert that breaks a table constraint throws instead of replacing the
        // stored row.
        return "INSERT OR ABORT INTO `UserSettings` (`id`,`email`,`emailVerified`,`phone`,`phoneVerified`,`passModified`,`withoutPasswd`,`hipaa`,`timeZone`,`timeFormat`,`dateFormat`,`currentTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountSettings value) {
        // Placeholders follow the column list above, and slot 1 (column id) takes userId. A null
        // field is bound as SQL NULL rather than skipped, so all twelve slots are bound on each
        // call.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          // Integer fields are widened to long for binding; for example, userId 42 is stored as 42
          // in column id.
          stmt.bindLong(1, value.userId);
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
          // passModified and currentTime are text columns, bound as given with no parsing.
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
    // SQLite table names are case-insensitive, so usersettings here and UserSettings in the insert
    // name the same table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM usersettings";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AccountSettings token) {
    // Throws if called while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only when the adapter returns normally. If the adapter
      // throws, for example on an ABORT conflict, endTransaction in finally rolls the insert back
      // and the exception reaches the caller.
      __insertionAdapterOfAccountSettings.insert(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public AccountSettings getSession() {
    // LIMIT 1 without ORDER BY: if several rows were stored, the database alone decides which one
    // is read.
    final String _sql = "SELECT * FROM usersettings LIMIT 1";
    // The query has zero bind arguments; release in finally returns the pooled query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before any value is read. A missing column
      // throws here instead of reading the wrong slot.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
      final AccountSettings _result;
      // On an empty table moveToFirst is false and the method returns null, so callers must handle
      // having no stored settings.
      if(_cursor.moveToFirst()) {
        _result = new AccountSettings();
        // Nullable integer columns are checked with isNull first because getInt returns a
        // primitive and cannot yield null. Text columns are read with getString without a separate
        // check.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getInt(_cursorIndexOfUserId);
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
        // No row means null, not an empty AccountSettings.
        _result = null;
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
