/*
 * Implements ImageDao against a RoomDatabase by binding GalleryData fields to SQL statements.
 * Writes go through one insertion adapter and two reusable delete statements, all built once in
 * the constructor, and each write opens its own transaction. removeImage and replaceAll wrap the
 * inherited logic in an outer transaction, so the nested steps commit or roll back together. Reads
 * acquire a pooled RoomSQLiteQuery, walk the cursor into GalleryData objects, and close the cursor
 * and release the query in finally blocks.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dratavo.editor.gallery.ws.data.GalleryData;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ImageDaoImpl extends ImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GalleryData> __insertionAdapterOfCurveFieldRule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ImageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Inserts use INSERT OR ABORT, so a row that breaks a table constraint makes the statement
    // throw. The transaction around it then ends without being marked successful, which rolls back
    // the whole insert, including every earlier row of an insertAll list.
    this.__insertionAdapterOfCurveFieldRule = new EntityInsertionAdapter<GalleryData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `gallery_images` (`id`,`userId`,`url`,`visible`,`width`,`height`,`name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GalleryData value) {
        // Placeholders are 1-based and follow the column list in createQuery. Nullable fields go
        // through bindNull because a null cannot be handed to bindString or unboxed for
        // bindDouble.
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
        // visible is stored as an integer, 1 for true and 0 for false; getByUserId reads any
        // nonzero value back as true.
        _tmp = value.visible ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.width == null) {
          stmt.bindNull(5);
        } else {
          // The Float width and height are widened to double for binding and read back with
          // getFloat after an isNull check, so a null survives the round trip.
          stmt.bindDouble(5, value.width);
        }
        if (value.height == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.height);
        }
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
      }
    };
    // SharedSQLiteStatement compiles its query once and hands out the same statement through
    // acquire and release. Each delete method must therefore release it when done.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gallery_images WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gallery_images WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(GalleryData image) {
    // Room's check against blocking access from inside a suspending transaction runs first. If
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row back.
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
  public void insertAll(List<GalleryData> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurveFieldRule.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GalleryData> getByUserId(String userId) {
    // A null userId binds NULL, and userId = NULL is never true in SQL, so that call returns an
    // empty list.
    final String _sql = "SELECT * FROM gallery_images WHERE userId = ? ORDER BY id DESC";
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
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of yielding -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<GalleryData> _result = new ArrayList<GalleryData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GalleryData _item;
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
        // isNull is checked first because getFloat alone cannot express NULL, so a missing width
        // or height stays null instead of becoming a number.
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
        _item = new GalleryData(_tmpId,_tmpUserId,_tmpUrl,_tmpVisible,_tmpWidth,_tmpHeight,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the query to its pool happen even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(id) over the whole table counts every user's rows whose id is not NULL. The aggregate
    // yields one row, so the fallback of 0 only covers a cursor with no rows.
    final String _sql = "SELECT COUNT(id) FROM gallery_images";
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
    // The shared statement is acquired and bound before the transaction starts and released in
    // finally after it ends, so a failed delete still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows removed, which is 0 when no row has this
      // id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int removeImage(String id) {
    // Wraps the inherited delete, log and count in one transaction. deleteById's own transaction
    // nests inside it, and the count sees the delete before anything commits. Example: with 5
    // rows, removing an existing id returns 4; an unknown id deletes 0 rows and returns 5.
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is dropped because this method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<GalleryData> images, String userId) {
    // One transaction spans deleteByUserId and insertAll, which makes the swap atomic. If an
    // insert aborts, the deletion rolls back too and the user's old rows stay. An empty list
    // leaves the user with no rows.
    __db.beginTransaction();
    try {
      super.replaceAll(images, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
