package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.curve.CurveFieldRule;

import java.util.ArrayList;
import java.util.List;

import roomsupport.EntityInsertionAdapter;
import roomsupport.RoomSqlQuery;
import roomsupport.SharedSqlStatement;

import roomutil.ColumnIndexes;
import roomutil.CursorQueries;

import sqlitedb.SqlStatement;

/**
 * Room implementation of ImageDao, with every query inside a transaction.
 */
public final class ImageDaoImpl extends ImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CurveFieldRule> __insertionAdapterOfCurveFieldRule;

  private final SharedSqlStatement __preparedStmtOfDeleteByUserId;

  private final SharedSqlStatement __preparedStmtOfDeleteById;

  public ImageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurveFieldRule = new EntityInsertionAdapter<CurveFieldRule>(__db) {
      @Override
      public String createQuery() {
        // ABORT makes a duplicate key fail the whole statement and the surrounding transaction.
        return "INSERT OR ABORT INTO `gallery_images` (`id`,`userId`,`url`,`visible`,`width`,`height`,`name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, CurveFieldRule value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0 and read back as nonzero meaning true.
        _tmp = value.visible ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.width == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindFloat(5, value.width);
        }
        if (value.height == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindFloat(6, value.height);
        }
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSqlStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gallery_images WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSqlStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gallery_images WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CurveFieldRule image) {
    // Blocking calls are refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurveFieldRule.insert(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<CurveFieldRule> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so a failure saves none of them.
      __insertionAdapterOfCurveFieldRule.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CurveFieldRule> getByUserId(String userId) {
    // Rows are sorted by id text, newest first only if ids sort that way as strings.
    final String _sql = "SELECT * FROM gallery_images WHERE userId = ? ORDER BY id DESC";
    final RoomSqlQuery _statement = RoomSqlQuery.create(_sql, 1);
    int _argIndex = 1;
    // A null user binds SQL NULL, and since NULL never equals anything the list comes back empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = ColumnIndexes.indexOf(_cursor, "id");
      final int _cursorIndexOfUserId = ColumnIndexes.indexOf(_cursor, "userId");
      final int _cursorIndexOfUrl = ColumnIndexes.indexOf(_cursor, "url");
      final int _cursorIndexOfVisible = ColumnIndexes.indexOf(_cursor, "visible");
      final int _cursorIndexOfWidth = ColumnIndexes.indexOf(_cursor, "width");
      final int _cursorIndexOfHeight = ColumnIndexes.indexOf(_cursor, "height");
      final int _cursorIndexOfName = ColumnIndexes.indexOf(_cursor, "name");
      final List<CurveFieldRule> _result = new ArrayList<CurveFieldRule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurveFieldRule _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final boolean _tmpVisible;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp != 0;
        final Float _tmpWidth;
        // A null width or height stays null instead of turning into zero.
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new CurveFieldRule(_tmpId,_tmpUserId,_tmpUrl,_tmpVisible,_tmpWidth,_tmpHeight,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are closed even when reading a row throws.
      _cursor.close();
      _statement.close();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(id) FROM gallery_images";
    final RoomSqlQuery _statement = RoomSqlQuery.create(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row; zero is only a guard for an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.close();
    }
  }

  @Override
  public int deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused, so it must be released in finally or later deletes cannot
    // get it.
    final SqlStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdate();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int removeImage(String id) {
    // The delete and the following count run in one transaction, so the count reflects the delete.
    __db.beginTransaction();
    try {
      int _result = super.removeImage(id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserId(String userId) {
    __db.assertNotSuspendingTransaction();
    final SqlStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdate();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<CurveFieldRule> images, String userId) {
    // The outer transaction makes the nested delete and insert transactions commit or roll back
    // together.
    __db.beginTransaction();
    try {
      super.replaceAll(images, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
