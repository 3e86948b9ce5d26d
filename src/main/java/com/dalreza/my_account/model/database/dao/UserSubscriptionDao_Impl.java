/*
 * Maps UserSubscription objects to and from a single SQLite table using Room's runtime helpers. A
 * prepared insert writes one object's fields column by column, a shared delete statement empties
 * the table, and a query reads back at most one row into a new object. Nullable Boolean fields are
 * stored as 1, 0 or NULL. The nested mobile object is flattened into the nativeTrial column and
 * rebuilt from it on read. Each write runs in its own transaction on the RoomDatabase given to the
 * constructor, and the read closes its cursor and releases its query before returning.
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

import com.dalreza.my_account.model.data.UserSubscription;

/**
 * Implements UserSubscriptionDao against one RoomDatabase; the insert adapter and the clear
 * statement are built once in the constructor and reused by every call.
 */
@SuppressWarnings("unchecked")
public final class UserSubscriptionDao_Impl implements UserSubscriptionDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR ABORT statement and binds each field to its numbered placeholder; bind's
   * placeholder order must match the column list in createQuery.
   */
  private final EntityInsertionAdapter<UserSubscription> __insertionAdapterOfUserSubscription;

  /**
   * Reusable DELETE statement that is acquired before each use and released afterwards, so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserSubscriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSubscription = new EntityInsertionAdapter<UserSubscription>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, fail with an exception
        // instead of replacing the row. nullif(?, 0) turns an id of 0 into NULL, so an object
        // whose id was never set lets SQLite pick the key when id is an integer primary key; any
        // nonzero id is stored as given.
        return "INSERT OR ABORT INTO `UserSubscription` (`id`,`type`,`term`,`isPaid`,`isTrial`,`isTrialMobile`,`isApplePay`,`isGooglePlay`,`isSupport`,`isPayPal`,`canUpgrade`,`created`,`expires`,`canceled`,`isAirSlate`,`trialDaysRemaining`,`trialDaysRemainingMobile`,`trialDaysRemainingMobileNative`,`isSamsungMarketplace`,`isInvited`,`invitedUsers`,`nativeTrial`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSubscription value) {
        // Placeholders are 1-based and follow the column order of the query: id is 1 and
        // nativeTrial is 22.
        stmt.bindLong(1, value.id);
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.term == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.term);
        }
        final Integer _tmp;
        // Each nullable Boolean has three states: true binds 1, false binds 0 and null binds NULL,
        // so an unknown flag stays distinct from false when read back.
        _tmp = value.isPaid == null ? null : (value.isPaid ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isTrial == null ? null : (value.isTrial ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.isTrialMobile == null ? null : (value.isTrialMobile ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.isApplePay == null ? null : (value.isApplePay ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = value.isGooglePlay == null ? null : (value.isGooglePlay ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.isSupport == null ? null : (value.isSupport ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final Integer _tmp_6;
        _tmp_6 = value.isPayPal == null ? null : (value.isPayPal ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_6);
        }
        final Integer _tmp_7;
        _tmp_7 = value.canUpgrade == null ? null : (value.canUpgrade ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_7);
        }
        if (value.created == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.created);
        }
        if (value.expires == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.expires);
        }
        final Integer _tmp_8;
        _tmp_8 = value.canceled == null ? null : (value.canceled ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_8);
        }
        final Integer _tmp_9;
        _tmp_9 = value.isAirSlate == null ? null : (value.isAirSlate ? 1 : 0);
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_9);
        }
        // Nullable counts are bound as longs or NULL; getSubscription reads them back with getInt.
        if (value.trialDaysRemaining == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.trialDaysRemaining);
        }
        if (value.trialDaysRemainingMobile == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.trialDaysRemainingMobile);
        }
        if (value.trialDaysRemainingMobileNative == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.trialDaysRemainingMobileNative);
        }
        final int _tmp_10;
        // isSamsungMarketplace has no null branch, so it is always written as 1 or 0 and never as
        // NULL.
        _tmp_10 = value.isSamsungMarketplace ? 1 : 0;
        stmt.bindLong(19, _tmp_10);
        final Integer _tmp_11;
        _tmp_11 = value.isInvited == null ? null : (value.isInvited ? 1 : 0);
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_11);
        }
        if (value.invitedUsers == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.invitedUsers);
        }
        // The mobile object has no table of its own; its nativeTrial flag fills column 22, and a
        // null mobile is written as NULL so the read can tell it was absent. For example,
        // mobile.nativeTrial = true binds 1, and reading 1 back rebuilds a Mobile with nativeTrial
        // true.
        if (value.mobile != null) {
          final int _tmp_12;
          _tmp_12 = value.mobile.nativeTrial ? 1 : 0;
          stmt.bindLong(22, _tmp_12);
        } else {
          stmt.bindNull(22);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are not case-sensitive, so usersubscription is the same table as
        // `UserSubscription` in the insert.
        final String _query = "DELETE FROM usersubscription";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserSubscription userSubscription) {
    // Room's guard against running this blocking call while a suspending transaction is open on
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, for example on an ABORT conflict, setTransactionSuccessful is
      // skipped and endTransaction rolls the write back, so the exception reaches the caller with
      // nothing stored.
      __insertionAdapterOfUserSubscription.insert(userSubscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; on an empty table it changes nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public UserSubscription getSubscription() {
    // LIMIT 1 means at most one row is read even if several were inserted; with no ORDER BY,
    // SQLite decides which row comes first.
    final String _sql = "SELECT * FROM usersubscription LIMIT 1";
    // Pooled query object with zero bind arguments; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no copied cursor and null passes no cancellation signal, so the live cursor
    // is read directly and must be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaid");
      final int _cursorIndexOfIsTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial");
      final int _cursorIndexOfIsTrialMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrialMobile");
      final int _cursorIndexOfIsApplePay = CursorUtil.getColumnIndexOrThrow(_cursor, "isApplePay");
      final int _cursorIndexOfIsGooglePlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isGooglePlay");
      final int _cursorIndexOfIsSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "isSupport");
      final int _cursorIndexOfIsPayPal = CursorUtil.getColumnIndexOrThrow(_cursor, "isPayPal");
      final int _cursorIndexOfCanUpgrade = CursorUtil.getColumnIndexOrThrow(_cursor, "canUpgrade");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
      final int _cursorIndexOfCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled");
      final int _cursorIndexOfIsAirSlate = CursorUtil.getColumnIndexOrThrow(_cursor, "isAirSlate");
      final int _cursorIndexOfTrialDaysRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDaysRemaining");
      final int _cursorIndexOfTrialDaysRemainingMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDaysRemainingMobile");
      final int _cursorIndexOfTrialDaysRemainingMobileNative = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDaysRemainingMobileNative");
      final int _cursorIndexOfIsSamsungMarketplace = CursorUtil.getColumnIndexOrThrow(_cursor, "isSamsungMarketplace");
      final int _cursorIndexOfIsInvited = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvited");
      final int _cursorIndexOfInvitedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedUsers");
      final int _cursorIndexOfNativeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeTrial");
      final UserSubscription _result;
      // moveToFirst is false on an empty table, so the method returns null rather than an object
      // with default fields.
      if(_cursor.moveToFirst()) {
        final UserSubscription.Mobile _tmpMobile;
        // A NULL nativeTrial means mobile was null when written, so no Mobile is created; any
        // non-NULL value rebuilds it, with 0 giving false and any other number true.
        if (!(_cursor.isNull(_cursorIndexOfNativeTrial))) {
          _tmpMobile = new UserSubscription.Mobile();
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNativeTrial);
          _tmpMobile.nativeTrial = _tmp != 0;
        }  else  {
          _tmpMobile = null;
        }
        _result = new UserSubscription();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.term = _cursor.getString(_cursorIndexOfTerm);
        final Integer _tmp_1;
        // Each flag is read as NULL, 0 or nonzero and turned back into null, false or true,
        // mirroring how bind wrote it.
        if (_cursor.isNull(_cursorIndexOfIsPaid)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPaid);
        }
        _result.isPaid = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsTrial)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrial);
        }
        _result.isTrial = _tmp_2 == null ? null : _tmp_2 != 0;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsTrialMobile)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrialMobile);
        }
        _result.isTrialMobile = _tmp_3 == null ? null : _tmp_3 != 0;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsApplePay)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsApplePay);
        }
        _result.isApplePay = _tmp_4 == null ? null : _tmp_4 != 0;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsGooglePlay)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsGooglePlay);
        }
        _result.isGooglePlay = _tmp_5 == null ? null : _tmp_5 != 0;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsSupport)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsSupport);
        }
        _result.isSupport = _tmp_6 == null ? null : _tmp_6 != 0;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsPayPal)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsPayPal);
        }
        _result.isPayPal = _tmp_7 == null ? null : _tmp_7 != 0;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCanUpgrade)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfCanUpgrade);
        }
        _result.canUpgrade = _tmp_8 == null ? null : _tmp_8 != 0;
        _result.created = _cursor.getString(_cursorIndexOfCreated);
        _result.expires = _cursor.getString(_cursorIndexOfExpires);
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCanceled)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfCanceled);
        }
        _result.canceled = _tmp_9 == null ? null : _tmp_9 != 0;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsAirSlate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsAirSlate);
        }
        _result.isAirSlate = _tmp_10 == null ? null : _tmp_10 != 0;
        // Checked for NULL first so that a missing count reads back as null.
        if (_cursor.isNull(_cursorIndexOfTrialDaysRemaining)) {
          _result.trialDaysRemaining = null;
        } else {
          _result.trialDaysRemaining = _cursor.getInt(_cursorIndexOfTrialDaysRemaining);
        }
        if (_cursor.isNull(_cursorIndexOfTrialDaysRemainingMobile)) {
          _result.trialDaysRemainingMobile = null;
        } else {
          _result.trialDaysRemainingMobile = _cursor.getInt(_cursorIndexOfTrialDaysRemainingMobile);
        }
        if (_cursor.isNull(_cursorIndexOfTrialDaysRemainingMobileNative)) {
          _result.trialDaysRemainingMobileNative = null;
        } else {
          _result.trialDaysRemainingMobileNative = _cursor.getInt(_cursorIndexOfTrialDaysRemainingMobileNative);
        }
        final int _tmp_11;
        // Read without a NULL check, matching bind, which always writes 1 or 0 for this column.
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsSamsungMarketplace);
        _result.isSamsungMarketplace = _tmp_11 != 0;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsInvited)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsInvited);
        }
        _result.isInvited = _tmp_12 == null ? null : _tmp_12 != 0;
        if (_cursor.isNull(_cursorIndexOfInvitedUsers)) {
          _result.invitedUsers = null;
        } else {
          _result.invitedUsers = _cursor.getInt(_cursorIndexOfInvitedUsers);
        }
        // The Mobile built before the other fields is attached last; it stays null when
        // nativeTrial was NULL.
        _result.mobile = _tmpMobile;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including a throw while mapping, so the cursor is closed and the
      // pooled query returned.
      _cursor.close();
      _statement.release();
    }
  }
}
