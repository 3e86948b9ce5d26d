/*
 * Implements SignDao on a RoomDatabase, mapping SignData fields to and from the thirteen columns
 * of the signs table. The Curve array has no column type of its own, so a CurveJsonConverter turns
 * it into JSON text on insert and parses it back on read. Writes use one insertion adapter and two
 * shared delete statements created in the constructor, each inside its own transaction. removeSign
 * and replaceAll add an outer transaction around the inherited logic, so their inner steps succeed
 * or fail as a unit. Reads borrow a pooled query and release it, with the cursor, in finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dratavo.editor.gallery.ws.data.SignData;
import app.data.curve.CurveJsonConverter;

import com.dratavo.protocol.Curve;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SignDaoImpl extends SignDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SignData> __insertionAdapterOfCurveDocument;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Being a field initializer, this is set before the constructor body runs. The insertion
   * adapter's bind reaches it through the enclosing instance whenever a row is written.
   */
  private final CurveJsonConverter curveConverter = new CurveJsonConverter();

  public SignDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint violation throw from insert. The caller's transaction is
    // then left unmarked and rolls back, so a failing insertAll stores none of its rows.
    this.__insertionAdapterOfCurveDocument = new EntityInsertionAdapter<SignData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `signs` (`id`,`userId`,`subType`,`systemId`,`fontFamily`,`fontSize`,`text`,`curves`,`imageId`,`width`,`height`,`name`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignData value) {
        // Placeholder numbers follow the column order in createQuery; nullable values are bound
        // with bindNull rather than passed to the typed binders.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getSubType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubType());
        }
        // systemId, width and height are bound with no null check, while fontSize and imageId may
        // be null and become SQL NULL.
        stmt.bindLong(4, value.getSystemId());
        if (value.getFontFamily() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFontFamily());
        }
        if (value.getFontSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getFontSize());
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        final String _tmp;
        // The curves column holds whatever toJson returns for the array; a null result is stored
        // as NULL.
        _tmp = curveConverter.toJson(value.getCurves());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getImageId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImageId());
        }
        stmt.bindDouble(10, value.getWidth());
        stmt.bindDouble(11, value.getHeight());
        if (value.getName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrl());
        }
      }
    };
    // Each shared statement is compiled once and reused through acquire and release by the
    // matching delete method.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM signs WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM signs WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SignData curveDocument) {
    // Room's guard against blocking calls inside a suspending transaction runs first. A throwing
    // insert skips setTransactionSuccessful, so endTransaction discards the row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurveDocument.insert(curveDocument);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<SignData> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so it is stored in full or not at all.
      __insertionAdapterOfCurveDocument.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SignData> getByUserId(String userId) {
    // Binding a null userId gives userId = NULL, which never matches, so the result is then empty.
    final String _sql = "SELECT * FROM signs WHERE userId = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index holds the column named in its lookup string, whatever the local variable is
      // called. Match by that string when editing.
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fontFamily");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCurves = CursorUtil.getColumnIndexOrThrow(_cursor, "curves");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfScaleX = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfScaleY = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<SignData> _result = new ArrayList<SignData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SignData _item;
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final String _tmpPreviewUrl;
        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        final Float _tmpWidth;
        // fontSize and imageId go through isNull so a NULL stays null in their Float and Long
        // values. systemId, width and height are read straight into primitives.
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        }
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCurves);
        final Curve[] _tmpCurves;
        // parseCurves receives the raw column text, NULL included, and its result becomes the
        // curves argument.
        _tmpCurves = curveConverter.parseCurves(_tmp);
        final Long _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
        }
        final float _tmpScaleX;
        _tmpScaleX = _cursor.getFloat(_cursorIndexOfScaleX);
        final float _tmpScaleY;
        _tmpScaleY = _cursor.getFloat(_cursorIndexOfScaleY);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final String _tmpAlignment;
        _tmpAlignment = _cursor.getString(_cursorIndexOfAlignment);
        // SignData receives subType, userId, systemId and id first, in that order, then
        // fontFamily, fontSize, text, curves, imageId, width, height, name and url. Keep this
        // order in step with that constructor's parameters.
        _item = new SignData(_tmpTitle,_tmpFolderName,_tmpCreatedAt,_tmpFileId,_tmpPreviewUrl,_tmpWidth,_tmpUnit,_tmpCurves,_tmpPageId,_tmpScaleX,_tmpScaleY,_tmpColor,_tmpAlignment);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // Counts non-null ids across all users; the aggregate returns a single row, and the fallback
    // of 0 only covers an empty cursor.
    final String _sql = "SELECT COUNT(id) FROM signs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction and released after it ends, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The result is the number of rows deleted, 0 for an unknown id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int removeSign(String id) {
    // One outer transaction holds the delete, the log call and the count, so the count reflects
    // the uncommitted delete. Example: 7 signs, an existing id gives 6; an unknown id gives 7.
    __db.beginTransaction();
    try {
      int _result = super.removeSign(id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserId(String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // The deleted-row count is not needed, since this method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<SignData> users, String userId) {
    // Delete and insert share this transaction. If insertAll aborts, the user's old signs are
    // restored by the rollback instead of being lost.
    __db.beginTransaction();
    try {
      super.replaceAll(users, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
