/*
 * Persists Participant objects in the S2SRecipient table through a Room database and rebuilds them
 * from cursor rows. The constructor prepares an insert adapter, a delete adapter and an update
 * adapter; the insert and update adapters bind the same eighteen columns in the same order. It
 * also prepares a shared partial UPDATE statement that createRecipient uses. Each write method
 * runs its statement inside a transaction that commits only when setTransactionSuccessful is
 * reached. Each read method maps the columns back field by field and treats a row whose seven
 * authentication columns are all NULL as having no Authentication. Every WHERE clause shown
 * selects rows by localId.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dalreza.s2s.model.data.Participant;

import java.util.ArrayList;
import java.util.List;

public final class RecipientDaoImpl implements RecipientDao {
  private final RoomDatabase __db;

  /**
   * Writes every Participant column, including the flattened Authentication fields, as a new row.
   * insert, insertAll and insertAndReturnId all use it.
   */
  private final androidx.room.EntityInsertionAdapter<Participant> __insertionAdapterOfParticipant;

  /**
   * Deletes by localId alone, so only the key of the passed Participant matters.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Participant> __deletionAdapterOfParticipant;

  /**
   * Rewrites all columns of the row whose localId equals the Participant's localId.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Participant> __updateAdapterOfParticipant;

  /**
   * A shared statement that changes seven columns of an existing row and never inserts.
   * createRecipient acquires it and releases it after each use.
   */
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfCreateRecipient;

  public RecipientDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParticipant = new androidx.room.EntityInsertionAdapter<Participant>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL before it reaches the localId column, so a
        // Participant whose localId is 0 is stored with NULL there. Any other value, such as 42,
        // is stored as given.
        return "INSERT OR ABORT INTO `S2SRecipient` (`roleId`,`name`,`email`,`picture`,`authPhone`,`hostForName`,`hostForEmail`,`hostPicture`,`localId`,`id`,`isHost`,`authEmail`,`authName`,`authPhotoUrl`,`authPhotoExtension`,`authPhoneUsed`,`recipientId`,`type`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Participant entity) {
        statement.bindLong(1, entity.roleId);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.email == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.email);
        }
        // hostPhone is written to the picture column, and below, hostNote is written to
        // hostPicture. The readers map those same columns back to the same fields, so a round trip
        // keeps both values.
        if (entity.hostPhone == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.hostPhone);
        }
        if (entity.authPhone == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.authPhone);
        }
        if (entity.hostForName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.hostForName);
        }
        if (entity.hostForEmail == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.hostForEmail);
        }
        if (entity.hostNote == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.hostNote);
        }
        statement.bindLong(9, entity.localId);
        // id is stored separately from localId and plays no part in any WHERE clause here.
        statement.bindLong(10, entity.id);
        // isHost is stored as 1 or 0 and read back as true for any non-zero value.
        final int _tmp = entity.isHost ? 1 : 0;
        statement.bindLong(11, _tmp);
        // The nested Authentication is flattened into columns 12 to 18. It is read once into a
        // local so that both branches test the same reference.
        final Participant.Authentication _tmpAuthentication = entity.authentication;
        if (_tmpAuthentication != null) {
          if (_tmpAuthentication.authEmail == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpAuthentication.authEmail);
          }
          if (_tmpAuthentication.authName == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpAuthentication.authName);
          }
          if (_tmpAuthentication.authPhotoUrl == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpAuthentication.authPhotoUrl);
          }
          if (_tmpAuthentication.authPhotoExtension == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpAuthentication.authPhotoExtension);
          }
          if (_tmpAuthentication.authPhoneUsed == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAuthentication.authPhoneUsed);
          }
          statement.bindLong(17, _tmpAuthentication.recipientId);
          statement.bindLong(18, _tmpAuthentication.type);
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
      }
    };
    this.__deletionAdapterOfParticipant = new androidx.room.EntityDeletionOrUpdateAdapter<Participant>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `S2SRecipient` WHERE `localId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Participant entity) {
        statement.bindLong(1, entity.localId);
      }
    };
    this.__updateAdapterOfParticipant = new androidx.room.EntityDeletionOrUpdateAdapter<Participant>(__db) {
      @Override
      public String createQuery() {
        // The WHERE placeholder is the nineteenth argument. SET localId reuses the same value, so
        // this statement never changes a row's key.
        return "UPDATE OR ABORT `S2SRecipient` SET `roleId` = ?,`name` = ?,`email` = ?,`picture` = ?,`authPhone` = ?,`hostForName` = ?,`hostForEmail` = ?,`hostPicture` = ?,`localId` = ?,`id` = ?,`isHost` = ?,`authEmail` = ?,`authName` = ?,`authPhotoUrl` = ?,`authPhotoExtension` = ?,`authPhoneUsed` = ?,`recipientId` = ?,`type` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Participant entity) {
        statement.bindLong(1, entity.roleId);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.email == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.email);
        }
        if (entity.hostPhone == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.hostPhone);
        }
        if (entity.authPhone == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.authPhone);
        }
        if (entity.hostForName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.hostForName);
        }
        if (entity.hostForEmail == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.hostForEmail);
        }
        if (entity.hostNote == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.hostNote);
        }
        statement.bindLong(9, entity.localId);
        statement.bindLong(10, entity.id);
        final int _tmp = entity.isHost ? 1 : 0;
        statement.bindLong(11, _tmp);
        final Participant.Authentication _tmpAuthentication = entity.authentication;
        if (_tmpAuthentication != null) {
          if (_tmpAuthentication.authEmail == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmpAuthentication.authEmail);
          }
          if (_tmpAuthentication.authName == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpAuthentication.authName);
          }
          if (_tmpAuthentication.authPhotoUrl == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpAuthentication.authPhotoUrl);
          }
          if (_tmpAuthentication.authPhotoExtension == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpAuthentication.authPhotoExtension);
          }
          if (_tmpAuthentication.authPhoneUsed == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAuthentication.authPhoneUsed);
          }
          statement.bindLong(17, _tmpAuthentication.recipientId);
          statement.bindLong(18, _tmpAuthentication.type);
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        // Binding localId again selects the row. If no row matches, the update affects zero rows
        // and raises no error.
        statement.bindLong(19, entity.localId);
      }
    };
    this.__preparedStmtOfCreateRecipient = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only email, name, picture, hostForEmail, hostForName, hostPicture and isHost change.
        // roleId, id, authPhone and the authentication columns keep their stored values.
        final String _query = "UPDATE s2srecipient SET email = ?, name = ?, picture = ?, hostForEmail = ?, hostForName = ?, hostPicture = ?, isHost=? WHERE localId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Participant> participant) {
    // Room rejects this blocking call from inside a suspended coroutine transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so if any row fails, for example a duplicate key aborting
      // its insert, the exception skips setTransactionSuccessful and none of the list is kept.
      __insertionAdapterOfParticipant.insertAll(participant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Participant participant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This insert passes the entity to the insertion adapter, so a new row is stored and an
      // existing localId makes the insert abort.
      __insertionAdapterOfParticipant.insert(participant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Participant getById(final long id) {
    // The table name is in lower case here, and SQLite matches table names without regard to case,
    // so this reads the same S2SRecipient table that the adapters write.
    final String _sql = "SELECT * FROM s2srecipient WHERE localId = ?";
    // acquire takes a query from Room's pool with one argument slot, and the finally block
    // releases it back.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the cursor moves, so the mapping does not rely
      // on SELECT * returning columns in a fixed order. The picture column feeds hostPhone.
      final int _cursorIndexOfRoleId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "roleId");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfHostPhone = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "picture");
      final int _cursorIndexOfAuthPhone = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authPhone");
      final int _cursorIndexOfHostForName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "hostForName");
      final int _cursorIndexOfHostForEmail = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "hostForEmail");
      final int _cursorIndexOfHostNote = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "hostPicture");
      final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "localId");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfIsHost = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "isHost");
      final int _cursorIndexOfAuthEmail = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authEmail");
      final int _cursorIndexOfAuthName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authName");
      final int _cursorIndexOfAuthPhotoUrl = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authPhotoUrl");
      final int _cursorIndexOfAuthPhotoExtension = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authPhotoExtension");
      final int _cursorIndexOfAuthPhoneUsed = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authPhoneUsed");
      final int _cursorIndexOfRecipientId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "recipientId");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "type");
      final Participant _result;
      // Only the first matching row is used, and null is returned when no row has this localId.
      if (_cursor.moveToFirst()) {
        final Participant.Authentication _tmpAuthentication;
        final boolean _tmp_1;
        // Authentication is null only when all seven of its columns are NULL. A single non-null
        // column, say type = 2 with the rest NULL, produces an Authentication whose other fields
        // are read from NULL columns.
        _tmp_1 = _cursor.isNull(_cursorIndexOfAuthEmail) && _cursor.isNull(_cursorIndexOfAuthName) && _cursor.isNull(_cursorIndexOfAuthPhotoUrl) && _cursor.isNull(_cursorIndexOfAuthPhotoExtension) && _cursor.isNull(_cursorIndexOfAuthPhoneUsed) && _cursor.isNull(_cursorIndexOfRecipientId) && _cursor.isNull(_cursorIndexOfType);
        if (_tmp_1) {
          _tmpAuthentication = null;
        } else {
          _tmpAuthentication = new Participant.Authentication();
          _tmpAuthentication.authEmail = _cursor.getString(_cursorIndexOfAuthEmail);
          _tmpAuthentication.authName = _cursor.getString(_cursorIndexOfAuthName);
          _tmpAuthentication.authPhotoUrl = _cursor.getString(_cursorIndexOfAuthPhotoUrl);
          _tmpAuthentication.authPhotoExtension = _cursor.getString(_cursorIndexOfAuthPhotoExtension);
          _tmpAuthentication.authPhoneUsed = _cursor.getString(_cursorIndexOfAuthPhoneUsed);
          _tmpAuthentication.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
          _tmpAuthentication.type = _cursor.getInt(_cursorIndexOfType);
        }
        _result = new Participant();
        _result.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.hostPhone = _cursor.getString(_cursorIndexOfHostPhone);
        _result.authPhone = _cursor.getString(_cursorIndexOfAuthPhone);
        _result.hostForName = _cursor.getString(_cursorIndexOfHostForName);
        _result.hostForEmail = _cursor.getString(_cursorIndexOfHostForEmail);
        _result.hostNote = _cursor.getString(_cursorIndexOfHostNote);
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHost);
        _result.isHost = _tmp_2 != 0;
        _result.authentication = _tmpAuthentication;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(Participant participant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this Participant and discards the affected-row count, so an
      // unknown localId is not reported.
      __updateAdapterOfParticipant.handle(participant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(Participant participant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id from the insert is held until setTransactionSuccessful has run.
      // endTransaction still runs in the finally block before the caller receives the id.
      final long _result = __insertionAdapterOfParticipant.insertAndReturnId(participant);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createRecipient(final String email, final String name, final String hostNote,
      final String hostForEmail, final String hostForName, final String hostForNote,
      final boolean isHost, final long localId) {
    // Parameters bind in declaration order to the eight placeholders, so hostNote goes to picture
    // and hostForNote goes to hostPicture. Because the statement is an UPDATE, nothing happens
    // when no row has the given localId.
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfCreateRecipient.acquire();
    int _argIndex = 1;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    if (hostNote == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostNote);
    }
    _argIndex = 4;
    if (hostForEmail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostForEmail);
    }
    _argIndex = 5;
    if (hostForName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostForName);
    }
    _argIndex = 6;
    if (hostForNote == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostForNote);
    }
    _argIndex = 7;
    final int _tmp = isHost ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, localId);
    // Binding happens before the transaction starts, and only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released in the finally block, so it can be reused even when
      // execution throws.
      __preparedStmtOfCreateRecipient.release(_stmt);
    }
  }

  @Override
  public List<Participant> getAll() {
    // Rows come back in whatever order SQLite returns them, because the query has no ORDER BY.
    final String _sql = "SELECT * FROM s2srecipient";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoleId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "roleId");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfHostPhone = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "picture");
      final int _cursorIndexOfAuthPhone = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authPhone");
      final int _cursorIndexOfHostForName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "hostForName");
      final int _cursorIndexOfHostForEmail = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "hostForEmail");
      final int _cursorIndexOfHostNote = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "hostPicture");
      final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "localId");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfIsHost = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "isHost");
      final int _cursorIndexOfAuthEmail = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authEmail");
      final int _cursorIndexOfAuthName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authName");
      final int _cursorIndexOfAuthPhotoUrl = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authPhotoUrl");
      final int _cursorIndexOfAuthPhotoExtension = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authPhotoExtension");
      final int _cursorIndexOfAuthPhoneUsed = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "authPhoneUsed");
      final int _cursorIndexOfRecipientId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "recipientId");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "type");
      // getCount sizes the list up front. An empty table yields an empty list, never null.
      final List<Participant> _result = new ArrayList<Participant>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, in cursor
      // order.
      while (_cursor.moveToNext()) {
        final Participant _item;
        final Participant.Authentication _tmpAuthentication;
        final boolean _tmp;
        // The same all-NULL rule as in getById decides whether this row gets an Authentication.
        _tmp = _cursor.isNull(_cursorIndexOfAuthEmail) && _cursor.isNull(_cursorIndexOfAuthName) && _cursor.isNull(_cursorIndexOfAuthPhotoUrl) && _cursor.isNull(_cursorIndexOfAuthPhotoExtension) && _cursor.isNull(_cursorIndexOfAuthPhoneUsed) && _cursor.isNull(_cursorIndexOfRecipientId) && _cursor.isNull(_cursorIndexOfType);
        if (_tmp) {
          _tmpAuthentication = null;
        } else {
          _tmpAuthentication = new Participant.Authentication();
          _tmpAuthentication.authEmail = _cursor.getString(_cursorIndexOfAuthEmail);
          _tmpAuthentication.authName = _cursor.getString(_cursorIndexOfAuthName);
          _tmpAuthentication.authPhotoUrl = _cursor.getString(_cursorIndexOfAuthPhotoUrl);
          _tmpAuthentication.authPhotoExtension = _cursor.getString(_cursorIndexOfAuthPhotoExtension);
          _tmpAuthentication.authPhoneUsed = _cursor.getString(_cursorIndexOfAuthPhoneUsed);
          _tmpAuthentication.recipientId = _cursor.getLong(_cursorIndexOfRecipientId);
          _tmpAuthentication.type = _cursor.getInt(_cursorIndexOfType);
        }
        _item = new Participant();
        _item.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.hostPhone = _cursor.getString(_cursorIndexOfHostPhone);
        _item.authPhone = _cursor.getString(_cursorIndexOfAuthPhone);
        _item.hostForName = _cursor.getString(_cursorIndexOfHostForName);
        _item.hostForEmail = _cursor.getString(_cursorIndexOfHostForEmail);
        _item.hostNote = _cursor.getString(_cursorIndexOfHostNote);
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHost);
        _item.isHost = _tmp_1 != 0;
        _item.authentication = _tmpAuthentication;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if mapping a row throws, and the partly
      // filled list is then discarded.
      _cursor.close();
      _statement.release();
    }
  }
}
