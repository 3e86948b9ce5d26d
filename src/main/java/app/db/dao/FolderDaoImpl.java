/*
 * Implements FolderDao on a RoomDatabase, storing each Folder2 as one flat row of the Folder
 * table. The nested FolderCount is spread across the subFolders and totalProjects columns and
 * rebuilt on read, and the two booleans are stored as 1 or 0. Inserts and clears run inside a
 * transaction that commits only on success, and getFolders maps every row back into a new list.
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

import com.dalreza.my_account.model.response.FolderResponse.Folder2;
import com.dalreza.my_account.model.response.FolderResponse.FolderCount;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all", "unchecked"})
public final class FolderDaoImpl implements FolderDao {
  private final RoomDatabase database;

  // Compiled INSERT OR ABORT with nine placeholders, which bind fills from one Folder2.
  private final EntityInsertionAdapter<Folder2> insertionAdapter;

  // Reusable compiled DELETE; clear pairs each acquire with a release.
  private final SharedSQLiteStatement deleteStatement;

  public FolderDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Folder2>(database) {
      @Override
      public String createQuery() {
        // Placeholder order must match bind; the external field is written to the isSubfolder
        // column.
        return "INSERT OR ABORT INTO `Folder` (`id`,`location`,`name`,`type`,`key`,`isSubfolder`,`hasSubFolders`,`subFolders`,`totalProjects`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Folder2 value) {
        // id is bound as given with no nullif, so 0 is stored as 0.
        statement.bindLong(1, value.id);
        if (value.location == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.location);
        }
        if (value.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.name);
        }
        if (value.type == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.type);
        }
        if (value.key == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.key);
        }
        // Booleans become 1 or 0; for example, external true with hasSubFolders false binds 1 and
        // 0.
        final int _tmp = value.external ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_0 = value.hasSubFolders ? 1 : 0;
        statement.bindLong(7, _tmp_0);
        // A present count fills both columns (subFolders 3 and totalProjects 10 bind 3 and 10). A
        // null count binds NULL to both, and getFolders reads that back as a null count.
        if (value.count != null) {
          statement.bindLong(8, value.count.subFolders);
          statement.bindLong(9, value.count.totalProjects);
        }  else {
          statement.bindNull(8);
          statement.bindNull(9);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM folder";
        return query;
      }
    };
  }

  @Override
  public void insertFolders(final List<Folder2> foldersList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts the list element by element within this one transaction; a conflict on any element
      // rolls back all of them.
      insertionAdapter.insert(foldersList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Folder2> getFolders() {
    final String query = "SELECT * FROM folder";
    final RoomSQLiteQuery query_0 = RoomSQLiteQuery.acquire(query, 0);
    database.assertNotSuspendingTransaction();
    @SuppressWarnings("deprecation")
    Cursor cursor = DBUtil.query(database, query_0, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
      final int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(cursor, "isSubfolder");
      final int _cursorIndexOfHasSubFolders = CursorUtil.getColumnIndexOrThrow(cursor, "hasSubFolders");
      final int _cursorIndexOfSubFolders = CursorUtil.getColumnIndexOrThrow(cursor, "subFolders");
      final int _cursorIndexOfTotalProjects = CursorUtil.getColumnIndexOrThrow(cursor, "totalProjects");
      // Presized to the row count; an empty table gives an empty list.
      final List<Folder2> _result = new ArrayList<Folder2>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Folder2 _item;
        final FolderCount _tmpCount;
        // FolderCount is rebuilt unless both columns are NULL, so a row with only one of them set
        // still gets a FolderCount.
        if (! (cursor.isNull(_cursorIndexOfSubFolders) && cursor.isNull(_cursorIndexOfTotalProjects))) {
          _tmpCount = new FolderCount();
          _tmpCount.subFolders = cursor.getInt(_cursorIndexOfSubFolders);
          _tmpCount.totalProjects = cursor.getInt(_cursorIndexOfTotalProjects);
        }  else  {
          _tmpCount = null;
        }
        _item = new Folder2();
        _item.id = cursor.getInt(_cursorIndexOfId);
        _item.location = cursor.getString(_cursorIndexOfLocation);
        _item.name = cursor.getString(_cursorIndexOfName);
        _item.type = cursor.getString(_cursorIndexOfType);
        _item.key = cursor.getString(_cursorIndexOfKey);
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfExternal);
        // Any nonzero stored value reads as true, mirroring the 1 or 0 written by bind.
        _item.external = _tmp != 0;
        final int _tmp_0;
        _tmp_0 = cursor.getInt(_cursorIndexOfHasSubFolders);
        _item.hasSubFolders = _tmp_0 != 0;
        // The count is attached after the scalar fields and may be null.
        _item.count = _tmpCount;
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      query_0.release();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement statement = deleteStatement.acquire();
    database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(statement);
    }
  }
}
