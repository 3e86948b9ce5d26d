package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.curve.CurveDocument;
import app.data.curve.CurveJsonConverter;

import com.dratavo.protocol.Curve;

import java.util.ArrayList;
import java.util.List;

import roomsupport.EntityInsertionAdapter;
import roomsupport.RoomSqlQuery;
import roomsupport.SharedSqlStatement;

import roomutil.ColumnIndexes;
import roomutil.CursorQueries;

import sqlitedb.SqlStatement;

/**
 * Room implementation of SignDao; entity getters are mapped to the table's columns by position.
 */
public final class SignDaoImpl extends SignDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CurveDocument> __insertionAdapterOfCurveDocument;

  private final SharedSqlStatement __preparedStmtOfDeleteByUserId;

  private final SharedSqlStatement __preparedStmtOfDeleteById;

  /**
   * Turns the curves array into the JSON text stored in the curves column and back.
   */
  private final CurveJsonConverter curveConverter = new CurveJsonConverter();

  public SignDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurveDocument = new EntityInsertionAdapter<CurveDocument>(__db) {
      @Override
      public String createQuery() {
        // Thirteen bind slots in column order; bind below must fill them in this same order.
        return "INSERT OR ABORT INTO `signs` (`id`,`userId`,`subType`,`systemId`,`fontFamily`,`fontSize`,`text`,`curves`,`imageId`,`width`,`height`,`name`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, CurveDocument value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // The created time is a primitive long and is always bound, never null.
        stmt.bindLong(4, value.getCreatedAt());
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreviewUrl());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindFloat(6, value.getWidth());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit());
        }
        final String _tmp;
        // A null result from the converter is stored as SQL NULL.
        _tmp = curveConverter.toJson(value.getCurves());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getPageId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPageId());
        }
        // Scale values are primitive floats, so they always get a value; they go into the width
        // and height columns.
        stmt.bindFloat(10, value.getScaleX());
        stmt.bindFloat(11, value.getScaleY());
        if (value.getColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getColor());
        }
        if (value.getAlignment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAlignment());
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSqlStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM signs WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSqlStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM signs WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CurveDocument curveDocument) {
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
  public void insertAll(List<CurveDocument> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurveDocument.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CurveDocument> getByUserId(String userId) {
    // A null user binds SQL NULL and matches no rows.
    final String _sql = "SELECT * FROM signs WHERE userId = ? ORDER BY id DESC";
    final RoomSqlQuery _statement = RoomSqlQuery.create(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
    try {
      // Each index reads the column the insert adapter wrote that field to, so both mappings must
      // change together.
      final int _cursorIndexOfFileId = ColumnIndexes.indexOf(_cursor, "id");
      final int _cursorIndexOfFolderName = ColumnIndexes.indexOf(_cursor, "userId");
      final int _cursorIndexOfTitle = ColumnIndexes.indexOf(_cursor, "subType");
      final int _cursorIndexOfCreatedAt = ColumnIndexes.indexOf(_cursor, "systemId");
      final int _cursorIndexOfPreviewUrl = ColumnIndexes.indexOf(_cursor, "fontFamily");
      final int _cursorIndexOfWidth = ColumnIndexes.indexOf(_cursor, "fontSize");
      final int _cursorIndexOfUnit = ColumnIndexes.indexOf(_cursor, "text");
      final int _cursorIndexOfCurves = ColumnIndexes.indexOf(_cursor, "curves");
      final int _cursorIndexOfPageId = ColumnIndexes.indexOf(_cursor, "imageId");
      final int _cursorIndexOfScaleX = ColumnIndexes.indexOf(_cursor, "width");
      final int _cursorIndexOfScaleY = ColumnIndexes.indexOf(_cursor, "height");
      final int _cursorIndexOfColor = ColumnIndexes.indexOf(_cursor, "name");
      final int _cursorIndexOfAlignment = ColumnIndexes.indexOf(_cursor, "url");
      final List<CurveDocument> _result = new ArrayList<CurveDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurveDocument _item;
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
        // The curves text is parsed back from JSON; a null column goes straight to the converter.
        _tmpCurves = curveConverter.parseCurves(_tmp);
        final Long _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getLong(_cursorIndexOfPageId);
        }
        final float _tmpScaleX;
        // Reading NULL from these columns gives zero because the fields are primitive.
        _tmpScaleX = _cursor.getFloat(_cursorIndexOfScaleX);
        final float _tmpScaleY;
        _tmpScaleY = _cursor.getFloat(_cursorIndexOfScaleY);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final String _tmpAlignment;
        _tmpAlignment = _cursor.getString(_cursorIndexOfAlignment);
        // The constructor's argument order differs from the column order; title comes first here.
        _item = new CurveDocument(_tmpTitle,_tmpFolderName,_tmpCreatedAt,_tmpFileId,_tmpPreviewUrl,_tmpWidth,_tmpUnit,_tmpCurves,_tmpPageId,_tmpScaleX,_tmpScaleY,_tmpColor,_tmpAlignment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.close();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(id) FROM signs";
    final RoomSqlQuery _statement = RoomSqlQuery.create(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = CursorQueries.query(__db, _statement, false, null);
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
      _statement.close();
    }
  }

  @Override
  public int deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released in finally so later deletes can get it.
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
  public int removeSign(String id) {
    // Delete and count share a transaction, so the count includes the delete.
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
  public void replaceAll(List<CurveDocument> users, String userId) {
    // Wraps the delete and insert so they commit or roll back as one.
    __db.beginTransaction();
    try {
      super.replaceAll(users, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
