package app.share.db;

import android.database.Cursor;

import androidx.room.h_2;

import app.model2.FolderItem;
import s0.e_2;
import s0.g_2;
import v0.f_2;

@SuppressWarnings("unchecked")
public final class ShareFolderDaoImpl extends ShareFolderDao {
  private final h_2 __db;

  private final s0.c_2<FolderItem> __insertionAdapterOfFolderItem;

  private final g_2 __preparedStmtOfDeleteAll;

  public ShareFolderDaoImpl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderItem = new s0.c_2<FolderItem>(__db) {
      @Override
      public String d() {
        return "INSERT OR ABORT INTO `ShareFolder` (`id`,`localId`,`modified`,`name`) VALUES (?,nullif(?, 0),?,?)";
      }

      @Override
      public void g(f_2 statement, FolderItem value) {
        statement.a0(1, value.id);
        statement.a0(2, value.position);
        if (value.modified == null) {
          statement.y0(3);
        } else {
          statement.E(3, value.modified);
        }
        if (value.name == null) {
          statement.y0(4);
        } else {
          statement.E(4, value.name);
        }
      }
    };
    new s0.b_2<FolderItem>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `ShareFolder` WHERE `localId` = ?";
      }

      @Override
      public void g(f_2 statement, FolderItem value) {
        statement.a0(1, value.position);
      }
    };
    new s0.b_2<FolderItem>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `ShareFolder` SET `id` = ?,`localId` = ?,`modified` = ?,`name` = ? WHERE `localId` = ?";
      }

      @Override
      public void g(f_2 statement, FolderItem value) {
        statement.a0(1, value.id);
        statement.a0(2, value.position);
        if (value.modified == null) {
          statement.y0(3);
        } else {
          statement.E(3, value.modified);
        }
        if (value.name == null) {
          statement.y0(4);
        } else {
          statement.E(4, value.name);
        }
        statement.a0(5, value.position);
      }
    };
    new g_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM sharefolder WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new g_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM sharefolder";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.H();
      __db.u();
    } finally {
      __db.h();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public FolderItem getFirst() {
    final String _sql = "SELECT * FROM sharefolder LIMIT 1";
    final e_2 _statement = e_2.c(_sql, 0);
    __db.b();
    final Cursor _cursor = u0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = u0.b_2.c(_cursor, "");
      final int _cursorIndexOfPosition = u0.b_2.c(_cursor, "localId");
      final int _cursorIndexOfModified = u0.b_2.c(_cursor, "modified");
      final int _cursorIndexOfName = u0.b_2.c(_cursor, "name");
      final FolderItem _result;
      if (_cursor.moveToFirst()) {
        _result = new FolderItem();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.position = _cursor.getLong(_cursorIndexOfPosition);
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.name = _cursor.getString(_cursorIndexOfName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public long insert(FolderItem folder) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfFolderItem.j(folder);
      __db.u();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public FolderItem insertAndReturn(FolderItem folder) {
    __db.c();
    try {
      FolderItem _result = super.insertAndReturn(folder);
      __db.u();
      return _result;
    } finally {
      __db.h();
    }
  }
}
