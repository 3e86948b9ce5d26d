/*
 * Stores and reads a SignatureSession as a row of the LanraRoDataContainer table through a Room
 * database. The constructor builds an insert adapter and an update adapter that bind the same four
 * fields in the same column order. insert and update each run their adapter inside a transaction,
 * and getSettings reads back at most one row. The booleans isDraft and isSigned are kept in the
 * columns isHipaaAllowed and isDocumentIdAllowed as 1 or 0, and localId is kept in the id column.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dalreza.s2s.model.data.SignatureSession;

public final class SettingsDaoImpl implements SettingsDao {
  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<SignatureSession> __insertionAdapterOfSignatureSession;

  private final androidx.room.EntityDeletionOrUpdateAdapter<SignatureSession> __updateAdapterOfSignatureSession;

  public SettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignatureSession = new androidx.room.EntityInsertionAdapter<SignatureSession>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means that inserting a session whose id is already in the table fails the
        // statement with a constraint error and does not replace the stored row.
        return "INSERT OR ABORT INTO `LanraRoDataContainer` (`isHipaaAllowed`,`isDocumentIdAllowed`,`title`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SignatureSession entity) {
        // Booleans are written as integers, true as 1 and false as 0, and getSettings turns any
        // non-zero value back into true.
        final int _tmp = entity.isDraft ? 1 : 0;
        statement.bindLong(1, _tmp);
        final int _tmp_1 = entity.isSigned ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        if (entity.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.title);
        }
        statement.bindLong(4, entity.localId);
      }
    };
    this.__updateAdapterOfSignatureSession = new androidx.room.EntityDeletionOrUpdateAdapter<SignatureSession>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LanraRoDataContainer` SET `isHipaaAllowed` = ?,`isDocumentIdAllowed` = ?,`title` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SignatureSession entity) {
        final int _tmp = entity.isDraft ? 1 : 0;
        statement.bindLong(1, _tmp);
        final int _tmp_1 = entity.isSigned ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        if (entity.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.title);
        }
        statement.bindLong(4, entity.localId);
        // localId fills both the SET id and the WHERE id placeholders, so the row keeps its key. A
        // session with no matching id updates nothing and raises no error.
        statement.bindLong(5, entity.localId);
      }
    };
    // The delete-all statement is created but not kept
    new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LanraRoDataContainer";
        return _query;
      }
    };
  }

  @Override
  public void insert(SignatureSession settings) {
    // Room refuses this blocking call while a coroutine transaction is suspended on the thread.
    // endTransaction in the finally block rolls back unless setTransactionSuccessful was reached,
    // so a failed insert leaves no partial write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignatureSession.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SignatureSession signatureSession) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSignatureSession.handle(signatureSession);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SignatureSession getSettings() {
    // Only the first row is read. If the table is empty, the method returns null rather than a
    // default session.
    final String _sql = "SELECT * FROM LanraRoDataContainer LIMIT 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsDraft = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "isHipaaAllowed");
      final int _cursorIndexOfIsSigned = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "isDocumentIdAllowed");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      final SignatureSession _result;
      if (_cursor.moveToFirst()) {
        _result = new SignatureSession();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDraft);
        _result.isDraft = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSigned);
        _result.isSigned = _tmp_1 != 0;
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
