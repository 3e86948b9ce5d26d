package app.share.db;

import android.database.Cursor;

import androidx.room.h_2;

import java.util.ArrayList;
import java.util.List;

import app.model2.FileItem;
import com.utils.CloudFile.CloudFileStatus;
import s0.e_2;
import s0.g_2;
import v0.f_2;

@SuppressWarnings("unchecked")
public final class ShareDocumentDaoImpl extends ShareDocumentDao {
  private final h_2 __db;

  private final s0.c_2<FileItem> __insertionAdapterOfFileItem;

  private final s0.b_2<FileItem> __deletionAdapterOfFileItem;

  private final s0.b_2<FileItem> __updateAdapterOfFileItem;

  private final g_2 __preparedStmtOfDeleteAll;

  public ShareDocumentDaoImpl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileItem = new s0.c_2<FileItem>(__db) {
      @Override
      public String d() {
        return "INSERT OR ABORT INTO `ShareDocument` (`id`,`isFillable`,`pdfUrl`,`fileType`,`fileName`,`documentId`,`isTemplate`,`modified`,`position`,`projectId`,`shareLink`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 statement, FileItem value) {
        statement.a0(1, value.size);
        final int _tmp;
        _tmp = value.isFillable ? 1 : 0;
        statement.a0(2, _tmp);
        if (value.pdfUrl == null) {
          statement.y0(3);
        } else {
          statement.E(3, value.pdfUrl);
        }
        if (value.fileType == null) {
          statement.y0(4);
        } else {
          statement.E(4, value.fileType);
        }
        if (value.fileName == null) {
          statement.y0(5);
        } else {
          statement.E(5, value.fileName);
        }
        statement.a0(6, value.timestamp);
        statement.a0(7, value.isTemplate);
        if (value.modified == null) {
          statement.y0(8);
        } else {
          statement.E(8, value.modified);
        }
        statement.a0(9, value.pageCount);
        statement.a0(10, value.position);
        if (value.path == null) {
          statement.y0(11);
        } else {
          statement.E(11, value.path);
        }
        statement.a0(12, CloudFileStatus.toInt(value.status));
      }
    };
    this.__deletionAdapterOfFileItem = new s0.b_2<FileItem>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `ShareDocument` WHERE `id` = ?";
      }

      @Override
      public void g(f_2 statement, FileItem value) {
        statement.a0(1, value.size);
      }
    };
    this.__updateAdapterOfFileItem = new s0.b_2<FileItem>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `ShareDocument` SET `id` = ?,`isFillable` = ?,`pdfUrl` = ?,`fileType` = ?,`fileName` = ?,`documentId` = ?,`isTemplate` = ?,`modified` = ?,`position` = ?,`projectId` = ?,`shareLink` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void g(f_2 statement, FileItem value) {
        statement.a0(1, value.size);
        final int _tmp;
        _tmp = value.isFillable ? 1 : 0;
        statement.a0(2, _tmp);
        if (value.pdfUrl == null) {
          statement.y0(3);
        } else {
          statement.E(3, value.pdfUrl);
        }
        if (value.fileType == null) {
          statement.y0(4);
        } else {
          statement.E(4, value.fileType);
        }
        if (value.fileName == null) {
          statement.y0(5);
        } else {
          statement.E(5, value.fileName);
        }
        statement.a0(6, value.timestamp);
        statement.a0(7, value.isTemplate);
        if (value.modified == null) {
          statement.y0(8);
        } else {
          statement.E(8, value.modified);
        }
        statement.a0(9, value.pageCount);
        statement.a0(10, value.position);
        if (value.path == null) {
          statement.y0(11);
        } else {
          statement.E(11, value.path);
        }
        statement.a0(12, CloudFileStatus.toInt(value.status));
        statement.a0(13, value.size);
      }
    };
    new g_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM sharedocument WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new g_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM sharedocument";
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
  public void delete(FileItem document) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfFileItem.h(document);
      __db.u();
    } finally {
      __db.h();
    }
  }

  @Override
  public List<FileItem> getAll() {
    final String _sql = "SELECT * FROM sharedocument ORDER BY position ASC";
    final e_2 _statement = e_2.c(_sql, 0);
    __db.b();
    final Cursor _cursor = u0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSize = u0.b_2.c(_cursor, "");
      final int _cursorIndexOfIsFillable = u0.b_2.c(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = u0.b_2.c(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = u0.b_2.c(_cursor, "fileType");
      final int _cursorIndexOfFileName = u0.b_2.c(_cursor, "fileName");
      final int _cursorIndexOfTimestamp = u0.b_2.c(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = u0.b_2.c(_cursor, "isTemplate");
      final int _cursorIndexOfModified = u0.b_2.c(_cursor, "modified");
      final int _cursorIndexOfPageCount = u0.b_2.c(_cursor, "position");
      final int _cursorIndexOfPosition = u0.b_2.c(_cursor, "projectId");
      final int _cursorIndexOfPath = u0.b_2.c(_cursor, "shareLink");
      final int _cursorIndexOfStatus = u0.b_2.c(_cursor, "status");
      final List<FileItem> _result = new ArrayList<FileItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileItem _item;
        _item = new FileItem();
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _item.isFillable = _tmp != 0;
        _item.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.isTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _item.modified = _cursor.getString(_cursorIndexOfModified);
        _item.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.status = CloudFileStatus.fromInt(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public FileItem getById(long documentLongId) {
    final String _sql = "SELECT * FROM sharedocument WHERE id=? LIMIT 1";
    final e_2 _statement = e_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.a0(_argIndex, documentLongId);
    __db.b();
    final Cursor _cursor = u0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSize = u0.b_2.c(_cursor, "");
      final int _cursorIndexOfIsFillable = u0.b_2.c(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = u0.b_2.c(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = u0.b_2.c(_cursor, "fileType");
      final int _cursorIndexOfFileName = u0.b_2.c(_cursor, "fileName");
      final int _cursorIndexOfTimestamp = u0.b_2.c(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = u0.b_2.c(_cursor, "isTemplate");
      final int _cursorIndexOfModified = u0.b_2.c(_cursor, "modified");
      final int _cursorIndexOfPageCount = u0.b_2.c(_cursor, "position");
      final int _cursorIndexOfPosition = u0.b_2.c(_cursor, "projectId");
      final int _cursorIndexOfPath = u0.b_2.c(_cursor, "shareLink");
      final int _cursorIndexOfStatus = u0.b_2.c(_cursor, "status");
      final FileItem _result;
      if (_cursor.moveToFirst()) {
        _result = new FileItem();
        _result.size = _cursor.getLong(_cursorIndexOfSize);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _result.isFillable = _tmp != 0;
        _result.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.isTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.status = CloudFileStatus.fromInt(_cursor.getInt(_cursorIndexOfStatus));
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
  public FileItem getByFileName(String fileName) {
    final String _sql = "SELECT * FROM sharedocument WHERE fileName=? LIMIT 1";
    final e_2 _statement = e_2.c(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.y0(_argIndex);
    } else {
      _statement.E(_argIndex, fileName);
    }
    __db.b();
    final Cursor _cursor = u0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSize = u0.b_2.c(_cursor, "");
      final int _cursorIndexOfIsFillable = u0.b_2.c(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = u0.b_2.c(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = u0.b_2.c(_cursor, "fileType");
      final int _cursorIndexOfFileName = u0.b_2.c(_cursor, "fileName");
      final int _cursorIndexOfTimestamp = u0.b_2.c(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = u0.b_2.c(_cursor, "isTemplate");
      final int _cursorIndexOfModified = u0.b_2.c(_cursor, "modified");
      final int _cursorIndexOfPageCount = u0.b_2.c(_cursor, "position");
      final int _cursorIndexOfPosition = u0.b_2.c(_cursor, "projectId");
      final int _cursorIndexOfPath = u0.b_2.c(_cursor, "shareLink");
      final int _cursorIndexOfStatus = u0.b_2.c(_cursor, "status");
      final FileItem _result;
      if (_cursor.moveToFirst()) {
        _result = new FileItem();
        _result.size = _cursor.getLong(_cursorIndexOfSize);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _result.isFillable = _tmp != 0;
        _result.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.isTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.status = CloudFileStatus.fromInt(_cursor.getInt(_cursorIndexOfStatus));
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
  public FileItem getFirst() {
    final String _sql = "SELECT * FROM sharedocument LIMIT 1";
    final e_2 _statement = e_2.c(_sql, 0);
    __db.b();
    final Cursor _cursor = u0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSize = u0.b_2.c(_cursor, "");
      final int _cursorIndexOfIsFillable = u0.b_2.c(_cursor, "isFillable");
      final int _cursorIndexOfPdfUrl = u0.b_2.c(_cursor, "pdfUrl");
      final int _cursorIndexOfFileType = u0.b_2.c(_cursor, "fileType");
      final int _cursorIndexOfFileName = u0.b_2.c(_cursor, "fileName");
      final int _cursorIndexOfTimestamp = u0.b_2.c(_cursor, "documentId");
      final int _cursorIndexOfIsTemplate = u0.b_2.c(_cursor, "isTemplate");
      final int _cursorIndexOfModified = u0.b_2.c(_cursor, "modified");
      final int _cursorIndexOfPageCount = u0.b_2.c(_cursor, "position");
      final int _cursorIndexOfPosition = u0.b_2.c(_cursor, "projectId");
      final int _cursorIndexOfPath = u0.b_2.c(_cursor, "shareLink");
      final int _cursorIndexOfStatus = u0.b_2.c(_cursor, "status");
      final FileItem _result;
      if (_cursor.moveToFirst()) {
        _result = new FileItem();
        _result.size = _cursor.getLong(_cursorIndexOfSize);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFillable);
        _result.isFillable = _tmp != 0;
        _result.pdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
        _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.isTemplate = _cursor.getInt(_cursorIndexOfIsTemplate);
        _result.modified = _cursor.getString(_cursorIndexOfModified);
        _result.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.status = CloudFileStatus.fromInt(_cursor.getInt(_cursorIndexOfStatus));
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
  public long insert(FileItem document) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfFileItem.j(document);
      __db.u();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public FileItem insertAndReturn(FileItem document) {
    __db.c();
    try {
      FileItem _result = super.insertAndReturn(document);
      __db.u();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public void updateAll(List<FileItem> documents) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfFileItem.i(documents);
      __db.u();
    } finally {
      __db.h();
    }
  }

  @Override
  public void update(FileItem document) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfFileItem.h(document);
      __db.u();
    } finally {
      __db.h();
    }
  }
}
