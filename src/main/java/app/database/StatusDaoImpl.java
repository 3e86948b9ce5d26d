/*
 * Writes FlowDetails records into the S2SStatus table and reads one back, using Room's statement
 * and cursor classes directly. The constructor prepares a reusable insert whose bind step copies
 * each object field into a fixed positional slot. insert() runs that statement in its own
 * transaction and returns the new row id. get() runs a plain SELECT and copies the first row's
 * columns into a new FlowDetails. Several columns carry names unlike the fields they hold, so the
 * insert column list, the bind slots and the assignments in get() must be changed together.
 * Booleans are stored as 1 or 0, and null strings as SQL NULL.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalreza.s2s.model.data.FlowDetails;

/**
 * Provides ProfileDao's insert and get for FlowDetails over the database passed to the
 * constructor.
 */
public final class StatusDaoImpl implements ProfileDao {
    /**
     * Database handle shared by every call; all transactions and queries below go through it.
     */
    private final RoomDatabase __db;
    /**
     * Holds the insert SQL and bind logic together; the adapter reuses its prepared statement
     * across inserts where it can.
     */
    private final EntityInsertionAdapter<FlowDetails> __insertionAdapterOfEntityFlowDetails;

    /**
     * Only builds statement objects here; nothing touches the database until insert or get runs.
     */
    public StatusDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfEntityFlowDetails = new EntityInsertionAdapter<FlowDetails>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and undo this statement. nullif(?, 0)
                // turns a localId of 0 into NULL, so an object that never received a row id does
                // not store the literal key 0 and the id is left to the database.
                return "INSERT OR ABORT INTO `S2SStatus` (`id`,`status`,`flowId`,`systemId`,`roleId`,`taskId`,`schemeId`,`scheduledStatus`,`title`,`flowStart`,`hippa`,`documentId`,`password`,`flowExpiration`,`isHipaaAllowed`,`isDocumentIdAllowed`,`authWithPhone`,`authWithSocial`,`authWithPhoto`,`ersd`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FlowDetails flowDetails) {
                statement.bindLong(1, flowDetails.localId);
                statement.bindLong(2, flowDetails.status);
                // Field id goes to the flowId column, not to id; the row key comes from localId in
                // slot 1.
                statement.bindLong(3, flowDetails.id);
                // timestamp is stored in the systemId column, and get() reads it back from there.
                statement.bindLong(4, flowDetails.timestamp);
                statement.bindLong(5, flowDetails.roleId);
                statement.bindLong(6, flowDetails.taskId);
                statement.bindLong(7, flowDetails.schemeId);
                statement.bindLong(8, flowDetails.scheduledStatus);
                String title = flowDetails.title;
                // A null string becomes SQL NULL, which cursor.getString in get() returns as null
                // again.
                if (title == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, title);
                }
                String flowStart = flowDetails.flowStart;
                if (flowStart == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, flowStart);
                }
                // Booleans are written as 1 or 0; get() treats any nonzero value as true.
                statement.bindLong(11, flowDetails.hipaa ? 1 : 0);
                // displayTracking is stored in the documentId column.
                statement.bindLong(12, flowDetails.displayTracking ? 1 : 0);
                String password = flowDetails.password;
                if (password == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, password);
                }
                // expirationDate is stored in the flowExpiration column.
                String expirationDate = flowDetails.expirationDate;
                if (expirationDate == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, expirationDate);
                }
                // readOnly fills isHipaaAllowed and fromTemplate fills isDocumentIdAllowed;
                // swapping these two lines would swap the two flags on the next read.
                statement.bindLong(15, flowDetails.readOnly ? 1 : 0);
                statement.bindLong(16, flowDetails.fromTemplate ? 1 : 0);
                String authWithPhone = flowDetails.authWithPhone;
                if (authWithPhone == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, authWithPhone);
                }
                String authWithSocial = flowDetails.authWithSocial;
                if (authWithSocial == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, authWithSocial);
                }
                String authWithPhoto = flowDetails.authWithPhoto;
                if (authWithPhoto == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, authWithPhoto);
                }
                // ersd fills slot 20, the last placeholder, so a new column means extending the
                // SQL, this method and get() together.
                String ersd = flowDetails.ersd;
                if (ersd == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, ersd);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<FlowDetails>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `S2SStatus` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FlowDetails flowDetails) {
                statement.bindLong(1, flowDetails.localId);
            }
        };
        new EntityDeletionOrUpdateAdapter<FlowDetails>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `S2SStatus` SET `id` = ?,`status` = ?,`flowId` = ?,`systemId` = ?,`roleId` = ?,`taskId` = ?,`schemeId` = ?,`scheduledStatus` = ?,`title` = ?,`flowStart` = ?,`hippa` = ?,`documentId` = ?,`password` = ?,`flowExpiration` = ?,`isHipaaAllowed` = ?,`isDocumentIdAllowed` = ?,`authWithPhone` = ?,`authWithSocial` = ?,`authWithPhoto` = ?,`ersd` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FlowDetails flowDetails) {
                statement.bindLong(1, flowDetails.localId);
                statement.bindLong(2, flowDetails.status);
                statement.bindLong(3, flowDetails.id);
                statement.bindLong(4, flowDetails.timestamp);
                statement.bindLong(5, flowDetails.roleId);
                statement.bindLong(6, flowDetails.taskId);
                statement.bindLong(7, flowDetails.schemeId);
                statement.bindLong(8, flowDetails.scheduledStatus);
                String title = flowDetails.title;
                if (title == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, title);
                }
                String flowStart = flowDetails.flowStart;
                if (flowStart == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, flowStart);
                }
                statement.bindLong(11, flowDetails.hipaa ? 1 : 0);
                statement.bindLong(12, flowDetails.displayTracking ? 1 : 0);
                String password = flowDetails.password;
                if (password == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, password);
                }
                String expirationDate = flowDetails.expirationDate;
                if (expirationDate == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, expirationDate);
                }
                statement.bindLong(15, flowDetails.readOnly ? 1 : 0);
                statement.bindLong(16, flowDetails.fromTemplate ? 1 : 0);
                String authWithPhone = flowDetails.authWithPhone;
                if (authWithPhone == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, authWithPhone);
                }
                String authWithSocial = flowDetails.authWithSocial;
                if (authWithSocial == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, authWithSocial);
                }
                String authWithPhoto = flowDetails.authWithPhoto;
                if (authWithPhoto == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, authWithPhoto);
                }
                String ersd = flowDetails.ersd;
                if (ersd == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, ersd);
                }
                statement.bindLong(21, flowDetails.localId);
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM S2SStatus";
            }
        };
    }

    @Override
    public long insert(FlowDetails flowDetails) {
        // Room throws here if the calling thread is inside a suspending transaction, before any
        // transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long j = this.__insertionAdapterOfEntityFlowDetails.insertAndReturnId(flowDetails);
            // Reached only if the insert returned; if it threw, for example on an ABORT conflict,
            // the transaction is never marked and endTransaction rolls the row back.
            this.__db.setTransactionSuccessful();
            return j;
        } finally {
            // Runs on every path, committing when marked successful and rolling back otherwise;
            // any exception from the insert still propagates to the caller.
            this.__db.endTransaction();
        }
    }

    // Returns the first stored row, or null when the table is empty.
    @Override
    public FlowDetails get() {
        FlowDetails flowDetails;
        // Pooled query with zero bound arguments; it must be released in the finally block so the
        // pool gets it back. With no ORDER BY, which row comes first is the order SQLite returns,
        // so when there are several rows the result is not pinned to any particular one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM S2SStatus", 0);
        this.__db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory first, and null passes no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Indexes are looked up before checking for rows, so a missing column throws
            // IllegalArgumentException even when the table is empty.
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int cursorIndexOfFlowId = CursorUtil.getColumnIndexOrThrow(cursor, "flowId");
            int cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(cursor, "systemId");
            int cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
            int cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
            int cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(cursor, "schemeId");
            int cursorIndexOfScheduledStatus = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledStatus");
            int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int cursorIndexOfFlowStart = CursorUtil.getColumnIndexOrThrow(cursor, "flowStart");
            int cursorIndexOfHippa = CursorUtil.getColumnIndexOrThrow(cursor, "hippa");
            int cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
            int cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            int cursorIndexOfFlowExpiration = CursorUtil.getColumnIndexOrThrow(cursor, "flowExpiration");
            int cursorIndexOfIsHipaaAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isHipaaAllowed");
            int cursorIndexOfIsDocumentIdAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isDocumentIdAllowed");
            int cursorIndexOfAuthWithPhone = CursorUtil.getColumnIndexOrThrow(cursor, "authWithPhone");
            int cursorIndexOfAuthWithSocial = CursorUtil.getColumnIndexOrThrow(cursor, "authWithSocial");
            int cursorIndexOfAuthWithPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "authWithPhoto");
            int cursorIndexOfErsd = CursorUtil.getColumnIndexOrThrow(cursor, "ersd");
            // moveToFirst returns false on an empty result, which gives the null return below;
            // rows after the first are never read.
            if (cursor.moveToFirst()) {
                flowDetails = new FlowDetails();
                // Each assignment mirrors a bind slot in the insert adapter: localId comes from
                // id, id from flowId and timestamp from systemId.
                flowDetails.localId = cursor.getLong(cursorIndexOfId);
                flowDetails.status = cursor.getInt(cursorIndexOfStatus);
                flowDetails.id = cursor.getLong(cursorIndexOfFlowId);
                flowDetails.timestamp = cursor.getLong(cursorIndexOfSystemId);
                flowDetails.roleId = cursor.getLong(cursorIndexOfRoleId);
                flowDetails.taskId = cursor.getLong(cursorIndexOfTaskId);
                flowDetails.schemeId = cursor.getLong(cursorIndexOfSchemeId);
                flowDetails.scheduledStatus = cursor.getInt(cursorIndexOfScheduledStatus);
                flowDetails.title = cursor.getString(cursorIndexOfTitle);
                flowDetails.flowStart = cursor.getString(cursorIndexOfFlowStart);
                // Any nonzero stored value reads as true, so both the 1 written by bind and a
                // stored 2 give true.
                flowDetails.hipaa = cursor.getInt(cursorIndexOfHippa) != 0;
                // documentId holds displayTracking, matching slot 12 of the insert.
                flowDetails.displayTracking = cursor.getInt(cursorIndexOfDocumentId) != 0;
                flowDetails.password = cursor.getString(cursorIndexOfPassword);
                flowDetails.expirationDate = cursor.getString(cursorIndexOfFlowExpiration);
                // isHipaaAllowed holds readOnly and isDocumentIdAllowed holds fromTemplate,
                // matching slots 15 and 16.
                flowDetails.readOnly = cursor.getInt(cursorIndexOfIsHipaaAllowed) != 0;
                flowDetails.fromTemplate = cursor.getInt(cursorIndexOfIsDocumentIdAllowed) != 0;
                flowDetails.authWithPhone = cursor.getString(cursorIndexOfAuthWithPhone);
                flowDetails.authWithSocial = cursor.getString(cursorIndexOfAuthWithSocial);
                flowDetails.authWithPhoto = cursor.getString(cursorIndexOfAuthWithPhoto);
                flowDetails.ersd = cursor.getString(cursorIndexOfErsd);
            } else {
                flowDetails = null;
            }
            return flowDetails;
        } finally {
            // The cursor is closed before the query goes back to the pool, on every path,
            // including the null return and any exception from the column lookups.
            cursor.close();
            query.release();
        }
    }
}
