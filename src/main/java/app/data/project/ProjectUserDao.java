/*
 * Room-style data access for the `projects` and `users` tables, returning RxJava Single and
 * Completable types whose SQL runs only when subscribed. The constructor builds reusable insert,
 * update and delete statements once. Each read method binds a pooled query eagerly and maps cursor
 * rows back into ProjectEntity or StringHolder; each write method wraps one statement in a
 * transaction. Entity fields map to columns by position, with the title stored in `message` and
 * the note in `initialReceivedOperations`. A null user or project id is bound as SQL NULL, which
 * an `=` comparison never matches, so lookups with null find nothing and deletes with null remove
 * nothing.
 */
package app.data.project;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.project.entity.ProjectEntity;
import app.project.entity.StringHolder;

public final class ProjectUserDao implements OperationsDataSource {
  /**
   * Shared by every adapter and query; all transactions and cursor reads go through it.
   */
  private final RoomDatabase database;

  /**
   * Upserts a whole projects row; see its query for how an id of 0 is bound.
   */
  private final EntityInsertionAdapter<ProjectEntity> projectInsertAdapter;

  /**
   * Upserts a users row that holds only the user id.
   */
  private final EntityInsertionAdapter<StringHolder> userInsertAdapter;

  /**
   * Rewrites every column of the projects row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ProjectEntity> projectUpdateAdapter;

  /**
   * Reused DELETE for one project of one user, acquired and released on each countPendingFor run.
   */
  private final SharedSQLiteStatement deleteProjectStatement;

  /**
   * Reused DELETE for all projects of one user, used by countPending.
   */
  private final SharedSQLiteStatement deleteUserProjectsStatement;

  public ProjectUserDao(RoomDatabase database) {
    this.database = database;
    this.projectInsertAdapter = new EntityInsertionAdapter<ProjectEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds SQL NULL in place of an id of 0, e.g. id 0 inserts NULL while id 7
        // inserts 7; OR REPLACE makes a clash on a unique key overwrite the existing row rather
        // than fail.
        return "INSERT OR REPLACE INTO `projects` (`userId`,`id`,`projectId`,`message`,`hasChanges`,`initialReceivedOperations`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ProjectEntity value) {
        // Parameter indexes are 1-based and follow the column list in the query; each nullable
        // string is checked and bound with bindNull when null.
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        stmt.bindLong(2, value.getId());
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        // The title goes to the `message` column and the note to `initialReceivedOperations`;
        // every read in this class uses the same mapping.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // Booleans are stored as 1 or 0.
        final int _tmp = value.hasChanges() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
      }
    };
    this.userInsertAdapter = new EntityInsertionAdapter<StringHolder>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `users` (`userid`) VALUES (?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final StringHolder value) {
        if (value.value == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.value);
        }
      }
    };
    this.projectUpdateAdapter = new EntityDeletionOrUpdateAdapter<ProjectEntity>(database) {
      @Override
      public String createQuery() {
        // The id is bound at parameter 2 and again at 7 from the same getId(), so the row's id
        // never changes through this adapter.
        return "UPDATE OR REPLACE `projects` SET `userId` = ?,`id` = ?,`projectId` = ?,`message` = ?,`hasChanges` = ?,`initialReceivedOperations` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ProjectEntity value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        stmt.bindLong(2, value.getId());
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        final int _tmp = value.hasChanges() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        // The seventh parameter feeds the WHERE clause; an entity whose id matches no row updates
        // nothing.
        stmt.bindLong(7, value.getId());
      }
    };
    this.deleteProjectStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM projects WHERE userId = ? AND projectId = ?";
        return _query;
      }
    };
    this.deleteUserProjectsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM projects WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<List<ProjectEntity>> loadAllOperations(final String userId) {
    final String _sql = "SELECT * FROM projects WHERE userId = ?";
    // Acquires a pooled query with one argument slot and binds it now, so the user id is fixed
    // when the Single is built, not when it runs.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The query runs on each subscription, reusing the same bound statement.
    return RxRoom.createSingle(new Callable<List<ProjectEntity>>() {
      @Override
      public List<ProjectEntity> call() throws Exception {
        // The cursor is closed in finally even when a column lookup or row read throws.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
          // Column indexes are resolved by name once, before the loop; a missing column throws
          // instead of reading a wrong slot.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfHasChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChanges");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "initialReceivedOperations");
          // Pre-sized to the row count; with no matching rows the Single emits an empty list
          // rather than failing.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectEntity _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpHasChanges;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasChanges);
            // Any nonzero stored value reads as true, e.g. 1 or 2 both give true and 0 gives
            // false.
            _tmpHasChanges = _tmp != 0;
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item = new ProjectEntity(_tmpUserId,_tmpId,_tmpProjectId,_tmpTitle,_tmpHasChanges,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this callable is collected.
      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }

  @Override
  public Completable saveOperation(final ProjectEntity operations) {
    // Nothing is written until the Completable is subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally; otherwise
        // endTransaction rolls the insert back and the exception fails the Completable.
        database.beginTransaction();
        try {
          projectInsertAdapter.insert(operations);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteOperations(final StringHolder operations) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // Upserts the holder's value as a users row inside a transaction; no row is removed
          // here.
          userInsertAdapter.insert(operations);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<StringHolder> loadDocumentState(final String userId) {
    // LIMIT 1 stops at the first match, so duplicate user ids still yield a single holder.
    final String _sql = "SELECT * FROM users WHERE userid = ? LIMIT 1";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    return RxRoom.createSingle(new Callable<StringHolder>() {
      @Override
      public StringHolder call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final StringHolder _result;
          // moveToFirst is false on an empty cursor, which leaves the result null for the check
          // below.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result = new StringHolder(_tmpUserId);
          } else {
            _result = null;
          }
          // No matching user fails the Single with EmptyResultSetException instead of emitting null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _stmt.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this callable is collected.
      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }

  @Override
  public Single<Integer> countPendingFor(final String userId, final String projectId) {
    // Each subscription binds and runs the delete again, so a second subscription usually removes
    // 0 rows.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is borrowed from its owner and must be handed back with release,
        // which happens in finally after the transaction ends.
        final SupportSQLiteStatement _stmt = deleteProjectStatement.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (projectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, projectId);
        }
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, e.g. 1 when one matching row
          // existed and 0 when none did.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Released even on failure, so the next call can reuse the compiled statement.
          deleteProjectStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateOperation(final ProjectEntity operations) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds this entity and runs the UPDATE matched by its id; on failure
          // endTransaction rolls back because setTransactionSuccessful was skipped.
          projectUpdateAdapter.handle(operations);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<ProjectEntity> loadOperationsFor(final String userId, final String projectId) {
    final String _sql = "SELECT * FROM projects WHERE userId = ? AND projectId = ?";
    // Two argument slots, bound in query order: user id first, project id second.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectId);
    }
    return RxRoom.createSingle(new Callable<ProjectEntity>() {
      @Override
      public ProjectEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfHasChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChanges");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "initialReceivedOperations");
          final ProjectEntity _result;
          // Only the first row is mapped; any further rows with the same user and project ids are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpHasChanges;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasChanges);
            _tmpHasChanges = _tmp != 0;
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _result = new ProjectEntity(_tmpUserId,_tmpId,_tmpProjectId,_tmpTitle,_tmpHasChanges,_tmpNote);
          } else {
            _result = null;
          }
          // No match fails the Single with EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _stmt.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this callable is collected.
      @Override
      protected void finalize() {
        _stmt.release();
      }
    });
  }

  @Override
  public Single<Integer> countPending(final String userId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Deletes every projects row for the user and emits the count, e.g. 3 when the user had
        // three rows; a null user id matches nothing and emits 0.
        final SupportSQLiteStatement _stmt = deleteUserProjectsStatement.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteUserProjectsStatement.release(_stmt);
        }
      }
    });
  }
}
