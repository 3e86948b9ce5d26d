/*
 * Persists a Subscription in the UserSubscription table and reads it back for SubscriptionDao,
 * translating between Java fields and SQLite columns. Writes go through an insertion adapter whose
 * 23 placeholders are bound in column order. Nullable Boolean flags become 1, 0 or NULL, the
 * nested MobileTrial is flattened into the nativeTrial column, and an id of 0 is stored as NULL.
 * Reads map the first row back, turn any non-zero flag into true, and rebuild MobileTrial only
 * when nativeTrial is not NULL. insertSubscription and clear each run in their own transaction.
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

import app.account.model.Subscription;
import app.account.model.Subscription.MobileTrial;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSubscriptionDao_Impl implements SubscriptionDao {
  private final RoomDatabase __db;

  // Reuses one compiled INSERT across calls; its column list and the bind order below must stay
  // aligned slot for slot.
  private final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;

  // Shared DELETE used by clear; each acquire is paired with a release in finally.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserSubscriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it is stored, while any other id, say 57,
        // is stored as 57. OR ABORT makes a conflicting row throw instead of replacing the stored
        // one.
        return "INSERT OR ABORT INTO `UserSubscription` (`id`,`type`,`term`,`isPaid`,`isTrial`,`isTrialMobile`,`isApplePay`,`isGooglePlay`,`isSupport`,`isPayPal`,`canUpgrade`,`created`,`expires`,`canceled`,`isAirSlate`,`airSlateCloudSubscription`,`trialDaysRemaining`,`trialDaysRemainingMobile`,`trialDaysRemainingMobileNative`,`isSamsungMarketplace`,`isInvited`,`invitedUsers`,`nativeTrial`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscription value) {
        // Unlike every other field, id is bound without a null check; the SQL above then maps 0 to
        // NULL.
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
        // Boolean flags are stored as integers in three states: true becomes 1, false becomes 0
        // and null becomes NULL, so an unknown flag stays distinct from false. The same two-step
        // pattern repeats for each Boolean column below.
        final Integer _tmp;
        if (value.isPaid == null) {
          _tmp = null;
        } else {
          _tmp = value.isPaid ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.isTrial == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isTrial ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isTrialMobile == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isTrialMobile ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.isApplePay == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isApplePay ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isGooglePlay == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isGooglePlay ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isSupport == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isSupport ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isPayPal == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isPayPal ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.canUpgrade == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.canUpgrade ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_7);
        }
        // created and expires are bound as text unchanged; nothing here parses or checks them.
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
        if (value.canceled == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.canceled ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isAirSlate == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isAirSlate ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_9);
        }
        // A text column, unlike the Boolean isAirSlate flag bound just before it.
        if (value.airSlateCloudSubscription == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.airSlateCloudSubscription);
        }
        // The trial-day counters are Integers widened to long; a null counter is stored as NULL
        // rather than 0.
        if (value.trialDaysRemaining == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.trialDaysRemaining);
        }
        if (value.trialDaysRemainingMobile == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.trialDaysRemainingMobile);
        }
        if (value.trialDaysRemainingMobileNative == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.trialDaysRemainingMobileNative);
        }
        // isSamsungMarketplace is a primitive boolean, so it has no null case and slot 20 always
        // gets 0 or 1.
        final int _tmp_10;
        _tmp_10 = value.isSamsungMarketplace ? 1 : 0;
        stmt.bindLong(20, _tmp_10);
        final Integer _tmp_11;
        if (value.isInvited == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isInvited ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_11);
        }
        if (value.invitedUsers == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.invitedUsers);
        }
        // The nested MobileTrial has no table of its own. Its nativeTrial flag fills slot 23, and
        // a null mobile object is stored as NULL, which is how getSubscription later tells that
        // there was none.
        if (value.mobile != null) {
          final int _tmp_12;
          _tmp_12 = value.mobile.nativeTrial ? 1 : 0;
          stmt.bindLong(23, _tmp_12);
        } else {
          stmt.bindNull(23);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lowercase name and UserSubscription in
        // the insert name the same table.
        final String _query = "DELETE FROM usersubscription";
        return _query;
      }
    };
  }

  @Override
  public void insertSubscription(final Subscription subscription) {
    // Throws if called while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or an ABORT conflict throws, setTransactionSuccessful is skipped, and
      // endTransaction in finally rolls back and lets the exception reach the caller.
      __insertionAdapterOfSubscription.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, even on failure, so the shared
    // statement is free for the next clear.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; on an empty table it simply removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Subscription getSubscription() {
    // LIMIT 1 without ORDER BY: if more than one row were present, the database alone decides
    // which one is returned.
    final String _sql = "SELECT * FROM usersubscription LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved by name up front; a column missing from the table throws
      // here before any value is read.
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
      final int _cursorIndexOfAirSlateCloudSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "airSlateCloudSubscription");
      final int _cursorIndexOfTrialDaysRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDaysRemaining");
      final int _cursorIndexOfTrialDaysRemainingMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDaysRemainingMobile");
      final int _cursorIndexOfTrialDaysRemainingMobileNative = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDaysRemainingMobileNative");
      final int _cursorIndexOfIsSamsungMarketplace = CursorUtil.getColumnIndexOrThrow(_cursor, "isSamsungMarketplace");
      final int _cursorIndexOfIsInvited = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvited");
      final int _cursorIndexOfInvitedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedUsers");
      final int _cursorIndexOfNativeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeTrial");
      final Subscription _result;
      // With no row, moveToFirst fails and null is returned, so callers must handle having no
      // stored subscription.
      if(_cursor.moveToFirst()) {
        // MobileTrial is rebuilt before the Subscription, and only when nativeTrial is not NULL.
        // NULL gives a null mobile, 0 gives a MobileTrial with nativeTrial false, and 1 or any
        // other non-zero value gives true.
        final MobileTrial _tmpMobileTrial;
        if (!(_cursor.isNull(_cursorIndexOfNativeTrial))) {
          _tmpMobileTrial = new MobileTrial();
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNativeTrial);
          _tmpMobileTrial.nativeTrial = _tmp != 0;
        } else {
          _tmpMobileTrial = null;
        }
        _result = new Subscription();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.term = _cursor.getString(_cursorIndexOfTerm);
        // Each flag is read into a nullable Integer first because getInt cannot return null. NULL
        // then maps to null, and any non-zero value, for example 2, maps to true, so values other
        // than 0 and 1 still read back as true.
        final Integer _tmp_1;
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
        // created and expires come back as the same text that was bound on insert.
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
        _result.airSlateCloudSubscription = _cursor.getString(_cursorIndexOfAirSlateCloudSubscription);
        // Counters keep NULL as null instead of collapsing it to 0, so a missing count stays
        // distinct from zero days.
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
        // Read without an isNull check, matching the primitive field that the insert always binds
        // as 0 or 1.
        final int _tmp_11;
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
        // Assigned last, from the object built before the Subscription was created; null when
        // nativeTrial was NULL.
        _result.mobile = _tmpMobileTrial;
      } else {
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
