/*
 * Caches the document browser's data in a Room database and reads it back: project rows in three
 * tables with the same layout (main, recent, search), folders, filled-form records and per-folder
 * paging metadata. Writes go through insertion adapters and shared delete statements, each run in
 * its own transaction inside a deferred RxJava Completable, so nothing touches the database until
 * something subscribes. Reads bind their arguments when the method is called, then run the query
 * inside a Single that maps each cursor row to an entity, turning string columns into objects
 * through the converter fields. The bulk replace, save and load operations call
 * MyDocsDao.DefaultImpls inside one transaction, and two raw-query readers accept caller-built SQL
 * whose column set may vary.
 */
package app.mydocs.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.mydocs.structure.MyDocsStructure;
import app.mydocs.structure.RecentProject;
import app.mydocs.structure.SearchProject;

import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Mask;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MyDocsDao against a single RoomDatabase. Every adapter and shared statement built in
 * the constructor is bound to that same database, so they all use its connections and take part in
 * whatever transaction is open on the calling thread.
 */
public final class ProjectDaoImpl implements MyDocsDao {
  /**
   * Database behind every statement, cursor and transaction in this class. Writes commit only when
   * setTransactionSuccessful is called on it before endTransaction; if an exception skips that
   * call, endTransaction rolls the work back.
   */
  private final RoomDatabase __db;

  /**
   * Writes Project objects into myDocsProjects. One adapter instance binds and runs its statement
   * once per element of a list, so a whole insert call is a series of row writes inside the
   * caller's transaction.
   */
  private final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

  /**
   * Writes RecentProject objects into myDocsRecentProjects, which has the same 33-column layout as
   * myDocsProjects, so both tables must change together.
   */
  private final EntityInsertionAdapter<RecentProject> __insertionAdapterOfRecentProject;

  /**
   * Writes SearchProject objects into myDocsSearchProjects, whose layout is the project layout
   * plus a trailing isSearch column.
   */
  private final EntityInsertionAdapter<SearchProject> __insertionAdapterOfSearchProject;

  /**
   * Writes filled-form records into the filledForms table, 20 columns bound by position.
   */
  private final EntityInsertionAdapter<FilledFormsResponse.Data.DataInner> __insertionAdapterOfDataInner;

  /**
   * Writes Folder objects into the folders table; three of its nine columns go through converters
   * before binding.
   */
  private final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

  /**
   * Converts a project's status to its stored string and back. All three project tables use this
   * one instance when binding and when reading, so statusToString and getStatusFromJson must
   * round-trip or rows come back changed.
   */
  private final Project.Status.StatusConverter __statusConverter = new Project.Status.StatusConverter();

  /**
   * Shared by four columns: mask and permissions in all three project tables, and mask in folders.
   * A change to the stored format of maskToString and stringToMask affects every one of them, and
   * rows already on disk must still parse.
   */
  private final Mask.MaskConverter __maskConverter = new Mask.MaskConverter();

  /**
   * Serializes a project's converted field for column 23 of the project tables; getFormatFromJson
   * reads it back in every project reader.
   */
  private final Project.SupportedFormat.SupportedFormatConverter __supportedFormatConverter = new Project.SupportedFormat.SupportedFormatConverter();

  /**
   * Serializes a project's tags for column 24; getTagsFromJson restores them when rows are read.
   */
  private final Project.ProjectTagsConverter __projectTagsConverter = new Project.ProjectTagsConverter();

  /**
   * Serializes the sender object for column 27 of the project tables and parses it back with
   * getSenderFromJson.
   */
  private final Project.Sender.SenderConverter __senderConverter = new Project.Sender.SenderConverter();

  /**
   * Stores the s2s field as a string in column 28 of the project tables and rebuilds it with
   * getS2SFromJson.
   */
  private final Project.S2S.S2SConverter __s2SConverter = new Project.S2S.S2SConverter();

  /**
   * Converts a folder's behavior for column 6 of folders; the folder readers call getBehaviour on
   * the stored string.
   */
  private final Folder.Behavior.BehaviourConverter __behaviourConverter = new Folder.Behavior.BehaviourConverter();

  /**
   * Converts a folder's count object for column 7 of folders and back with getCount.
   */
  private final Folder.Count.CountConverter __countConverter = new Folder.Count.CountConverter();

  /**
   * Converts a folder's smartInfo for column 9 of folders and back with getSmartInfo.
   */
  private final Folder.SmartInfo.SmartInfoConverter __smartInfoConverter = new Folder.SmartInfo.SmartInfoConverter();

  /**
   * Writes one FolderMetaData row into myDocsProjectsMetaData. Unlike the other entities it is
   * read through getters, and it is rebuilt through its constructor in getMetaDataByFolder.
   */
  private final EntityInsertionAdapter<FolderMetaData> __insertionAdapterOfFolderMetaData;

  /**
   * Used only for the encryptedInfo column of the metadata table, both when binding and in
   * getMetaDataByFolder.
   */
  private final EncryptedInfoConverter __encryptedInfoConverter = new EncryptedInfoConverter();

  /**
   * Each SharedSQLiteStatement field below holds one compiled statement reused between calls. A
   * caller acquires it, binds any arguments, runs it and then releases it in a finally block after
   * the transaction ends, so the same object is handed out again next time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchProjects;

  /**
   * Empties the recent-projects table in one statement, with no filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecentProjects;

  /**
   * Deletes project rows by the folder_id column (bind position 7), not by the folderId column at
   * position 1; the two columns are separate and can differ.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectsByFolder;

  /**
   * Deletes projects whose uploadType equals the argument exactly. SQLite's plain = is
   * case-sensitive, so this does not match every row that getProjectsByUploadType, which compares
   * uppercased values, would return.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectsByUploadType;

  /**
   * Empties the folders table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFolders;

  /**
   * Empties the filledForms table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFilledForms;

  /**
   * Deletes the paging metadata of one folder, keyed by the folderId column.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMetaDataByFolder;

  /**
   * Builds every adapter and shared statement against the given database. Java runs the converter
   * field initializers before this body, so the converters already exist when any bind method
   * below runs.
   */
  public ProjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(__db) {
      // Supplies the SQL this adapter compiles and reuses for each row.
      @Override
      public String createQuery() {
        // The column list fixes the bind positions 1 to 33 used below. Adding, removing or
        // reordering a column means changing this list, the placeholder count, every bind index
        // and every project reader together. INSERT OR REPLACE deletes any existing row that
        // clashes on a key or unique constraint and writes the new one, so re-inserting a project
        // updates it instead of failing.
        return "INSERT OR REPLACE INTO `myDocsProjects` (`folderId`,`id`,`user_id`,`project_id`,`system_id`,`form_id`,`folder_id`,`link_id`,`location`,`filename`,`title`,`date`,`uploadType`,`status`,`clone_state`,`modified`,`page`,`created`,`modify`,`mask`,`permissions`,`fileType`,`converted`,`tags`,`attr_template`,`projectType`,`sender`,`s2s`,`project_map_id`,`attr_viewed`,`shareViaLink`,`isRecent`,`isHighlighted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Project into the statement by position. Each nullable string is checked first
      // because bindString does not accept null; null values become SQL NULL instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // folderId and folder_id are two separate fields, stored at positions 1 and 7. Deletes and
        // lookups by folder use folder_id, so setting only folderId leaves a row out of those
        // queries.
        stmt.bindLong(1, value.folderId);
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.user_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.user_id);
        }
        if (value.project_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.project_id);
        }
        // Primitive long fields cannot be null, so they are bound directly; an unset field is
        // stored as 0.
        stmt.bindLong(5, value.system_id);
        stmt.bindLong(6, value.form_id);
        stmt.bindLong(7, value.folder_id);
        stmt.bindLong(8, value.link_id);
        if (value.location == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.location);
        }
        if (value.filename == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.filename);
        }
        if (value.title == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.title);
        }
        if (value.date == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.date);
        }
        if (value.uploadType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.uploadType);
        }
        // A converter may return null, which is stored as NULL. The readers then pass null back
        // into the matching converter, so the converter must accept it.
        final String _tmp;
        _tmp = __statusConverter.statusToString(value.status);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        stmt.bindLong(15, value.clone_state);
        if (value.modified == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.modified);
        }
        stmt.bindLong(17, value.page);
        if (value.created == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.created);
        }
        if (value.modify == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.modify);
        }
        // mask and permissions go through the same mask converter, so both columns hold strings in
        // the same format.
        final String _tmp_1;
        _tmp_1 = __maskConverter.maskToString(value.mask);
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __maskConverter.maskToString(value.permissions);
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        if (value.fileType == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.fileType);
        }
        // The converted field uses the supported-format converter; its string goes to position 23.
        final String _tmp_3;
        _tmp_3 = __supportedFormatConverter.formatToString(value.converted);
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __projectTagsConverter.tagsToString(value.tags);
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        if (value.attr_template == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.attr_template);
        }
        if (value.projectType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.projectType);
        }
        // Sender and s2s are objects stored as strings at positions 27 and 28; their converters
        // decide the format.
        final String _tmp_5;
        _tmp_5 = __senderConverter.senderToString(value.sender);
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __s2SConverter.s2sToString(value.s2s);
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        // project_map_id, attr_viewed and shareViaLink are numeric fields bound as integers.
        stmt.bindLong(29, value.project_map_id);
        stmt.bindLong(30, value.attr_viewed);
        stmt.bindLong(31, value.shareViaLink);
        // Booleans are stored as 1 or 0. Readers treat any non-zero value as true, so a stored 2
        // also reads back as true.
        final int _tmp_7;
        _tmp_7 = value.isRecent ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isHighlighted ? 1 : 0;
        stmt.bindLong(33, _tmp_8);
      }
    };
    // Same binding as the Project adapter, but aimed at myDocsRecentProjects.
    this.__insertionAdapterOfRecentProject = new EntityInsertionAdapter<RecentProject>(__db) {
      @Override
      public String createQuery() {
        // Same 33 columns, in the same order, as the main project table. getRecentProjects reads
        // them back by name, so the order matters only for the bind positions below.
        return "INSERT OR REPLACE INTO `myDocsRecentProjects` (`folderId`,`id`,`user_id`,`project_id`,`system_id`,`form_id`,`folder_id`,`link_id`,`location`,`filename`,`title`,`date`,`uploadType`,`status`,`clone_state`,`modified`,`page`,`created`,`modify`,`mask`,`permissions`,`fileType`,`converted`,`tags`,`attr_template`,`projectType`,`sender`,`s2s`,`project_map_id`,`attr_viewed`,`shareViaLink`,`isRecent`,`isHighlighted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds a RecentProject with exactly the positions and null rules of the Project adapter;
      // any change to one should be mirrored in the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProject value) {
        stmt.bindLong(1, value.folderId);
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.user_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.user_id);
        }
        if (value.project_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.project_id);
        }
        stmt.bindLong(5, value.system_id);
        stmt.bindLong(6, value.form_id);
        stmt.bindLong(7, value.folder_id);
        stmt.bindLong(8, value.link_id);
        if (value.location == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.location);
        }
        if (value.filename == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.filename);
        }
        if (value.title == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.title);
        }
        if (value.date == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.date);
        }
        if (value.uploadType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.uploadType);
        }
        // Status goes through the shared status converter, as in the main table.
        final String _tmp;
        _tmp = __statusConverter.statusToString(value.status);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        stmt.bindLong(15, value.clone_state);
        if (value.modified == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.modified);
        }
        stmt.bindLong(17, value.page);
        if (value.created == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.created);
        }
        if (value.modify == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.modify);
        }
        final String _tmp_1;
        _tmp_1 = __maskConverter.maskToString(value.mask);
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __maskConverter.maskToString(value.permissions);
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        if (value.fileType == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.fileType);
        }
        final String _tmp_3;
        _tmp_3 = __supportedFormatConverter.formatToString(value.converted);
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __projectTagsConverter.tagsToString(value.tags);
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        if (value.attr_template == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.attr_template);
        }
        if (value.projectType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.projectType);
        }
        final String _tmp_5;
        _tmp_5 = __senderConverter.senderToString(value.sender);
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __s2SConverter.s2sToString(value.s2s);
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        stmt.bindLong(29, value.project_map_id);
        stmt.bindLong(30, value.attr_viewed);
        stmt.bindLong(31, value.shareViaLink);
        // isRecent and isHighlighted are stored as 1 or 0, matching how getRecentProjects reads
        // them back.
        final int _tmp_7;
        _tmp_7 = value.isRecent ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isHighlighted ? 1 : 0;
        stmt.bindLong(33, _tmp_8);
      }
    };
    // Binding for the search table, which adds one column to the shared project layout.
    this.__insertionAdapterOfSearchProject = new EntityInsertionAdapter<SearchProject>(__db) {
      @Override
      public String createQuery() {
        // 34 columns: the 33 project columns followed by isSearch, which is last and so bound at
        // position 34.
        return "INSERT OR REPLACE INTO `myDocsSearchProjects` (`folderId`,`id`,`user_id`,`project_id`,`system_id`,`form_id`,`folder_id`,`link_id`,`location`,`filename`,`title`,`date`,`uploadType`,`status`,`clone_state`,`modified`,`page`,`created`,`modify`,`mask`,`permissions`,`fileType`,`converted`,`tags`,`attr_template`,`projectType`,`sender`,`s2s`,`project_map_id`,`attr_viewed`,`shareViaLink`,`isRecent`,`isHighlighted`,`isSearch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds a SearchProject. Positions 1 to 33 follow the Project adapter, and position 34 takes
      // the searchable flag.
      @Override
      public void bind(SupportSQLiteStatement stmt, SearchProject value) {
        stmt.bindLong(1, value.folderId);
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.user_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.user_id);
        }
        if (value.project_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.project_id);
        }
        stmt.bindLong(5, value.system_id);
        stmt.bindLong(6, value.form_id);
        stmt.bindLong(7, value.folder_id);
        stmt.bindLong(8, value.link_id);
        if (value.location == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.location);
        }
        if (value.filename == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.filename);
        }
        if (value.title == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.title);
        }
        if (value.date == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.date);
        }
        if (value.uploadType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.uploadType);
        }
        final String _tmp;
        _tmp = __statusConverter.statusToString(value.status);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        stmt.bindLong(15, value.clone_state);
        if (value.modified == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.modified);
        }
        stmt.bindLong(17, value.page);
        if (value.created == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.created);
        }
        if (value.modify == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.modify);
        }
        final String _tmp_1;
        _tmp_1 = __maskConverter.maskToString(value.mask);
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __maskConverter.maskToString(value.permissions);
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        if (value.fileType == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.fileType);
        }
        final String _tmp_3;
        _tmp_3 = __supportedFormatConverter.formatToString(value.converted);
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __projectTagsConverter.tagsToString(value.tags);
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        if (value.attr_template == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.attr_template);
        }
        if (value.projectType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.projectType);
        }
        final String _tmp_5;
        _tmp_5 = __senderConverter.senderToString(value.sender);
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __s2SConverter.s2sToString(value.s2s);
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        stmt.bindLong(29, value.project_map_id);
        stmt.bindLong(30, value.attr_viewed);
        stmt.bindLong(31, value.shareViaLink);
        final int _tmp_7;
        _tmp_7 = value.isRecent ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isHighlighted ? 1 : 0;
        stmt.bindLong(33, _tmp_8);
        // isSearch is read through getSearchable() rather than a field: true is stored as 1 and
        // false as 0, and getSearchProjects restores it with setSearchable.
        final int _tmp_9;
        _tmp_9 = value.getSearchable() ? 1 : 0;
        stmt.bindLong(34, _tmp_9);
      }
    };
    // Writes filled-form records whose numeric and boolean fields are bound directly and whose
    // strings may be NULL.
    this.__insertionAdapterOfDataInner = new EntityInsertionAdapter<FilledFormsResponse.Data.DataInner>(__db) {
      @Override
      public String createQuery() {
        // 20 columns, bound in this order. The raw filled-forms reader looks up these names one at
        // a time, so renaming a column here also needs readFilledFormCursor to change.
        return "INSERT OR REPLACE INTO `filledForms` (`id`,`ip`,`project_id`,`parent_project_id`,`dt_create`,`name`,`email`,`retrieved`,`document_id`,`auth_type`,`auth_name`,`auth_email`,`auth_photo`,`auth_photo_url`,`auth_phone`,`date_event_downloaded`,`date_event_saved_mybox`,`date_event_exported`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one filled-form record by position, storing null strings as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, FilledFormsResponse.Data.DataInner value) {
        // id, project_id and parent_project_id are primitive numbers, bound without null checks.
        stmt.bindLong(1, value.id);
        if (value.ip == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ip);
        }
        stmt.bindLong(3, value.project_id);
        stmt.bindLong(4, value.parent_project_id);
        if (value.dt_create == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dt_create);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.email == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.email);
        }
        // retrieved is bound as a long; readFilledFormCursor reads it with getShort and narrows it
        // to a byte.
        stmt.bindLong(8, value.retrieved);
        // document_id is a boolean field here, stored as 1 or 0 and read back as a non-zero test.
        final int _tmp;
        _tmp = value.document_id ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // auth_type is a numeric field bound directly; the auth_* strings after it may each be
        // NULL.
        stmt.bindLong(10, value.auth_type);
        if (value.auth_name == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.auth_name);
        }
        if (value.auth_email == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.auth_email);
        }
        if (value.auth_photo == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.auth_photo);
        }
        if (value.auth_photo_url == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.auth_photo_url);
        }
        if (value.auth_phone == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.auth_phone);
        }
        if (value.date_event_downloaded == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.date_event_downloaded);
        }
        if (value.date_event_saved_mybox == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.date_event_saved_mybox);
        }
        if (value.date_event_exported == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.date_event_exported);
        }
        // latitude and longitude are strings, not numbers, and are stored and read back as text.
        if (value.latitude == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.longitude);
        }
      }
    };
    // Writes folders; id and locationLevel are primitives and the rest may be NULL.
    this.__insertionAdapterOfFolder = new EntityInsertionAdapter<Folder>(__db) {
      @Override
      public String createQuery() {
        // Nine folder columns. locationLevel and location are what getFoldersByLocation filters
        // on, and id is what the lookups by id use.
        return "INSERT OR REPLACE INTO `folders` (`id`,`name`,`type`,`locationLevel`,`location`,`behavior`,`count`,`mask`,`smartInfo`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Folder, sending behavior, count, mask and smartInfo through their converters and
      // storing a null result as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        // locationLevel is bound as an integer; getFoldersByLocation compares it to its level
        // argument.
        stmt.bindLong(4, value.locationLevel);
        if (value.location == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.location);
        }
        final String _tmp;
        _tmp = __behaviourConverter.behaviourToString(value.behavior);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __countConverter.countToString(value.count);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The folder mask uses the same converter as the project mask and permissions columns.
        final String _tmp_2;
        _tmp_2 = __maskConverter.maskToString(value.mask);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __smartInfoConverter.smartInfoToString(value.smartInfo);
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
      }
    };
    // Writes one metadata row per folder.
    this.__insertionAdapterOfFolderMetaData = new EntityInsertionAdapter<FolderMetaData>(__db) {
      @Override
      public String createQuery() {
        // Six columns with folderId first; getMetaDataByFolder and deleteMetaDataByFolder both
        // find a folder's row by this column.
        return "INSERT OR REPLACE INTO `myDocsProjectsMetaData` (`folderId`,`currentPage`,`pagesTotal`,`countProjectsTotal`,`encryptedInfo`,`folderSharedWithMe`) VALUES (?,?,?,?,?,?)";
      }

      // Reads FolderMetaData through getters; the counts are bound as integers, and encryptedInfo
      // goes through its converter.
      @Override
      public void bind(SupportSQLiteStatement stmt, FolderMetaData value) {
        stmt.bindLong(1, value.getFolderId());
        stmt.bindLong(2, value.getCurrentPage());
        stmt.bindLong(3, value.getPagesTotal());
        stmt.bindLong(4, value.getCountProjectsTotal());
        final String _tmp;
        _tmp = __encryptedInfoConverter.encryptedInfoToString(value.getEncryptedInfo());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // folderSharedWithMe is stored as 1 or 0 and read back as non-zero means true.
        final int _tmp_1;
        _tmp_1 = value.isFolderSharedWithMe() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    // Shared statement with no parameters that removes every search result row.
    this.__preparedStmtOfDeleteSearchProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in myDocsSearchProjects is deleted.
        final String _query = "DELETE FROM myDocsSearchProjects";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecentProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM myDocsRecentProjects";
        return _query;
      }
    };
    // Parameterized delete; the folder id is bound to position 1 before each run.
    this.__preparedStmtOfDeleteProjectsByFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on folder_id, the same column getProjectsByFolder and hasProjectsInFolderAt use.
        final String _query = "DELETE FROM myDocsProjects WHERE folder_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectsByUploadType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL argument matches no rows, because uploadType = NULL is never true in SQL.
        final String _query = "DELETE FROM myDocsProjects WHERE uploadType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFolders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every folder row; the projects in myDocsProjects are not touched by this
        // statement.
        final String _query = "DELETE FROM folders";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFilledForms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears all filled-form records.
        final String _query = "DELETE FROM filledForms";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMetaDataByFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the metadata row or rows for the bound folderId.
        final String _query = "DELETE FROM myDocsProjectsMetaData WHERE folderId = ?";
        return _query;
      }
    };
  }

  /**
   * Maps the current cursor row to a filled-form record for rawFilledFormsQuery. It uses
   * getColumnIndex, which returns -1 for a missing column, and skips those fields, so a raw query
   * may select any subset of columns. For example, "SELECT id, name FROM filledForms" gives
   * records with only id and name set and every other field left at its default. Column positions
   * are looked up again on each call, which means once per row.
   */
  private FilledFormsResponse.Data.DataInner readFilledFormCursor(Cursor _cursor) {
          final int _cursorIndexOfId = _cursor.getColumnIndex("id");
          final int _cursorIndexOfIp = _cursor.getColumnIndex("ip");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndex("project_id");
          final int _cursorIndexOfParentProjectId = _cursor.getColumnIndex("parent_project_id");
          final int _cursorIndexOfDtCreate = _cursor.getColumnIndex("dt_create");
          final int _cursorIndexOfName = _cursor.getColumnIndex("name");
          final int _cursorIndexOfEmail = _cursor.getColumnIndex("email");
          final int _cursorIndexOfRetrieved = _cursor.getColumnIndex("retrieved");
          final int _cursorIndexOfDocumentId = _cursor.getColumnIndex("document_id");
          final int _cursorIndexOfAuthType = _cursor.getColumnIndex("auth_type");
          final int _cursorIndexOfAuthName = _cursor.getColumnIndex("auth_name");
          final int _cursorIndexOfAuthEmail = _cursor.getColumnIndex("auth_email");
          final int _cursorIndexOfAuthPhoto = _cursor.getColumnIndex("auth_photo");
          final int _cursorIndexOfAuthPhotoUrl = _cursor.getColumnIndex("auth_photo_url");
          final int _cursorIndexOfAuthPhone = _cursor.getColumnIndex("auth_phone");
          final int _cursorIndexOfDateEventDownloaded = _cursor.getColumnIndex("date_event_downloaded");
          final int _cursorIndexOfDateEventSavedMybox = _cursor.getColumnIndex("date_event_saved_mybox");
          final int _cursorIndexOfDateEventExported = _cursor.getColumnIndex("date_event_exported");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndex("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndex("longitude");
          // Built with its default constructor, so fields the query did not select keep whatever
          // defaults that constructor sets.
          final FilledFormsResponse.Data.DataInner _result = new FilledFormsResponse.Data.DataInner();
          // Each field is assigned only when its column is present; a missing column never throws
          // here, unlike the typed readers that use getColumnIndexOrThrow.
          if (_cursorIndexOfId != -1) {
            _result.id = _cursor.getLong(_cursorIndexOfId);
          }
          if (_cursorIndexOfIp != -1) {
            _result.ip = _cursor.getString(_cursorIndexOfIp);
          }
          if (_cursorIndexOfProjectId != -1) {
            _result.project_id = _cursor.getLong(_cursorIndexOfProjectId);
          }
          if (_cursorIndexOfParentProjectId != -1) {
            _result.parent_project_id = _cursor.getLong(_cursorIndexOfParentProjectId);
          }
          if (_cursorIndexOfDtCreate != -1) {
            _result.dt_create = _cursor.getString(_cursorIndexOfDtCreate);
          }
          if (_cursorIndexOfName != -1) {
            _result.name = _cursor.getString(_cursorIndexOfName);
          }
          if (_cursorIndexOfEmail != -1) {
            _result.email = _cursor.getString(_cursorIndexOfEmail);
          }
          // The short is cast to byte, which keeps only the low 8 bits: a stored 100 stays 100,
          // while 200 becomes -56.
          if (_cursorIndexOfRetrieved != -1) {
            _result.retrieved = (byte)_cursor.getShort(_cursorIndexOfRetrieved);
          }
          // Any non-zero integer gives true, and 0 or NULL (getInt returns 0 for NULL) gives
          // false.
          if (_cursorIndexOfDocumentId != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDocumentId);
            _result.document_id = _tmp != 0;
          }
          if (_cursorIndexOfAuthType != -1) {
            _result.auth_type = _cursor.getInt(_cursorIndexOfAuthType);
          }
          if (_cursorIndexOfAuthName != -1) {
            _result.auth_name = _cursor.getString(_cursorIndexOfAuthName);
          }
          if (_cursorIndexOfAuthEmail != -1) {
            _result.auth_email = _cursor.getString(_cursorIndexOfAuthEmail);
          }
          if (_cursorIndexOfAuthPhoto != -1) {
            _result.auth_photo = _cursor.getString(_cursorIndexOfAuthPhoto);
          }
          if (_cursorIndexOfAuthPhotoUrl != -1) {
            _result.auth_photo_url = _cursor.getString(_cursorIndexOfAuthPhotoUrl);
          }
          if (_cursorIndexOfAuthPhone != -1) {
            _result.auth_phone = _cursor.getString(_cursorIndexOfAuthPhone);
          }
          if (_cursorIndexOfDateEventDownloaded != -1) {
            _result.date_event_downloaded = _cursor.getString(_cursorIndexOfDateEventDownloaded);
          }
          if (_cursorIndexOfDateEventSavedMybox != -1) {
            _result.date_event_saved_mybox = _cursor.getString(_cursorIndexOfDateEventSavedMybox);
          }
          if (_cursorIndexOfDateEventExported != -1) {
            _result.date_event_exported = _cursor.getString(_cursorIndexOfDateEventExported);
          }
          if (_cursorIndexOfLatitude != -1) {
            _result.latitude = _cursor.getString(_cursorIndexOfLatitude);
          }
          if (_cursorIndexOfLongitude != -1) {
            _result.longitude = _cursor.getString(_cursorIndexOfLongitude);
          }
          return _result;
  }

  /**
   * Maps the current cursor row to a Project for rawProjectsQuery, with the same tolerance for
   * missing columns as the filled-form reader. It never reads isSearch, so a raw query on the
   * search table still yields plain Project objects without the searchable flag.
   */
  private Project readProjectCursor(Cursor _cursor) {
      final int _cursorIndexOfFolderId = _cursor.getColumnIndex("folderId");
      final int _cursorIndexOfId = _cursor.getColumnIndex("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndex("user_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndex("project_id");
      final int _cursorIndexOfSystemId = _cursor.getColumnIndex("system_id");
      final int _cursorIndexOfFormId = _cursor.getColumnIndex("form_id");
      // Two separate columns: folderId at position 1 and folder_id at position 7; the _1 suffix
      // keeps their index variables apart.
      final int _cursorIndexOfFolderId_1 = _cursor.getColumnIndex("folder_id");
      final int _cursorIndexOfLinkId = _cursor.getColumnIndex("link_id");
      final int _cursorIndexOfLocation = _cursor.getColumnIndex("location");
      final int _cursorIndexOfFilename = _cursor.getColumnIndex("filename");
      final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
      final int _cursorIndexOfDate = _cursor.getColumnIndex("date");
      final int _cursorIndexOfUploadType = _cursor.getColumnIndex("uploadType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndex("status");
      final int _cursorIndexOfCloneState = _cursor.getColumnIndex("clone_state");
      final int _cursorIndexOfModified = _cursor.getColumnIndex("modified");
      final int _cursorIndexOfPage = _cursor.getColumnIndex("page");
      final int _cursorIndexOfCreated = _cursor.getColumnIndex("created");
      final int _cursorIndexOfModify = _cursor.getColumnIndex("modify");
      final int _cursorIndexOfMask = _cursor.getColumnIndex("mask");
      final int _cursorIndexOfPermissions = _cursor.getColumnIndex("permissions");
      final int _cursorIndexOfFileType = _cursor.getColumnIndex("fileType");
      final int _cursorIndexOfConverted = _cursor.getColumnIndex("converted");
      final int _cursorIndexOfTags = _cursor.getColumnIndex("tags");
      final int _cursorIndexOfAttrTemplate = _cursor.getColumnIndex("attr_template");
      final int _cursorIndexOfProjectType = _cursor.getColumnIndex("projectType");
      final int _cursorIndexOfSender = _cursor.getColumnIndex("sender");
      final int _cursorIndexOfS2s = _cursor.getColumnIndex("s2s");
      final int _cursorIndexOfProjectMapId = _cursor.getColumnIndex("project_map_id");
      final int _cursorIndexOfAttrViewed = _cursor.getColumnIndex("attr_viewed");
      final int _cursorIndexOfShareViaLink = _cursor.getColumnIndex("shareViaLink");
      final int _cursorIndexOfIsRecent = _cursor.getColumnIndex("isRecent");
      final int _cursorIndexOfIsHighlighted = _cursor.getColumnIndex("isHighlighted");
        // Fields whose columns are absent keep the defaults of new Project().
        final Project _result = new Project();
        if (_cursorIndexOfFolderId != -1) {
          _result.folderId = _cursor.getLong(_cursorIndexOfFolderId);
        }
        if (_cursorIndexOfId != -1) {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursorIndexOfUserId != -1) {
          _result.user_id = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursorIndexOfProjectId != -1) {
          _result.project_id = _cursor.getString(_cursorIndexOfProjectId);
        }
        if (_cursorIndexOfSystemId != -1) {
          _result.system_id = _cursor.getLong(_cursorIndexOfSystemId);
        }
        if (_cursorIndexOfFormId != -1) {
          _result.form_id = _cursor.getLong(_cursorIndexOfFormId);
        }
        if (_cursorIndexOfFolderId_1 != -1) {
          _result.folder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
        }
        if (_cursorIndexOfLinkId != -1) {
          _result.link_id = _cursor.getLong(_cursorIndexOfLinkId);
        }
        if (_cursorIndexOfLocation != -1) {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursorIndexOfFilename != -1) {
          _result.filename = _cursor.getString(_cursorIndexOfFilename);
        }
        if (_cursorIndexOfTitle != -1) {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursorIndexOfDate != -1) {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        if (_cursorIndexOfUploadType != -1) {
          _result.uploadType = _cursor.getString(_cursorIndexOfUploadType);
        }
        // The stored status string is passed to the converter even when the column is NULL, in
        // which case getString returns null.
        if (_cursorIndexOfStatus != -1) {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfStatus);
          _result.status = __statusConverter.getStatusFromJson(_tmp);
        }
        if (_cursorIndexOfCloneState != -1) {
          _result.clone_state = _cursor.getLong(_cursorIndexOfCloneState);
        }
        if (_cursorIndexOfModified != -1) {
          _result.modified = _cursor.getString(_cursorIndexOfModified);
        }
        if (_cursorIndexOfPage != -1) {
          _result.page = _cursor.getInt(_cursorIndexOfPage);
        }
        if (_cursorIndexOfCreated != -1) {
          _result.created = _cursor.getString(_cursorIndexOfCreated);
        }
        if (_cursorIndexOfModify != -1) {
          _result.modify = _cursor.getString(_cursorIndexOfModify);
        }
        // mask and permissions are parsed by the same stringToMask method, matching how they were
        // written.
        if (_cursorIndexOfMask != -1) {
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfMask);
          _result.mask = __maskConverter.stringToMask(_tmp_1);
        }
        if (_cursorIndexOfPermissions != -1) {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
          _result.permissions = __maskConverter.stringToMask(_tmp_2);
        }
        if (_cursorIndexOfFileType != -1) {
          _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursorIndexOfConverted != -1) {
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
          _result.converted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
        }
        if (_cursorIndexOfTags != -1) {
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfTags);
          _result.tags = __projectTagsConverter.getTagsFromJson(_tmp_4);
        }
        if (_cursorIndexOfAttrTemplate != -1) {
          _result.attr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
        }
        if (_cursorIndexOfProjectType != -1) {
          _result.projectType = _cursor.getString(_cursorIndexOfProjectType);
        }
        if (_cursorIndexOfSender != -1) {
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfSender);
          _result.sender = __senderConverter.getSenderFromJson(_tmp_5);
        }
        if (_cursorIndexOfS2s != -1) {
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
          _result.s2s = __s2SConverter.getS2SFromJson(_tmp_6);
        }
        if (_cursorIndexOfProjectMapId != -1) {
          _result.project_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
        }
        if (_cursorIndexOfAttrViewed != -1) {
          _result.attr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
        }
        if (_cursorIndexOfShareViaLink != -1) {
          _result.shareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
        }
        // isRecent and isHighlighted become true for any non-zero stored value.
        if (_cursorIndexOfIsRecent != -1) {
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
          _result.isRecent = _tmp_7 != 0;
        }
        if (_cursorIndexOfIsHighlighted != -1) {
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsHighlighted);
          _result.isHighlighted = _tmp_8 != 0;
        }
        return _result;
  }

  /**
   * Inserts or replaces all given projects in one transaction. Nothing runs until the Completable
   * is subscribed, and each new subscription repeats the insert. If any row fails, the exception
   * skips setTransactionSuccessful, the whole batch is rolled back and the error reaches the
   * subscriber through onError.
   */
  @Override
  public Completable insertProjects(List<? extends Project> projects) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction groups every row write, so readers see either none or all of the batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProject.insert(projects);
          __db.setTransactionSuccessful();
        } finally {
          // Runs whether or not the insert threw; without the success flag set, this rolls the
          // batch back.
          __db.endTransaction();
        }
        // Completable.fromCallable ignores the returned value; null only satisfies Callable<Void>.
        return null;
      }
    });
  }

  /**
   * Writes one folder's metadata inside its own transaction, replacing any existing row that
   * clashes on a key. Runs on subscription.
   */
  @Override
  public Completable insertMetaData(FolderMetaData metaData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFolderMetaData.insert(metaData);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Batch insert into the recent-projects table with the same all-or-nothing transaction and
   * deferred start as insertProjects.
   */
  @Override
  public Completable insertRecentProjects(List<RecentProject> recentProjects) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentProject.insert(recentProjects);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Batch insert into the search table; each element's searchable flag is stored in isSearch.
   */
  @Override
  public Completable insertSearchProjects(List<SearchProject> searchProjects) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchProject.insert(searchProjects);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Stores filled-form records in one transaction; an empty list commits a transaction that wrote
   * nothing.
   */
  @Override
  public Completable insertFilledForms(List<? extends FilledFormsResponse.Data.DataInner> filledForms) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataInner.insert(filledForms);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Inserts or replaces folders as one batch when subscribed.
   */
  @Override
  public Completable insertFolders(List<? extends Folder> folders) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFolder.insert(folders);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Clears the search table when subscribed. The shared statement is acquired before the
   * transaction opens and released only after endTransaction, in the same finally block, so it is
   * returned even when the delete throws.
   */
  @Override
  public Completable deleteAllSearchProjects() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchProjects.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is discarded here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSearchProjects.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Clears the recent-projects table using the same acquire, transaction and release order as
   * deleteAllSearchProjects.
   */
  @Override
  public Completable deleteAllRecentProjects() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecentProjects.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRecentProjects.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Deletes every project row whose folder_id equals the argument. The argument is bound inside
   * the callable, so each subscription binds it again before running.
   */
  @Override
  public Completable deleteProjectsByFolder(final long folderId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectsByFolder.acquire();
        int _argIndex = 1;
        // The shared statement was compiled with one placeholder, so index 1 is its only argument.
        _stmt.bindLong(_argIndex, folderId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so the statement can be handed out again with a
          // new folder id.
          __preparedStmtOfDeleteProjectsByFolder.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Deletes projects whose uploadType equals the argument exactly and case-sensitively. A null
   * argument is bound as NULL, which matches no rows.
   */
  @Override
  public Completable deleteByUploadType(final String uploadType) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectsByUploadType.acquire();
        int _argIndex = 1;
        if (uploadType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uploadType);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProjectsByUploadType.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Removes every folder in one transaction, using the shared statement from the constructor.
   */
  @Override
  public Completable deleteAllFolders() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolders.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFolders.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Removes every filled-form record when subscribed.
   */
  @Override
  public Completable deleteAllFilledForms() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilledForms.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFilledForms.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Removes the metadata row for one folder; a folder with no metadata makes this a no-op that
   * still commits.
   */
  @Override
  public Completable deleteMetaDataByFolder(final long folderId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMetaDataByFolder.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, folderId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMetaDataByFolder.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Returns folders whose location starts with the given prefix and whose locationLevel matches
   * level. Arguments are bound when this method is called, not when the Single is subscribed, and
   * every subscription reruns the same bound query.
   */
  @Override
  public Single<List<Folder>> getFoldersByLocation(final String location, final int level) {
    // LIKE ? || '%' is a prefix match: "root/docs" matches "root/docs", "root/docs/a" and also
    // "root/docsX". A % or _ inside the argument acts as a wildcard, and SQLite's LIKE ignores
    // ASCII case by default. A null location gives NULL || '%', which is NULL, so no row matches.
    // locationLevel LIKE ? compares the text forms with no wildcard, so level 2 matches 2 but not
    // 12.
    final String _sql = "SELECT * FROM folders WHERE location LIKE ? || '%' AND locationLevel LIKE ?";
    // Takes a pooled query object sized for two arguments; it goes back to the pool in finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    // The callable runs on subscription; an exception it throws is delivered through the Single's
    // onError.
    return RxRoom.createSingle(new Callable<List<Folder>>() {
      @Override
      public List<Folder> call() throws Exception {
        // Opens the cursor with no cancellation signal; the finally block closes it even if
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups throw when a column is missing, so the folders table must keep all nine
          // column names for this reader to work.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLevel");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "behavior");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
          final int _cursorIndexOfSmartInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "smartInfo");
          // Presizes the list to the cursor's row count; an empty result returns an empty list,
          // not an error.
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Folder _item;
            _item = new Folder();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.locationLevel = _cursor.getInt(_cursorIndexOfLocationLevel);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBehavior);
            // Each stored string is parsed back through the converter that wrote it.
            _item.behavior = __behaviourConverter.getBehaviour(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCount);
            _item.count = __countConverter.getCount(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMask);
            _item.mask = __maskConverter.stringToMask(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartInfo);
            _item.smartInfo = __smartInfoConverter.getSmartInfo(_tmp_3);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object only when this callable is garbage collected, so it stays
      // bound and reusable for every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads the one metadata row for a folder. When none exists, the Single fails with
   * EmptyResultSetException instead of emitting null, so callers handle a missing row through
   * onError.
   */
  @Override
  public Single<FolderMetaData> getMetaDataByFolder(final long folderId) {
    // LIMIT 1 means only the first matching row is read, even if more rows carry the same
    // folderId.
    final String _sql = "SELECT * FROM myDocsProjectsMetaData WHERE folderId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    return RxRoom.createSingle(new Callable<FolderMetaData>() {
      @Override
      public FolderMetaData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
          final int _cursorIndexOfPagesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesTotal");
          final int _cursorIndexOfCountProjectsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "countProjectsTotal");
          final int _cursorIndexOfEncryptedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedInfo");
          final int _cursorIndexOfFolderSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "folderSharedWithMe");
          final FolderMetaData _result;
          // moveToFirst is false on an empty cursor, which leaves _result null and triggers the
          // exception below.
          if(_cursor.moveToFirst()) {
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            final int _tmpCurrentPage;
            _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
            final int _tmpPagesTotal;
            _tmpPagesTotal = _cursor.getInt(_cursorIndexOfPagesTotal);
            final int _tmpCountProjectsTotal;
            _tmpCountProjectsTotal = _cursor.getInt(_cursorIndexOfCountProjectsTotal);
            final ProjectsStructure.EncryptedInfo _tmpEncryptedInfo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEncryptedInfo);
            // A NULL encryptedInfo column passes null to the converter.
            _tmpEncryptedInfo = __encryptedInfoConverter.stringToEncryptedInfo(_tmp);
            final boolean _tmpFolderSharedWithMe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFolderSharedWithMe);
            _tmpFolderSharedWithMe = _tmp_1 != 0;
            // Constructor argument order must match FolderMetaData's parameters: folderId,
            // currentPage, pagesTotal, countProjectsTotal, encryptedInfo, then folderSharedWithMe.
            _result = new FolderMetaData(_tmpFolderId,_tmpCurrentPage,_tmpPagesTotal,_tmpCountProjectsTotal,_tmpEncryptedInfo,_tmpFolderSharedWithMe);
          } else {
            _result = null;
          }
          if(_result == null) {
            // The message carries the query text; the Single delivers this exception to its
            // subscriber.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every project whose location starts with the argument, across all folders, using the
   * same prefix LIKE rules as getFoldersByLocation; a null location matches nothing.
   */
  @Override
  public Single<List<Project>> getProjectsByLocation(final String location) {
    final String _sql = "SELECT * FROM myDocsProjects WHERE location LIKE ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    return RxRoom.createSingle(new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Typed reader: every listed column must exist or getColumnIndexOrThrow throws, unlike
          // the raw readers that skip missing columns.
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "form_id");
          final int _cursorIndexOfFolderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "link_id");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCloneState = CursorUtil.getColumnIndexOrThrow(_cursor, "clone_state");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModify = CursorUtil.getColumnIndexOrThrow(_cursor, "modify");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfConverted = CursorUtil.getColumnIndexOrThrow(_cursor, "converted");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAttrTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_template");
          final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfS2s = CursorUtil.getColumnIndexOrThrow(_cursor, "s2s");
          final int _cursorIndexOfProjectMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_map_id");
          final int _cursorIndexOfAttrViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_viewed");
          final int _cursorIndexOfShareViaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareViaLink");
          final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecent");
          final int _cursorIndexOfIsHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isHighlighted");
          // One Project is built per row in cursor order; with no ORDER BY, that order is whatever
          // SQLite returns.
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Project _item;
            _item = new Project();
            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            _item.project_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.system_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.form_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.folder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.link_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            _item.filename = _cursor.getString(_cursorIndexOfFilename);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _item.uploadType = _cursor.getString(_cursorIndexOfUploadType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _item.status = __statusConverter.getStatusFromJson(_tmp);
            _item.clone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.modified = _cursor.getString(_cursorIndexOfModified);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.created = _cursor.getString(_cursorIndexOfCreated);
            _item.modify = _cursor.getString(_cursorIndexOfModify);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _item.mask = __maskConverter.stringToMask(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _item.permissions = __maskConverter.stringToMask(_tmp_2);
            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _item.converted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _item.tags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.attr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.projectType = _cursor.getString(_cursorIndexOfProjectType);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _item.sender = __senderConverter.getSenderFromJson(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _item.s2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.project_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.attr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.shareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _item.isRecent = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsHighlighted);
            _item.isHighlighted = _tmp_8 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns projects whose folder_id equals the argument; rows that only have the matching value
   * in folderId are not returned.
   */
  @Override
  public Single<List<Project>> getProjectsByFolder(final long folderId) {
    final String _sql = "SELECT * FROM myDocsProjects WHERE folder_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound immediately, so later changes to the caller's variables do not affect this Single.
    _statement.bindLong(_argIndex, folderId);
    return RxRoom.createSingle(new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "form_id");
          final int _cursorIndexOfFolderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "link_id");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCloneState = CursorUtil.getColumnIndexOrThrow(_cursor, "clone_state");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModify = CursorUtil.getColumnIndexOrThrow(_cursor, "modify");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfConverted = CursorUtil.getColumnIndexOrThrow(_cursor, "converted");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAttrTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_template");
          final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfS2s = CursorUtil.getColumnIndexOrThrow(_cursor, "s2s");
          final int _cursorIndexOfProjectMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_map_id");
          final int _cursorIndexOfAttrViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_viewed");
          final int _cursorIndexOfShareViaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareViaLink");
          final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecent");
          final int _cursorIndexOfIsHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isHighlighted");
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Project _item;
            _item = new Project();
            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            _item.project_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.system_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.form_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.folder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.link_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            _item.filename = _cursor.getString(_cursorIndexOfFilename);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _item.uploadType = _cursor.getString(_cursorIndexOfUploadType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _item.status = __statusConverter.getStatusFromJson(_tmp);
            _item.clone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.modified = _cursor.getString(_cursorIndexOfModified);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.created = _cursor.getString(_cursorIndexOfCreated);
            _item.modify = _cursor.getString(_cursorIndexOfModify);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _item.mask = __maskConverter.stringToMask(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _item.permissions = __maskConverter.stringToMask(_tmp_2);
            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _item.converted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _item.tags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.attr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.projectType = _cursor.getString(_cursorIndexOfProjectType);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _item.sender = __senderConverter.getSenderFromJson(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _item.s2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.project_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.attr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.shareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _item.isRecent = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsHighlighted);
            _item.isHighlighted = _tmp_8 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Matches uploadType without regard to case by uppercasing both sides: "pdf" finds rows stored
   * as "PDF" or "Pdf". SQLite's UPPER folds only ASCII letters. DISTINCT drops rows identical in
   * every selected column, and a null argument matches nothing.
   */
  @Override
  public Single<List<Project>> getProjectsByUploadType(final String uploadType) {
    final String _sql = "SELECT DISTINCT * FROM myDocsProjects WHERE UPPER(uploadType) = UPPER(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uploadType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uploadType);
    }
    return RxRoom.createSingle(new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "form_id");
          final int _cursorIndexOfFolderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "link_id");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCloneState = CursorUtil.getColumnIndexOrThrow(_cursor, "clone_state");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModify = CursorUtil.getColumnIndexOrThrow(_cursor, "modify");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfConverted = CursorUtil.getColumnIndexOrThrow(_cursor, "converted");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAttrTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_template");
          final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfS2s = CursorUtil.getColumnIndexOrThrow(_cursor, "s2s");
          final int _cursorIndexOfProjectMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_map_id");
          final int _cursorIndexOfAttrViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_viewed");
          final int _cursorIndexOfShareViaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareViaLink");
          final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecent");
          final int _cursorIndexOfIsHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isHighlighted");
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Project _item;
            _item = new Project();
            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            _item.project_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.system_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.form_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.folder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.link_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            _item.filename = _cursor.getString(_cursorIndexOfFilename);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _item.uploadType = _cursor.getString(_cursorIndexOfUploadType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _item.status = __statusConverter.getStatusFromJson(_tmp);
            _item.clone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.modified = _cursor.getString(_cursorIndexOfModified);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.created = _cursor.getString(_cursorIndexOfCreated);
            _item.modify = _cursor.getString(_cursorIndexOfModify);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _item.mask = __maskConverter.stringToMask(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _item.permissions = __maskConverter.stringToMask(_tmp_2);
            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _item.converted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _item.tags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.attr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.projectType = _cursor.getString(_cursorIndexOfProjectType);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _item.sender = __senderConverter.getSenderFromJson(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _item.s2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.project_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.attr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.shareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _item.isRecent = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsHighlighted);
            _item.isHighlighted = _tmp_8 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row of the search table, unfiltered and in no set order, including the isSearch
   * flag.
   */
  @Override
  public Single<List<SearchProject>> getSearchProjects() {
    final String _sql = "SELECT * FROM myDocsSearchProjects";
    // Zero arguments; the pooled object only holds the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchProject>>() {
      @Override
      public List<SearchProject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "form_id");
          final int _cursorIndexOfFolderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "link_id");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCloneState = CursorUtil.getColumnIndexOrThrow(_cursor, "clone_state");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModify = CursorUtil.getColumnIndexOrThrow(_cursor, "modify");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfConverted = CursorUtil.getColumnIndexOrThrow(_cursor, "converted");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAttrTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_template");
          final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfS2s = CursorUtil.getColumnIndexOrThrow(_cursor, "s2s");
          final int _cursorIndexOfProjectMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_map_id");
          final int _cursorIndexOfAttrViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_viewed");
          final int _cursorIndexOfShareViaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareViaLink");
          final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecent");
          final int _cursorIndexOfIsHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isHighlighted");
          // Extra column only the search table has; it is required here even though the other
          // project readers do not read it.
          final int _cursorIndexOfIsSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSearch");
          final List<SearchProject> _result = new ArrayList<SearchProject>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchProject _item;
            _item = new SearchProject();
            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            _item.project_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.system_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.form_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.folder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.link_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            _item.filename = _cursor.getString(_cursorIndexOfFilename);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _item.uploadType = _cursor.getString(_cursorIndexOfUploadType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _item.status = __statusConverter.getStatusFromJson(_tmp);
            _item.clone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.modified = _cursor.getString(_cursorIndexOfModified);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.created = _cursor.getString(_cursorIndexOfCreated);
            _item.modify = _cursor.getString(_cursorIndexOfModify);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _item.mask = __maskConverter.stringToMask(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _item.permissions = __maskConverter.stringToMask(_tmp_2);
            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _item.converted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _item.tags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.attr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.projectType = _cursor.getString(_cursorIndexOfProjectType);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _item.sender = __senderConverter.getSenderFromJson(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _item.s2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.project_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.attr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.shareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _item.isRecent = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsHighlighted);
            _item.isHighlighted = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSearch);
            // Stored 1 or any other non-zero value restores searchable as true through the setter.
            _item.setSearchable(_tmp_9 != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row of the recent-projects table as RecentProject objects; isSearch is not part
   * of this table.
   */
  @Override
  public Single<List<RecentProject>> getRecentProjects() {
    final String _sql = "SELECT * FROM myDocsRecentProjects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RecentProject>>() {
      @Override
      public List<RecentProject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "form_id");
          final int _cursorIndexOfFolderId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "link_id");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCloneState = CursorUtil.getColumnIndexOrThrow(_cursor, "clone_state");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModify = CursorUtil.getColumnIndexOrThrow(_cursor, "modify");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfConverted = CursorUtil.getColumnIndexOrThrow(_cursor, "converted");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAttrTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_template");
          final int _cursorIndexOfProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "projectType");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfS2s = CursorUtil.getColumnIndexOrThrow(_cursor, "s2s");
          final int _cursorIndexOfProjectMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_map_id");
          final int _cursorIndexOfAttrViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_viewed");
          final int _cursorIndexOfShareViaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "shareViaLink");
          final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecent");
          final int _cursorIndexOfIsHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isHighlighted");
          // An empty table gives an empty list, not an error.
          final List<RecentProject> _result = new ArrayList<RecentProject>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentProject _item;
            _item = new RecentProject();
            _item.folderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            _item.project_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.system_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.form_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.folder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.link_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            _item.filename = _cursor.getString(_cursorIndexOfFilename);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.date = _cursor.getString(_cursorIndexOfDate);
            _item.uploadType = _cursor.getString(_cursorIndexOfUploadType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _item.status = __statusConverter.getStatusFromJson(_tmp);
            _item.clone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.modified = _cursor.getString(_cursorIndexOfModified);
            _item.page = _cursor.getInt(_cursorIndexOfPage);
            _item.created = _cursor.getString(_cursorIndexOfCreated);
            _item.modify = _cursor.getString(_cursorIndexOfModify);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _item.mask = __maskConverter.stringToMask(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _item.permissions = __maskConverter.stringToMask(_tmp_2);
            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _item.converted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _item.tags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.attr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.projectType = _cursor.getString(_cursorIndexOfProjectType);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _item.sender = __senderConverter.getSenderFromJson(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _item.s2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.project_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.attr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.shareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _item.isRecent = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsHighlighted);
            _item.isHighlighted = _tmp_8 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one folder by id. When no row matches, the Single fails with EmptyResultSetException
   * rather than emitting null.
   */
  @Override
  public Single<Folder> getFolderById(final long id) {
    final String _sql = "SELECT * FROM folders WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<Folder>() {
      @Override
      public Folder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLevel");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "behavior");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
          final int _cursorIndexOfSmartInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "smartInfo");
          final Folder _result;
          // Only the first row is read; LIMIT 1 already keeps the cursor to at most one row.
          if(_cursor.moveToFirst()) {
            _result = new Folder();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.locationLevel = _cursor.getInt(_cursorIndexOfLocationLevel);
            _result.location = _cursor.getString(_cursorIndexOfLocation);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBehavior);
            _result.behavior = __behaviourConverter.getBehaviour(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCount);
            _result.count = __countConverter.getCount(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMask);
            _result.mask = __maskConverter.stringToMask(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartInfo);
            _result.smartInfo = __smartInfoConverter.getSmartInfo(_tmp_3);
          } else {
            _result = null;
          }
          if(_result == null) {
            // The Single turns this exception into onError for the subscriber.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the interface's default replaceAllProjects synchronously on the calling thread inside one
   * transaction, so the database work it does on this thread commits together or, if it throws, is
   * rolled back together.
   */
  @Override
  public void replaceAllProjects(MyDocsStructure tree) {
    __db.beginTransaction();
    try {
      // Passes this DAO in, so the default implementation's calls come back to the methods of this
      // class.
      MyDocsDao.DefaultImpls.replaceAllProjects(this, tree);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the default replaceRecentProjects in a single transaction on the calling thread; an
   * exception rolls back everything it wrote synchronously.
   */
  @Override
  public void replaceRecentProjects(MyDocsStructure tree) {
    __db.beginTransaction();
    try {
      MyDocsDao.DefaultImpls.replaceRecentProjects(this, tree);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the default replaceSearchProjects in one transaction, with the same commit-or-roll-back
   * rule as replaceAllProjects.
   */
  @Override
  public void replaceSearchProjects(MyDocsStructure tree) {
    __db.beginTransaction();
    try {
      MyDocsDao.DefaultImpls.replaceSearchProjects(this, tree);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the default saveBundle inside one transaction, so its writes on this thread either all
   * commit or all roll back.
   */
  @Override
  public void saveBundle(MyDocsStructure tree) {
    __db.beginTransaction();
    try {
      MyDocsDao.DefaultImpls.saveBundle(this, tree);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds a MyDocsStructure through the default loadProjectBundle inside a transaction, so the
   * synchronous reads it does on this thread see one consistent state of the database.
   */
  @Override
  public MyDocsStructure loadProjectBundle(long folderId, String location) {
    __db.beginTransaction();
    try {
      // The result is captured before the success flag is set; the finally block ends the
      // transaction after the return value is already computed.
      final MyDocsStructure _result = MyDocsDao.DefaultImpls.loadProjectBundle(this, folderId, location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports whether any project has the given folder_id and a location starting with the given
   * prefix. Unlike most readers here it runs synchronously on the calling thread and releases its
   * query before returning.
   */
  @Override
  public boolean hasProjectsInFolderAt(long folderId, String location) {
    // EXISTS yields a single row holding 1 when at least one match exists and 0 otherwise. A null
    // location never matches, so the answer is then false.
    final String _sql = "SELECT EXISTS(SELECT * FROM myDocsProjects WHERE folder_id = ? AND location LIKE ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    _argIndex = 2;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    // Room check for this blocking read: it throws instead of running when called from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is the EXISTS value; any non-zero value means true.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Fallback for a cursor with no row, which gives false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returned to the pool at once, since no Single keeps this query for later subscriptions.
      _statement.release();
    }
  }

  /**
   * Loads a folder by id whose location starts with the prefix. Both conditions must hold, so the
   * right id under another location still fails the Single with EmptyResultSetException.
   */
  @Override
  public Single<Folder> getFolderByIdAndLocation(long id, String location) {
    // Same prefix LIKE rules as the other location queries: wildcards in the argument are honored
    // and a null location matches nothing.
    final String _sql = "SELECT * FROM folders WHERE id = ? AND location LIKE ? || '%' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    return RxRoom.createSingle(new Callable<Folder>() {
      @Override
      public Folder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLevel");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfBehavior = CursorUtil.getColumnIndexOrThrow(_cursor, "behavior");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
          final int _cursorIndexOfSmartInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "smartInfo");
          final Folder _result;
          if(_cursor.moveToFirst()) {
            _result = new Folder();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.locationLevel = _cursor.getInt(_cursorIndexOfLocationLevel);
            _result.location = _cursor.getString(_cursorIndexOfLocation);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBehavior);
            _result.behavior = __behaviourConverter.getBehaviour(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCount);
            _result.count = __countConverter.getCount(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMask);
            _result.mask = __maskConverter.stringToMask(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartInfo);
            _result.smartInfo = __smartInfoConverter.getSmartInfo(_tmp_3);
          } else {
            _result = null;
          }
          // An empty cursor leaves _result null, and the Single then fails with this exception.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs a caller-built query and maps each row with readFilledFormCursor, so any subset of the
   * filledForms column names may be selected and unknown columns are ignored. The query is run as
   * given on each subscription. This method does not release or close it, since it does not own
   * the query.
   */
  @Override
  public Single<List<FilledFormsResponse.Data.DataInner>> rawFilledFormsQuery(SupportSQLiteQuery query) {
    return RxRoom.createSingle(new Callable<List<FilledFormsResponse.Data.DataInner>>() {
      @Override
      public List<FilledFormsResponse.Data.DataInner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<FilledFormsResponse.Data.DataInner> _result = new ArrayList<FilledFormsResponse.Data.DataInner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FilledFormsResponse.Data.DataInner _item;
            // Column positions are looked up again for every row inside readFilledFormCursor.
            _item = readFilledFormCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs a caller-built query and maps rows with readProjectCursor; selected columns with project
   * names are copied, and any others, isSearch included, are ignored. The caller can use it for
   * filters or orderings the fixed queries above lack.
   */
  @Override
  public Single<List<Project>> rawProjectsQuery(SupportSQLiteQuery query) {
    return RxRoom.createSingle(new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Project _item;
            // A row missing columns still yields a Project, with the missing fields left at their
            // defaults.
            _item = readProjectCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
