/*
 * Stores and reads a user profile through Room. The constructor prepares an INSERT adapter that
 * binds all seventeen UserProfile fields, plus a shared DELETE statement. insert and clear each
 * run their statement in a transaction, and getProfile maps at most one row back to a UserProfile
 * or to null. Insert never removes earlier rows, so a caller that wants exactly one stored profile
 * has to call clear first, because getProfile reads only the first row.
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

import com.dalreza.my_account.model.data.UserProfile;

@SuppressWarnings("unchecked")
public final class UserProfileDao_Impl implements UserProfileDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert; holds the SQL text and the field-to-placeholder binding.
   */
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  /**
   * Holds the DELETE so that clear reuses one compiled statement instead of preparing it on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT fails the insert with a constraint error on a clashing row rather than
        // overwriting it. nullif binds an id of 0 as NULL, so a profile created with id 0 does not
        // keep 0 as its stored id.
        return "INSERT OR ABORT INTO `UserProfile` (`id`,`photo`,`firstName`,`lastName`,`fullName`,`company`,`job`,`sMSPhoneNumber`,`phoneNumber`,`fax`,`addressLine1`,`addressLine2`,`addressLine3`,`country`,`state`,`city`,`zip`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final UserProfile value) {
        // Placeholder numbers follow the column list: id is 1, photo is 2, and so on through zip
        // at 17. Adding or reordering a column means renumbering both the SQL and these binds.
        stmt.bindLong(1, value.id);
        // A null string must go through bindNull, and each of the sixteen string fields gets the
        // same check.
        if (value.photo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.photo);
        }
        if (value.firstName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.lastName);
        }
        if (value.fullName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fullName);
        }
        if (value.company == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.company);
        }
        if (value.job == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.job);
        }
        if (value.sMSPhoneNumber == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sMSPhoneNumber);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.phoneNumber);
        }
        if (value.fax == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.fax);
        }
        if (value.addressLine1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.addressLine1);
        }
        if (value.addressLine2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.addressLine2);
        }
        if (value.addressLine3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.addressLine3);
        }
        if (value.country == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.country);
        }
        if (value.state == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.state);
        }
        if (value.city == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.city);
        }
        if (value.zip == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.zip);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM userprofile";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserProfile profile) {
    __db.assertNotSuspendingTransaction();
    // The transaction rolls back if the insert throws, because setTransactionSuccessful is then
    // never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction begins and handed back
    // in finally, after endTransaction, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every profile row. The returned count of removed rows is not used, and an empty
      // table is simply a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public UserProfile getProfile() {
    // There is no ORDER BY, so if several rows exist, the profile returned is whichever row SQLite
    // yields first.
    final String _sql = "SELECT * FROM userprofile LIMIT 1";
    // A pooled query with no bind arguments; release in finally hands it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and with no cancellation signal, so the cursor must be
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name, so the reads below do not depend on the table's
      // column order. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
      final int _cursorIndexOfSMSPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sMSPhoneNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
      final int _cursorIndexOfAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine3");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final UserProfile _result;
      // An empty table leaves moveToFirst false and the method returns null, so callers must
      // handle a missing profile.
      if (_cursor.moveToFirst()) {
        _result = new UserProfile();
        // id is read with getLong into a primitive, while string columns come back null when the
        // stored value is NULL.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.photo = _cursor.getString(_cursorIndexOfPhoto);
        _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        _result.fullName = _cursor.getString(_cursorIndexOfFullName);
        _result.company = _cursor.getString(_cursorIndexOfCompany);
        _result.job = _cursor.getString(_cursorIndexOfJob);
        _result.sMSPhoneNumber = _cursor.getString(_cursorIndexOfSMSPhoneNumber);
        _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.fax = _cursor.getString(_cursorIndexOfFax);
        _result.addressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        _result.addressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        _result.addressLine3 = _cursor.getString(_cursorIndexOfAddressLine3);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.zip = _cursor.getString(_cursorIndexOfZip);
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
