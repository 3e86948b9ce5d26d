/*
 * Stores and reads the document-list data on a Room database: projects, recent projects, search
 * projects, filled-form records, folders and per-folder paging metadata, each in its own table.
 * Writes go through insertion adapters built once in the constructor. Each adapter binds entity
 * fields to numbered placeholders, turns nested objects into text with the converter fields, and
 * stores booleans as 1 or 0. Reads undo this column by column and hand results out as RxJava
 * Single values, which run their query again on every subscription. Insert and delete methods
 * return a Completable that does nothing until subscribed and then runs inside a transaction. The
 * structure methods and getStructure wrap the interface's default implementations in one
 * synchronous transaction, so everything those make on this thread commits or rolls back together.
 */
package com.ixvizo.my_docs.my_docs_structure.database;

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

import com.ixvizo.my_docs.model.MyDocsStructureNewDesign;
import com.ixvizo.my_docs.model.RecentProject;
import com.ixvizo.my_docs.model.SearchProject;
import com.dratavo.common_uses.data.entity.UserInfo;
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
 * One converter instance per converted type lives for the whole life of this DAO, and every
 * adapter and every read shares it. Any change to a converter's string form therefore changes the
 * stored form in every table that uses it. All SQL in the class runs against the single database
 * passed to the constructor. Nothing here holds per-call state apart from the pooled query objects
 * each read keeps.
 */
@SuppressWarnings("ALL")
public final class MyDocsDaoNewDesign_Impl implements MyDocsDaoNewDesign {
  /**
   * Turns Project.Status into the text of the status column and back. The three project adapters
   * use it for writing, and every project read uses it, including the lenient row mapper near the
   * end.
   */
  private final Project.Status.StatusConverter __statusConverter = new Project.Status.StatusConverter();

  /**
   * One mask converter serves four columns: mask and permissions in all three project tables, and
   * mask in folders. A change to how it writes a Mask changes all of them, and rows written
   * earlier are read back through the same instance.
   */
  private final Mask.MaskConverter __maskConverter = new Mask.MaskConverter();

  /**
   * Turns the converted field of a project into text and back again through getFormatFromJson. It
   * is used in every project table.
   */
  private final Project.SupportedFormat.SupportedFormatConverter __supportedFormatConverter = new Project.SupportedFormat.SupportedFormatConverter();

  /**
   * Turns the tags field into one text column. On the way back getTagsFromJson returns a
   * UserInfo.Tag.Catalog array, so the array shape is set by this converter and not by the table.
   */
  private final Project.ProjectTagsConverter __projectTagsConverter = new Project.ProjectTagsConverter();

  /**
   * Turns the sender field of every project row into text and back, through senderToString and
   * getSenderFromJson.
   */
  private final Project.Sender.SenderConverter __senderConverter = new Project.Sender.SenderConverter();

  /**
   * Turns the s2s field into text and back, through s2sToString and getS2SFromJson. It is used in
   * all three project tables.
   */
  private final Project.S2S.S2SConverter __s2SConverter = new Project.S2S.S2SConverter();

  /**
   * Turns the behavior column of folders into text and back. The folder adapter writes with it,
   * and all five folder reads use getBehaviour.
   */
  private final Folder.Behavior.BehaviourConverter __behaviourConverter = new Folder.Behavior.BehaviourConverter();

  /**
   * Turns the count column of folders into text and back, through countToString and getCount.
   */
  private final Folder.Count.CountConverter __countConverter = new Folder.Count.CountConverter();

  /**
   * Turns the smartInfo column of folders into text and back, through smartInfoToString and
   * getSmartInfo.
   */
  private final Folder.SmartInfo.SmartInfoConverter __smartInfoConverter = new Folder.SmartInfo.SmartInfoConverter();

  /**
   * Used only for the encryptedInfo column of myDocsProjectsMetaData. The metadata adapter writes
   * with encryptedInfoToString, and getMyDocsProjectsMetaData reads with getEncryptedInfo.
   */
  private final MyDocsConverters __myDocsConverters = new MyDocsConverters();

  /**
   * The database every adapter, shared statement and query here runs against. It also supplies
   * beginTransaction, setTransactionSuccessful and endTransaction, which bracket every write.
   */
  private final RoomDatabase __db;

  /**
   * Writes Project rows into myDocsProjects. insertProjects uses it to write a whole list inside
   * one transaction.
   */
  private final EntityInsertionAdapter<Project> __insertionAdapterOfProject;

  /**
   * Writes RecentProject rows into myDocsRecentProjects. The column layout is the same as
   * myDocsProjects, but the table is separate.
   */
  private final EntityInsertionAdapter<RecentProject> __insertionAdapterOfRecentProject;

  /**
   * Writes SearchProject rows into myDocsSearchProjects. It binds one more column than the other
   * project adapters: isSearch.
   */
  private final EntityInsertionAdapter<SearchProject> __insertionAdapterOfSearchProject;

  /**
   * Writes filled-form records of type FilledFormsResponse.Data.DataInner into the filledForms
   * table.
   */
  private final EntityInsertionAdapter<FilledFormsResponse.Data.DataInner> __insertionAdapterOfDataInner;

  /**
   * Writes Folder rows into folders. insertFolders uses it for lists and insertFolder for a single
   * folder.
   */
  private final EntityInsertionAdapter<Folder> __insertionAdapterOfFolder;

  /**
   * Writes one ProjectsMetaDataNewDesign row into myDocsProjectsMetaData. It reads the object
   * through its getters.
   */
  private final EntityInsertionAdapter<ProjectsMetaDataNewDesign> __insertionAdapterOfProjectsMetaDataNewDesign;

  /**
   * A DELETE compiled once and handed out through acquire and release, so its text is not parsed
   * again on each call. If one caller still holds it, the library compiles a separate statement
   * for a second caller instead of sharing the bound one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchProjects;

  /**
   * Shared DELETE for the whole of myDocsRecentProjects; it takes no parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecentProjects;

  /**
   * Shared DELETE on myDocsProjects keyed by folder_id. The caller binds position 1 before it
   * runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjects;

  /**
   * Shared DELETE on myDocsProjects keyed by uploadType. The _1 suffix keeps it apart from the
   * folder_id statement, which serves the other deleteProjects overload.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjects_1;

  /**
   * Shared DELETE for every row of folders.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFolders;

  /**
   * Shared DELETE for every row of filledForms.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFilledForms;

  /**
   * Shared DELETE of metadata rows keyed by folderId, bound per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectsMetaData;

  /**
   * Builds every adapter and shared statement against __db. The SQL text from each createQuery is
   * compiled by the library on first acquire, not here. In each bind method, position n must
   * receive the value for the n-th column named in the same adapter's INSERT text, so adding a
   * column means editing both places in step.
   */
  public MyDocsDaoNewDesign_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Fills the 32 placeholders of the myDocsProjects INSERT from a Project. Positions 1 to 32
    // follow the column list in createQuery exactly. Moving one bind call without moving its
    // column name would store values in the wrong columns without any error.
    this.__insertionAdapterOfProject = new EntityInsertionAdapter<Project>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // Primitive fields have no null case and are bound directly. A long field the caller never
        // set is stored as 0.
        stmt.bindLong(1, value.folderId);
        // Every nullable String uses this pattern. A null field stores SQL NULL instead of the
        // text "null", and Cursor.getString gives null back on read.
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
        // system_id, form_id, folder_id and link_id are primitives bound in this order at
        // positions 5 to 8. folder_id here is separate from folderId at position 1; both columns
        // exist in the table.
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
        String _tmp;
        // Nested objects go through their converter first. The null check applies to the
        // converter's output, so whenever the converter returns null the column gets SQL NULL, and
        // on read the same converter is handed that null.
        _tmp = __statusConverter.statusToString(value.status);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        // clone_state is a primitive long bound at position 15; page, a primitive, follows at 17.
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
        String _tmp_1;
        // mask is stored at position 20 as the mask converter's text.
        _tmp_1 = __maskConverter.maskToString(value.mask);
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        String _tmp_2;
        // permissions is also a Mask and uses the same converter as mask. The two columns differ
        // only in their position, 20 and 21.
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
        String _tmp_3;
        // converted is stored as the supported-format converter's text at position 23.
        _tmp_3 = __supportedFormatConverter.formatToString(value.converted);
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        String _tmp_4;
        // The tags array becomes a single text value at position 24.
        _tmp_4 = __projectTagsConverter.tagsToString(value.tags);
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        // attr_template is a plain String here. getAllTemplates later compares this column with
        // the integer 1.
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
        String _tmp_5;
        // sender becomes text at position 27 through the sender converter.
        _tmp_5 = __senderConverter.senderToString(value.sender);
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        String _tmp_6;
        // s2s becomes text at position 28 through its own converter.
        _tmp_6 = __s2SConverter.s2sToString(value.s2s);
        if (_tmp_6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_6);
        }
        // project_map_id, attr_viewed and shareViaLink are primitives. The int fields widen to
        // long without loss.
        stmt.bindLong(29, value.project_map_id);
        stmt.bindLong(30, value.attr_viewed);
        stmt.bindLong(31, value.shareViaLink);
        final int _tmp_7;
        // SQLite has no boolean type, so isRecent is stored as 1 or 0. Reads treat any non-zero
        // integer as true.
        _tmp_7 = value.isRecent ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE: when a new row conflicts with a stored one on a primary key or unique
        // constraint, SQLite deletes the old row and inserts the new one. Re-inserting the same
        // project therefore updates it instead of failing. There are 32 column names and 32
        // placeholders.
        return "INSERT OR REPLACE INTO `myDocsProjects` (`folderId`,`id`,`user_id`,`project_id`,`system_id`,`form_id`,`folder_id`,`link_id`,`location`,`filename`,`title`,`date`,`uploadType`,`status`,`clone_state`,`modified`,`page`,`created`,`modify`,`mask`,`permissions`,`fileType`,`converted`,`tags`,`attr_template`,`projectType`,`sender`,`s2s`,`project_map_id`,`attr_viewed`,`shareViaLink`,`isRecent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Uses the same field-to-position layout as the Project adapter, but binds a RecentProject and
    // writes to myDocsRecentProjects. The two tables are filled independently, so the same project
    // can appear in both.
    this.__insertionAdapterOfRecentProject = new EntityInsertionAdapter<RecentProject>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProject value) {
        // folderId again takes position 1. The recent table has its own folderId and folder_id
        // columns, just like myDocsProjects.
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
        String _tmp;
        // Status text is produced by the same converter instance that serves myDocsProjects. Equal
        // Status values therefore give equal column text in both tables.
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
        String _tmp_1;
        // mask and permissions again share the mask converter, at positions 20 and 21.
        _tmp_1 = __maskConverter.maskToString(value.mask);
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        String _tmp_2;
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
        String _tmp_3;
        _tmp_3 = __supportedFormatConverter.formatToString(value.converted);
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        String _tmp_4;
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
        String _tmp_5;
        // sender and s2s are converted exactly as in the Project adapter, at positions 27 and 28.
        _tmp_5 = __senderConverter.senderToString(value.sender);
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        String _tmp_6;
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
        // isRecent is copied from the RecentProject field as 1 or 0. Being written to this table
        // does not force it to 1.
        _tmp_7 = value.isRecent ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
      }

      @Override
      public String createQuery() {
        // Same conflict rule as myDocsProjects, applied to the recent table. A conflicting row is
        // replaced, not kept.
        return "INSERT OR REPLACE INTO `myDocsRecentProjects` (`folderId`,`id`,`user_id`,`project_id`,`system_id`,`form_id`,`folder_id`,`link_id`,`location`,`filename`,`title`,`date`,`uploadType`,`status`,`clone_state`,`modified`,`page`,`created`,`modify`,`mask`,`permissions`,`fileType`,`converted`,`tags`,`attr_template`,`projectType`,`sender`,`s2s`,`project_map_id`,`attr_viewed`,`shareViaLink`,`isRecent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds 33 values: the 32 project columns in the same order, plus isSearch at position 33.
    // isSearch is read through the isSearch() accessor instead of a field.
    this.__insertionAdapterOfSearchProject = new EntityInsertionAdapter<SearchProject>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, SearchProject value) {
        // The first 32 positions match the other project adapters one for one, so the three tables
        // can share column names and reader code.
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
        String _tmp;
        // Status, mask, permissions, converted, tags, sender and s2s go through the same
        // converters as in the other project tables.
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
        String _tmp_1;
        _tmp_1 = __maskConverter.maskToString(value.mask);
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        String _tmp_2;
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
        String _tmp_3;
        _tmp_3 = __supportedFormatConverter.formatToString(value.converted);
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        String _tmp_4;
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
        String _tmp_5;
        _tmp_5 = __senderConverter.senderToString(value.sender);
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        String _tmp_6;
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
        // isRecent keeps its own column even in the search table, bound at position 32.
        _tmp_7 = value.isRecent ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
        final int _tmp_8;
        // isSearch is stored at position 33 as 1 or 0; getSearchProjects restores it through
        // setSearch.
        _tmp_8 = value.isSearch() ? 1 : 0;
        stmt.bindLong(33, _tmp_8);
      }

      @Override
      public String createQuery() {
        // Names 33 columns and 33 placeholders. The extra isSearch column means rows from this
        // table do not fit the 32-column project layout.
        return "INSERT OR REPLACE INTO `myDocsSearchProjects` (`folderId`,`id`,`user_id`,`project_id`,`system_id`,`form_id`,`folder_id`,`link_id`,`location`,`filename`,`title`,`date`,`uploadType`,`status`,`clone_state`,`modified`,`page`,`created`,`modify`,`mask`,`permissions`,`fileType`,`converted`,`tags`,`attr_template`,`projectType`,`sender`,`s2s`,`project_map_id`,`attr_viewed`,`shareViaLink`,`isRecent`,`isSearch`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds a filled-form record to the 20 placeholders of the filledForms INSERT. No converter is
    // involved: the values are Strings, longs, one byte and one boolean.
    this.__insertionAdapterOfDataInner = new EntityInsertionAdapter<FilledFormsResponse.Data.DataInner>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, FilledFormsResponse.Data.DataInner value) {
        // id, project_id and parent_project_id are primitive longs, so they are always bound; a
        // field never set is stored as 0.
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
        // retrieved is a byte and widens to long for binding. The readers narrow it back through a
        // short.
        stmt.bindLong(8, value.retrieved);
        final int _tmp;
        // document_id is a boolean field, stored as 1 or 0 at position 9.
        _tmp = value.document_id ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // auth_type is an int. The auth_* Strings that follow take positions 11 to 15.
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
        // The three date_event_* Strings are stored as text in the order downloaded, saved_mybox,
        // exported, at positions 16 to 18.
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
        // latitude and longitude are Strings, not numbers, so they are stored as text and read
        // back with getString.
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

      @Override
      public String createQuery() {
        // A record that conflicts on a key or unique column replaces the stored one. The 20 names
        // here must stay in step with the binds above.
        return "INSERT OR REPLACE INTO `filledForms` (`id`,`ip`,`project_id`,`parent_project_id`,`dt_create`,`name`,`email`,`retrieved`,`document_id`,`auth_type`,`auth_name`,`auth_email`,`auth_photo`,`auth_photo_url`,`auth_phone`,`date_event_downloaded`,`date_event_saved_mybox`,`date_event_exported`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds a Folder to 9 placeholders. Four of them are nested objects turned into text by their
    // converters: behavior, count, mask and smartInfo.
    this.__insertionAdapterOfFolder = new EntityInsertionAdapter<Folder>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Folder value) {
        // id is a primitive long bound at position 1. Every getFolder overload that filters by id
        // compares against this column.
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
        // locationLevel is an int stored as an integer. getSubFolders compares it using LIKE
        // instead of =.
        stmt.bindLong(4, value.locationLevel);
        // location is the text that the folder queries match, by prefix in most of them and
        // exactly in getFolder(String).
        if (value.location == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.location);
        }
        String _tmp;
        // behavior is stored at position 6 through the behaviour converter.
        _tmp = __behaviourConverter.behaviourToString(value.behavior);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        String _tmp_1;
        // count is stored at position 7 through the count converter.
        _tmp_1 = __countConverter.countToString(value.count);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        String _tmp_2;
        // mask uses the same converter instance as the project tables, at position 8.
        _tmp_2 = __maskConverter.maskToString(value.mask);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        String _tmp_3;
        // smartInfo is stored at position 9 through its converter.
        _tmp_3 = __smartInfoConverter.smartInfoToString(value.smartInfo);
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
      }

      @Override
      public String createQuery() {
        // Names 9 columns and 9 placeholders. A conflicting folder row is replaced by the new one.
        return "INSERT OR REPLACE INTO `folders` (`id`,`name`,`type`,`locationLevel`,`location`,`behavior`,`count`,`mask`,`smartInfo`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    // Reads ProjectsMetaDataNewDesign through getters, unlike the field access used for the other
    // entities. The read side rebuilds it with its six-argument constructor in the same column
    // order.
    this.__insertionAdapterOfProjectsMetaDataNewDesign = new EntityInsertionAdapter<ProjectsMetaDataNewDesign>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectsMetaDataNewDesign value) {
        // folderId, currentPage, pagesTotal and countProjectsTotal are numeric and bound in that
        // order at positions 1 to 4.
        stmt.bindLong(1, value.getFolderId());
        stmt.bindLong(2, value.getCurrentPage());
        stmt.bindLong(3, value.getPagesTotal());
        stmt.bindLong(4, value.getCountProjectsTotal());
        String _tmp;
        // encryptedInfo is the only converted column. A null result from the converter stores SQL
        // NULL at position 5.
        _tmp = __myDocsConverters.encryptedInfoToString(value.getEncryptedInfo());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1;
        // folderSharedWithMe is stored as 1 or 0 at position 6.
        _tmp_1 = value.getFolderSharedWithMe() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }

      @Override
      public String createQuery() {
        // Inserting metadata again replaces any stored row it conflicts with, so repeated saves do
        // not pile up conflicting entries.
        return "INSERT OR REPLACE INTO `myDocsProjectsMetaData` (`folderId`,`currentPage`,`pagesTotal`,`countProjectsTotal`,`encryptedInfo`,`folderSharedWithMe`) VALUES (?,?,?,?,?,?)";
      }
    };
    // Removes every row of myDocsSearchProjects and takes no parameters.
    this.__preparedStmtOfDeleteSearchProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM myDocsSearchProjects";
        return _query;
      }
    };
    // Removes every row of myDocsRecentProjects and takes no parameters.
    this.__preparedStmtOfDeleteRecentProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM myDocsRecentProjects";
        return _query;
      }
    };
    // Deletes by folder_id, the underscored column, not by the folderId column bound at position 1
    // of the project insert. getProjects(long) filters on the same folder_id column, so the two
    // agree on which rows belong to a folder.
    this.__preparedStmtOfDeleteProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM myDocsProjects WHERE folder_id = ?";
        return _query;
      }
    };
    // Deletes projects by uploadType. This statement serves the String overload of deleteProjects.
    this.__preparedStmtOfDeleteProjects_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM myDocsProjects WHERE uploadType = ?";
        return _query;
      }
    };
    // Removes every folder row; the project tables are untouched.
    this.__preparedStmtOfDeleteFolders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folders";
        return _query;
      }
    };
    // Removes every filledForms row.
    this.__preparedStmtOfDeleteFilledForms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filledForms";
        return _query;
      }
    };
    // Unlike the project deletes, this one filters on folderId, the column the metadata adapter
    // fills from getFolderId().
    this.__preparedStmtOfDeleteProjectsMetaData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM myDocsProjectsMetaData WHERE folderId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns a Completable that does nothing until subscribed; each subscription inserts the whole
   * list again. All elements go through one adapter inside one transaction, so if any bind or
   * insert throws, the whole list is rolled back. An empty list commits an empty transaction.
   */
  @Override
  public Completable insertProjects(final List<? extends Project> projects) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // beginTransaction stays outside the try block, because if it throws there is no
        // transaction for finally to end.
        __db.beginTransaction();
        try {
          // The adapter inserts each element in turn using its INSERT OR REPLACE statement. A null
          // element inside the list is not checked for here.
          __insertionAdapterOfProject.insert(projects);
          // Success is marked only after every row is written. endTransaction in finally then
          // commits, or rolls back if this line was never reached.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Same transactional pattern as insertProjects, writing to myDocsRecentProjects. The parameter
   * is List<RecentProject>, not a wildcard list, so callers must pass exactly that list type.
   */
  @Override
  public Completable insertRecentProjects(final List<RecentProject> projects) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Either every element of the list is written or none is; the finally block ends the
          // transaction in both cases.
          __insertionAdapterOfRecentProject.insert(projects);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Same pattern again, for myDocsSearchProjects. The isSearch flag of each element is stored as 1
   * or 0.
   */
  @Override
  public Completable insertSearchProjects(final List<SearchProject> projects) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The list is inserted using the 33-column adapter, inside the transaction opened just
          // above.
          __insertionAdapterOfSearchProject.insert(projects);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Despite the parameter name folders, the list holds filled-form records, and they are written
   * to filledForms. The list is inserted all at once, or rolled back completely on failure.
   */
  @Override
  public Completable insertFilledForms(final List<? extends FilledFormsResponse.Data.DataInner> folders) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataInner.insert(folders);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Writes a list of folders in one transaction. Deferred like the other Completables.
   */
  @Override
  public Completable insertFolders(final List<? extends Folder> folder) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A folder conflicting with a stored one replaces it, so re-sending a full list
          // refreshes the folders already stored.
          __insertionAdapterOfFolder.insert(folder);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Single-folder version of insertFolders. It uses the same adapter's single-entity insert and
   * also runs in its own transaction.
   */
  @Override
  public Completable insertFolder(final Folder folder) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFolder.insert(folder);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Writes one metadata row in a transaction when subscribed. A conflicting row for the same key
   * is replaced.
   */
  @Override
  public Completable insertProjectsMetaData(final ProjectsMetaDataNewDesign projectsMetaData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProjectsMetaDataNewDesign.insert(projectsMetaData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs synchronously on the calling thread, unlike the Completable writes. The interface's
   * default implementation does the work, with this DAO passed in. Everything it writes through
   * __db on this thread commits or rolls back as one unit. An exception from it skips
   * setTransactionSuccessful, and endTransaction rolls back before the exception leaves this
   * method.
   */
  @Override
  public void insertStructure(final MyDocsStructureNewDesign structure) {
    __db.beginTransaction();
    try {
      // Passing this gives the default implementation access to the other DAO methods of this
      // class while the transaction is open.
      MyDocsDaoNewDesign.DefaultImpls.insertStructure(this, structure);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same one-transaction wrapper as insertStructure, around the default implementation that also
   * handles recent projects. It blocks the caller until the transaction ends.
   */
  @Override
  public void insertStructureWithRecentProjects(final MyDocsStructureNewDesign structure) {
    __db.beginTransaction();
    try {
      MyDocsDaoNewDesign.DefaultImpls.insertStructureWithRecentProjects(this, structure);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapper again, around the default implementation for search projects. Failure anywhere
   * inside rolls back everything this thread wrote within the call.
   */
  @Override
  public void insertStructureWithSearchProjects(final MyDocsStructureNewDesign structure) {
    __db.beginTransaction();
    try {
      MyDocsDaoNewDesign.DefaultImpls.insertStructureWithSearchProjects(this, structure);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapper, around the default implementation that stores filled forms together with
   * metadata. It either commits all of its writes or none.
   */
  @Override
  public void insertFilledFormsWithMetaData(final MyDocsStructureNewDesign structure) {
    __db.beginTransaction();
    try {
      MyDocsDaoNewDesign.DefaultImpls.insertFilledFormsWithMetaData(this, structure);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A read wrapped in a transaction, so the default implementation sees one consistent state of
   * the database across every query it makes on this thread. The result is captured before success
   * is marked. The return inside try happens after finally has ended the transaction.
   */
  @Override
  public MyDocsStructureNewDesign getStructure(final long folderId, final String location) {
    MyDocsStructureNewDesign _result;
    __db.beginTransaction();
    try {
      // The folder id and location are passed on unchanged; how they are matched is left to the
      // default implementation.
      _result = MyDocsDaoNewDesign.DefaultImpls.getStructure(this, folderId, location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes the shared compiled DELETE before the transaction and gives it back in finally, after
   * endTransaction, so later callers reuse it. executeUpdateDelete returns the number of deleted
   * rows, which is ignored here. Deleting from an empty table still completes normally.
   */
  @Override
  public Completable deleteSearchProjects() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchProjects.acquire();
        __db.beginTransaction();
        try {
          // Runs inside the transaction. An exception here skips setTransactionSuccessful, so the
          // delete is rolled back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSearchProjects.release(_stmt);
        }
      }
    });
  }

  /**
   * Clears myDocsRecentProjects using the same acquire, transaction and release order as
   * deleteSearchProjects.
   */
  @Override
  public Completable deleteRecentProjects() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecentProjects.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRecentProjects.release(_stmt);
        }
      }
    });
  }

  /**
   * Deletes the projects of one folder when subscribed. A folderId that matches no folder_id
   * deletes nothing and still completes normally.
   */
  @Override
  public Completable deleteProjects(final long folderId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjects.acquire();
        // The argument is bound before the transaction opens. A pooled statement keeps its
        // bindings, so the value is set again on every call.
        _stmt.bindLong(1, folderId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProjects.release(_stmt);
        }
      }
    });
  }

  /**
   * A null uploadType binds SQL NULL, and uploadType = NULL is never true in SQL. So null deletes
   * no rows at all, not the rows whose uploadType is null. The plain = follows the column's
   * collation, unlike getCloudProjects, which upper-cases both sides.
   */
  @Override
  public Completable deleteProjects(final String uploadType) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjects_1.acquire();
        if (uploadType == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, uploadType);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProjects_1.release(_stmt);
        }
      }
    });
  }

  /**
   * Clears the folders table. Metadata and project rows stay as they are.
   */
  @Override
  public Completable deleteFolders() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolders.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFolders.release(_stmt);
        }
      }
    });
  }

  /**
   * Clears filledForms in a transaction once subscribed.
   */
  @Override
  public Completable deleteFilledForms() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilledForms.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFilledForms.release(_stmt);
        }
      }
    });
  }

  /**
   * Deletes the metadata rows whose folderId equals the argument. If none exist the Completable
   * still completes.
   */
  @Override
  public Completable deleteProjectsMetaData(final long folderId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectsMetaData.acquire();
        _stmt.bindLong(1, folderId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProjectsMetaData.release(_stmt);
        }
      }
    });
  }

  /**
   * Prefix match: ? || '%' appends a wildcard, so location "/a" matches stored "/a", "/a/b" and
   * also "/ab". By default SQLite's LIKE ignores ASCII case, and any % or _ in the argument also
   * acts as a wildcard. A null argument makes the pattern NULL, so no row matches and the Single
   * emits an empty list.
   */
  @Override
  public Single<List<Project>> getProjects(final String location) {
    final String _sql = "SELECT * FROM myDocsProjects WHERE location LIKE ? || '%'";
    // Takes a pooled query object with room for one argument. It is kept for the Single's whole
    // life, so every subscription runs the same bound query again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    // RxRoom.createSingle runs the callable on each subscription and emits either the list or the
    // exception it throws.
    return RxRoom.createSingle(new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        // Queries without copying the cursor and without a cancellation signal. The cursor is
        // closed in finally whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if
          // a name is missing, so a table lacking any of the 32 columns fails the Single instead
          // of producing default values.
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "form_id");
          // folderId and folder_id are different columns, so each gets its own index; the _1
          // suffix only separates the two variable names.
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
          // The list is sized to the row count. No matching rows gives an empty list, never null.
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Project _item;
            final long _tmpFolderId;
            // Each Project is created once folderId has been read, then filled in the same column
            // order the adapter binds.
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item = new Project();
            _item.folderId = _tmpFolderId;
            final String _tmpId;
            // getString returns null for SQL NULL, restoring a null the adapter stored.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            _item.user_id = _tmpUser_id;
            final String _tmpProject_id;
            _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.project_id = _tmpProject_id;
            final long _tmpSystem_id;
            _tmpSystem_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.system_id = _tmpSystem_id;
            final long _tmpForm_id;
            _tmpForm_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.form_id = _tmpForm_id;
            final long _tmpFolder_id;
            _tmpFolder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.folder_id = _tmpFolder_id;
            final long _tmpLink_id;
            _tmpLink_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.link_id = _tmpLink_id;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _item.filename = _tmpFilename;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.date = _tmpDate;
            final String _tmpUploadType;
            _tmpUploadType = _cursor.getString(_cursorIndexOfUploadType);
            _item.uploadType = _tmpUploadType;
            final Project.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            // The status converter receives the raw column text, or null where NULL was stored,
            // and decides what that becomes.
            _tmpStatus = __statusConverter.getStatusFromJson(_tmp);
            _item.status = _tmpStatus;
            final long _tmpClone_state;
            _tmpClone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.clone_state = _tmpClone_state;
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            _item.modified = _tmpModified;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            _item.page = _tmpPage;
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _item.created = _tmpCreated;
            final String _tmpModify;
            _tmpModify = _cursor.getString(_cursorIndexOfModify);
            _item.modify = _tmpModify;
            final Mask _tmpMask;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            // mask and permissions at 1162 and 1167 both go through stringToMask on the shared
            // converter.
            _tmpMask = __maskConverter.stringToMask(_tmp_1);
            _item.mask = _tmpMask;
            final Mask _tmpPermissions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _tmpPermissions = __maskConverter.stringToMask(_tmp_2);
            _item.permissions = _tmpPermissions;
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item.fileType = _tmpFileType;
            final Project.SupportedFormat _tmpConverted;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _tmpConverted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            _item.converted = _tmpConverted;
            final UserInfo.Tag.Catalog[] _tmpTags;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            // The tags text becomes a UserInfo.Tag.Catalog array again through the tags converter.
            _tmpTags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.tags = _tmpTags;
            final String _tmpAttr_template;
            _tmpAttr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.attr_template = _tmpAttr_template;
            final String _tmpProjectType;
            _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
            _item.projectType = _tmpProjectType;
            final Project.Sender _tmpSender;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _tmpSender = __senderConverter.getSenderFromJson(_tmp_5);
            _item.sender = _tmpSender;
            final Project.S2S _tmpS2s;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _tmpS2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.s2s = _tmpS2s;
            final long _tmpProject_map_id;
            _tmpProject_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.project_map_id = _tmpProject_map_id;
            final int _tmpAttr_viewed;
            _tmpAttr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.attr_viewed = _tmpAttr_viewed;
            final int _tmpShareViaLink;
            _tmpShareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            _item.shareViaLink = _tmpShareViaLink;
            final boolean _tmpIsRecent;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            // Any non-zero stored integer reads as true. The adapter itself only ever writes 1 or
            // 0.
            _tmpIsRecent = _tmp_7 != 0;
            _item.isRecent = _tmpIsRecent;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned when the callable is garbage-collected, not when the Single
      // completes, because a later subscription still needs the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of myDocsSearchProjects. There is no ORDER BY, so the order of the list is
   * whatever order SQLite returns the rows in.
   */
  @Override
  public Single<List<SearchProject>> getSearchProjects() {
    final String _sql = "SELECT * FROM myDocsSearchProjects";
    // Zero arguments, so nothing is bound before the Single is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchProject>>() {
      @Override
      public List<SearchProject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up the same 32 names as the project readers, plus isSearch at 1268. If any is
          // absent, the Single fails.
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
          final int _cursorIndexOfIsSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "isSearch");
          final List<SearchProject> _result = new ArrayList<SearchProject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchProject _item;
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            // A SearchProject, not a Project, is built for each row, so the extra search flag can
            // be set on it.
            _item = new SearchProject();
            _item.folderId = _tmpFolderId;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            _item.user_id = _tmpUser_id;
            final String _tmpProject_id;
            _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.project_id = _tmpProject_id;
            final long _tmpSystem_id;
            _tmpSystem_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.system_id = _tmpSystem_id;
            final long _tmpForm_id;
            _tmpForm_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.form_id = _tmpForm_id;
            final long _tmpFolder_id;
            _tmpFolder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.folder_id = _tmpFolder_id;
            final long _tmpLink_id;
            _tmpLink_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.link_id = _tmpLink_id;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _item.filename = _tmpFilename;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.date = _tmpDate;
            final String _tmpUploadType;
            _tmpUploadType = _cursor.getString(_cursorIndexOfUploadType);
            _item.uploadType = _tmpUploadType;
            final Project.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverter.getStatusFromJson(_tmp);
            _item.status = _tmpStatus;
            final long _tmpClone_state;
            _tmpClone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.clone_state = _tmpClone_state;
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            _item.modified = _tmpModified;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            _item.page = _tmpPage;
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _item.created = _tmpCreated;
            final String _tmpModify;
            _tmpModify = _cursor.getString(_cursorIndexOfModify);
            _item.modify = _tmpModify;
            final Mask _tmpMask;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_1);
            _item.mask = _tmpMask;
            final Mask _tmpPermissions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _tmpPermissions = __maskConverter.stringToMask(_tmp_2);
            _item.permissions = _tmpPermissions;
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item.fileType = _tmpFileType;
            final Project.SupportedFormat _tmpConverted;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _tmpConverted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            _item.converted = _tmpConverted;
            final UserInfo.Tag.Catalog[] _tmpTags;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.tags = _tmpTags;
            final String _tmpAttr_template;
            _tmpAttr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.attr_template = _tmpAttr_template;
            final String _tmpProjectType;
            _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
            _item.projectType = _tmpProjectType;
            final Project.Sender _tmpSender;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _tmpSender = __senderConverter.getSenderFromJson(_tmp_5);
            _item.sender = _tmpSender;
            final Project.S2S _tmpS2s;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _tmpS2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.s2s = _tmpS2s;
            final long _tmpProject_map_id;
            _tmpProject_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.project_map_id = _tmpProject_map_id;
            final int _tmpAttr_viewed;
            _tmpAttr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.attr_viewed = _tmpAttr_viewed;
            final int _tmpShareViaLink;
            _tmpShareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            _item.shareViaLink = _tmpShareViaLink;
            final boolean _tmpIsRecent;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _tmpIsRecent = _tmp_7 != 0;
            _item.isRecent = _tmpIsRecent;
            final boolean _tmpIsSearch;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsSearch);
            _tmpIsSearch = _tmp_8 != 0;
            // isSearch is restored through setSearch, matching the isSearch() accessor the adapter
            // read it from.
            _item.setSearch(_tmpIsSearch);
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
   * Both sides are upper-cased before comparing, so "abc" matches a stored "ABC"; SQLite's
   * built-in UPPER folds only ASCII letters. DISTINCT drops rows that are identical in every
   * column. A null argument gives NULL = NULL, which is not true, so the list is empty.
   */
  @Override
  public Single<List<Project>> getCloudProjects(final String uploadType) {
    final String _sql = "SELECT DISTINCT * FROM myDocsProjects WHERE UPPER(uploadType) = UPPER(?)";
    // One argument slot. The uploadType is bound once here and reused by every subscription.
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
          // The list is sized to the number of rows remaining after DISTINCT. Each row is mapped
          // exactly as in getProjects(String).
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Project _item;
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item = new Project();
            _item.folderId = _tmpFolderId;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            _item.user_id = _tmpUser_id;
            final String _tmpProject_id;
            _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.project_id = _tmpProject_id;
            final long _tmpSystem_id;
            _tmpSystem_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.system_id = _tmpSystem_id;
            final long _tmpForm_id;
            _tmpForm_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.form_id = _tmpForm_id;
            final long _tmpFolder_id;
            _tmpFolder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.folder_id = _tmpFolder_id;
            final long _tmpLink_id;
            _tmpLink_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.link_id = _tmpLink_id;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _item.filename = _tmpFilename;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.date = _tmpDate;
            final String _tmpUploadType;
            _tmpUploadType = _cursor.getString(_cursorIndexOfUploadType);
            _item.uploadType = _tmpUploadType;
            final Project.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverter.getStatusFromJson(_tmp);
            _item.status = _tmpStatus;
            final long _tmpClone_state;
            _tmpClone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.clone_state = _tmpClone_state;
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            _item.modified = _tmpModified;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            _item.page = _tmpPage;
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _item.created = _tmpCreated;
            final String _tmpModify;
            _tmpModify = _cursor.getString(_cursorIndexOfModify);
            _item.modify = _tmpModify;
            final Mask _tmpMask;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_1);
            _item.mask = _tmpMask;
            final Mask _tmpPermissions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _tmpPermissions = __maskConverter.stringToMask(_tmp_2);
            _item.permissions = _tmpPermissions;
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item.fileType = _tmpFileType;
            final Project.SupportedFormat _tmpConverted;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _tmpConverted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            _item.converted = _tmpConverted;
            final UserInfo.Tag.Catalog[] _tmpTags;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.tags = _tmpTags;
            final String _tmpAttr_template;
            _tmpAttr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.attr_template = _tmpAttr_template;
            final String _tmpProjectType;
            _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
            _item.projectType = _tmpProjectType;
            final Project.Sender _tmpSender;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _tmpSender = __senderConverter.getSenderFromJson(_tmp_5);
            _item.sender = _tmpSender;
            final Project.S2S _tmpS2s;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _tmpS2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.s2s = _tmpS2s;
            final long _tmpProject_map_id;
            _tmpProject_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.project_map_id = _tmpProject_map_id;
            final int _tmpAttr_viewed;
            _tmpAttr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.attr_viewed = _tmpAttr_viewed;
            final int _tmpShareViaLink;
            _tmpShareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            _item.shareViaLink = _tmpShareViaLink;
            final boolean _tmpIsRecent;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _tmpIsRecent = _tmp_7 != 0;
            _item.isRecent = _tmpIsRecent;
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
   * Filters on folder_id, the column deleteProjects(long) deletes by, using exact integer
   * equality. Rows are mapped exactly as in the other project reads.
   */
  @Override
  public Single<List<Project>> getProjects(final long folderId) {
    final String _sql = "SELECT * FROM myDocsProjects WHERE folder_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A primitive long cannot be null, so no null branch is needed, unlike the location-based
    // reads.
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
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Project _item;
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item = new Project();
            _item.folderId = _tmpFolderId;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            _item.user_id = _tmpUser_id;
            final String _tmpProject_id;
            _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.project_id = _tmpProject_id;
            final long _tmpSystem_id;
            _tmpSystem_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.system_id = _tmpSystem_id;
            final long _tmpForm_id;
            _tmpForm_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.form_id = _tmpForm_id;
            final long _tmpFolder_id;
            _tmpFolder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.folder_id = _tmpFolder_id;
            final long _tmpLink_id;
            _tmpLink_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.link_id = _tmpLink_id;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _item.filename = _tmpFilename;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.date = _tmpDate;
            final String _tmpUploadType;
            _tmpUploadType = _cursor.getString(_cursorIndexOfUploadType);
            _item.uploadType = _tmpUploadType;
            final Project.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverter.getStatusFromJson(_tmp);
            _item.status = _tmpStatus;
            final long _tmpClone_state;
            _tmpClone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.clone_state = _tmpClone_state;
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            _item.modified = _tmpModified;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            _item.page = _tmpPage;
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _item.created = _tmpCreated;
            final String _tmpModify;
            _tmpModify = _cursor.getString(_cursorIndexOfModify);
            _item.modify = _tmpModify;
            final Mask _tmpMask;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_1);
            _item.mask = _tmpMask;
            final Mask _tmpPermissions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _tmpPermissions = __maskConverter.stringToMask(_tmp_2);
            _item.permissions = _tmpPermissions;
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item.fileType = _tmpFileType;
            final Project.SupportedFormat _tmpConverted;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _tmpConverted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            _item.converted = _tmpConverted;
            final UserInfo.Tag.Catalog[] _tmpTags;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.tags = _tmpTags;
            final String _tmpAttr_template;
            _tmpAttr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.attr_template = _tmpAttr_template;
            final String _tmpProjectType;
            _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
            _item.projectType = _tmpProjectType;
            final Project.Sender _tmpSender;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _tmpSender = __senderConverter.getSenderFromJson(_tmp_5);
            _item.sender = _tmpSender;
            final Project.S2S _tmpS2s;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _tmpS2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.s2s = _tmpS2s;
            final long _tmpProject_map_id;
            _tmpProject_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.project_map_id = _tmpProject_map_id;
            final int _tmpAttr_viewed;
            _tmpAttr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.attr_viewed = _tmpAttr_viewed;
            final int _tmpShareViaLink;
            _tmpShareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            _item.shareViaLink = _tmpShareViaLink;
            final boolean _tmpIsRecent;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _tmpIsRecent = _tmp_7 != 0;
            _item.isRecent = _tmpIsRecent;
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
   * Reads every recent project, unfiltered and unordered. An empty table gives an empty list.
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
          final List<RecentProject> _result = new ArrayList<RecentProject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentProject _item;
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            // RecentProject instances are built here, so callers get that type even though the
            // columns match myDocsProjects.
            _item = new RecentProject();
            _item.folderId = _tmpFolderId;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            _item.user_id = _tmpUser_id;
            final String _tmpProject_id;
            _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.project_id = _tmpProject_id;
            final long _tmpSystem_id;
            _tmpSystem_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.system_id = _tmpSystem_id;
            final long _tmpForm_id;
            _tmpForm_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.form_id = _tmpForm_id;
            final long _tmpFolder_id;
            _tmpFolder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.folder_id = _tmpFolder_id;
            final long _tmpLink_id;
            _tmpLink_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.link_id = _tmpLink_id;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _item.filename = _tmpFilename;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.date = _tmpDate;
            final String _tmpUploadType;
            _tmpUploadType = _cursor.getString(_cursorIndexOfUploadType);
            _item.uploadType = _tmpUploadType;
            final Project.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverter.getStatusFromJson(_tmp);
            _item.status = _tmpStatus;
            final long _tmpClone_state;
            _tmpClone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.clone_state = _tmpClone_state;
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            _item.modified = _tmpModified;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            _item.page = _tmpPage;
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _item.created = _tmpCreated;
            final String _tmpModify;
            _tmpModify = _cursor.getString(_cursorIndexOfModify);
            _item.modify = _tmpModify;
            final Mask _tmpMask;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_1);
            _item.mask = _tmpMask;
            final Mask _tmpPermissions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _tmpPermissions = __maskConverter.stringToMask(_tmp_2);
            _item.permissions = _tmpPermissions;
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item.fileType = _tmpFileType;
            final Project.SupportedFormat _tmpConverted;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _tmpConverted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            _item.converted = _tmpConverted;
            final UserInfo.Tag.Catalog[] _tmpTags;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.tags = _tmpTags;
            final String _tmpAttr_template;
            _tmpAttr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.attr_template = _tmpAttr_template;
            final String _tmpProjectType;
            _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
            _item.projectType = _tmpProjectType;
            final Project.Sender _tmpSender;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _tmpSender = __senderConverter.getSenderFromJson(_tmp_5);
            _item.sender = _tmpSender;
            final Project.S2S _tmpS2s;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _tmpS2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.s2s = _tmpS2s;
            final long _tmpProject_map_id;
            _tmpProject_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.project_map_id = _tmpProject_map_id;
            final int _tmpAttr_viewed;
            _tmpAttr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.attr_viewed = _tmpAttr_viewed;
            final int _tmpShareViaLink;
            _tmpShareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            _item.shareViaLink = _tmpShareViaLink;
            final boolean _tmpIsRecent;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _tmpIsRecent = _tmp_7 != 0;
            _item.isRecent = _tmpIsRecent;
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
   * Reads every filledForms row using strict column lookup: any of the 20 names missing fails the
   * Single.
   */
  @Override
  public Single<List<FilledFormsResponse.Data.DataInner>> getFilledForms() {
    final String _sql = "SELECT * FROM filledForms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FilledFormsResponse.Data.DataInner>>() {
      @Override
      public List<FilledFormsResponse.Data.DataInner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfParentProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_project_id");
          final int _cursorIndexOfDtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "dt_create");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfRetrieved = CursorUtil.getColumnIndexOrThrow(_cursor, "retrieved");
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "document_id");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfAuthName = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_name");
          final int _cursorIndexOfAuthEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_email");
          final int _cursorIndexOfAuthPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_photo");
          final int _cursorIndexOfAuthPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_photo_url");
          final int _cursorIndexOfAuthPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_phone");
          final int _cursorIndexOfDateEventDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_event_downloaded");
          final int _cursorIndexOfDateEventSavedMybox = CursorUtil.getColumnIndexOrThrow(_cursor, "date_event_saved_mybox");
          final int _cursorIndexOfDateEventExported = CursorUtil.getColumnIndexOrThrow(_cursor, "date_event_exported");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final List<FilledFormsResponse.Data.DataInner> _result = new ArrayList<FilledFormsResponse.Data.DataInner>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FilledFormsResponse.Data.DataInner _item;
            // Unlike the project reads, the object is created before any column is read, since no
            // value is needed first.
            _item = new FilledFormsResponse.Data.DataInner();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            _item.ip = _tmpIp;
            final long _tmpProject_id;
            _tmpProject_id = _cursor.getLong(_cursorIndexOfProjectId);
            _item.project_id = _tmpProject_id;
            final long _tmpParent_project_id;
            _tmpParent_project_id = _cursor.getLong(_cursorIndexOfParentProjectId);
            _item.parent_project_id = _tmpParent_project_id;
            final String _tmpDt_create;
            _tmpDt_create = _cursor.getString(_cursorIndexOfDtCreate);
            _item.dt_create = _tmpDt_create;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.email = _tmpEmail;
            final byte _tmpRetrieved;
            // retrieved is read as a short and narrowed to byte, so only values from -128 to 127
            // come back unchanged. A stored 300 would read as 44.
            _tmpRetrieved = (byte) _cursor.getShort(_cursorIndexOfRetrieved);
            _item.retrieved = _tmpRetrieved;
            final boolean _tmpDocument_id;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDocumentId);
            // document_id returns to a boolean: any non-zero value is true.
            _tmpDocument_id = _tmp != 0;
            _item.document_id = _tmpDocument_id;
            final int _tmpAuth_type;
            _tmpAuth_type = _cursor.getInt(_cursorIndexOfAuthType);
            _item.auth_type = _tmpAuth_type;
            final String _tmpAuth_name;
            _tmpAuth_name = _cursor.getString(_cursorIndexOfAuthName);
            _item.auth_name = _tmpAuth_name;
            final String _tmpAuth_email;
            _tmpAuth_email = _cursor.getString(_cursorIndexOfAuthEmail);
            _item.auth_email = _tmpAuth_email;
            final String _tmpAuth_photo;
            _tmpAuth_photo = _cursor.getString(_cursorIndexOfAuthPhoto);
            _item.auth_photo = _tmpAuth_photo;
            final String _tmpAuth_photo_url;
            _tmpAuth_photo_url = _cursor.getString(_cursorIndexOfAuthPhotoUrl);
            _item.auth_photo_url = _tmpAuth_photo_url;
            final String _tmpAuth_phone;
            _tmpAuth_phone = _cursor.getString(_cursorIndexOfAuthPhone);
            _item.auth_phone = _tmpAuth_phone;
            final String _tmpDate_event_downloaded;
            _tmpDate_event_downloaded = _cursor.getString(_cursorIndexOfDateEventDownloaded);
            _item.date_event_downloaded = _tmpDate_event_downloaded;
            final String _tmpDate_event_saved_mybox;
            _tmpDate_event_saved_mybox = _cursor.getString(_cursorIndexOfDateEventSavedMybox);
            _item.date_event_saved_mybox = _tmpDate_event_saved_mybox;
            final String _tmpDate_event_exported;
            _tmpDate_event_exported = _cursor.getString(_cursorIndexOfDateEventExported);
            _item.date_event_exported = _tmpDate_event_exported;
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            _item.latitude = _tmpLatitude;
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            _item.longitude = _tmpLongitude;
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
   * Reads only the rows whose attr_template compares equal to the integer 1. The entity holds
   * attr_template as a String, so whether stored text such as "1" matches follows SQLite's type
   * affinity for that column.
   */
  @Override
  public Single<List<Project>> getAllTemplates() {
    final String _sql = "SELECT * FROM myDocsProjects WHERE attr_template = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
          // Rows are mapped the same way as in every other project read, in the same column order.
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Project _item;
            final long _tmpFolderId;
            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
            _item = new Project();
            _item.folderId = _tmpFolderId;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            _item.user_id = _tmpUser_id;
            final String _tmpProject_id;
            _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            _item.project_id = _tmpProject_id;
            final long _tmpSystem_id;
            _tmpSystem_id = _cursor.getLong(_cursorIndexOfSystemId);
            _item.system_id = _tmpSystem_id;
            final long _tmpForm_id;
            _tmpForm_id = _cursor.getLong(_cursorIndexOfFormId);
            _item.form_id = _tmpForm_id;
            final long _tmpFolder_id;
            _tmpFolder_id = _cursor.getLong(_cursorIndexOfFolderId_1);
            _item.folder_id = _tmpFolder_id;
            final long _tmpLink_id;
            _tmpLink_id = _cursor.getLong(_cursorIndexOfLinkId);
            _item.link_id = _tmpLink_id;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _item.filename = _tmpFilename;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.date = _tmpDate;
            final String _tmpUploadType;
            _tmpUploadType = _cursor.getString(_cursorIndexOfUploadType);
            _item.uploadType = _tmpUploadType;
            final Project.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverter.getStatusFromJson(_tmp);
            _item.status = _tmpStatus;
            final long _tmpClone_state;
            _tmpClone_state = _cursor.getLong(_cursorIndexOfCloneState);
            _item.clone_state = _tmpClone_state;
            final String _tmpModified;
            _tmpModified = _cursor.getString(_cursorIndexOfModified);
            _item.modified = _tmpModified;
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            _item.page = _tmpPage;
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _item.created = _tmpCreated;
            final String _tmpModify;
            _tmpModify = _cursor.getString(_cursorIndexOfModify);
            _item.modify = _tmpModify;
            final Mask _tmpMask;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_1);
            _item.mask = _tmpMask;
            final Mask _tmpPermissions;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            _tmpPermissions = __maskConverter.stringToMask(_tmp_2);
            _item.permissions = _tmpPermissions;
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item.fileType = _tmpFileType;
            final Project.SupportedFormat _tmpConverted;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConverted);
            _tmpConverted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
            _item.converted = _tmpConverted;
            final UserInfo.Tag.Catalog[] _tmpTags;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __projectTagsConverter.getTagsFromJson(_tmp_4);
            _item.tags = _tmpTags;
            final String _tmpAttr_template;
            _tmpAttr_template = _cursor.getString(_cursorIndexOfAttrTemplate);
            _item.attr_template = _tmpAttr_template;
            final String _tmpProjectType;
            _tmpProjectType = _cursor.getString(_cursorIndexOfProjectType);
            _item.projectType = _tmpProjectType;
            final Project.Sender _tmpSender;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSender);
            _tmpSender = __senderConverter.getSenderFromJson(_tmp_5);
            _item.sender = _tmpSender;
            final Project.S2S _tmpS2s;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfS2s);
            _tmpS2s = __s2SConverter.getS2SFromJson(_tmp_6);
            _item.s2s = _tmpS2s;
            final long _tmpProject_map_id;
            _tmpProject_map_id = _cursor.getLong(_cursorIndexOfProjectMapId);
            _item.project_map_id = _tmpProject_map_id;
            final int _tmpAttr_viewed;
            _tmpAttr_viewed = _cursor.getInt(_cursorIndexOfAttrViewed);
            _item.attr_viewed = _tmpAttr_viewed;
            final int _tmpShareViaLink;
            _tmpShareViaLink = _cursor.getInt(_cursorIndexOfShareViaLink);
            _item.shareViaLink = _tmpShareViaLink;
            final boolean _tmpIsRecent;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRecent);
            _tmpIsRecent = _tmp_7 != 0;
            _item.isRecent = _tmpIsRecent;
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
   * Reads at most one row, because of LIMIT 1. A Single cannot emit null, so a folder with no
   * stored metadata ends in EmptyResultSetException carrying the SQL text; subscribers must handle
   * that error.
   */
  @Override
  public Single<ProjectsMetaDataNewDesign> getMyDocsProjectsMetaData(final long folderId) {
    final String _sql = "SELECT * FROM myDocsProjectsMetaData WHERE folderId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The folderId is bound once. Every subscription looks up the same folder.
    _statement.bindLong(_argIndex, folderId);
    return RxRoom.createSingle(new Callable<ProjectsMetaDataNewDesign>() {
      @Override
      public ProjectsMetaDataNewDesign call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
          final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
          final int _cursorIndexOfPagesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesTotal");
          final int _cursorIndexOfCountProjectsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "countProjectsTotal");
          final int _cursorIndexOfEncryptedInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedInfo");
          final int _cursorIndexOfFolderSharedWithMe = CursorUtil.getColumnIndexOrThrow(_cursor, "folderSharedWithMe");
          final ProjectsMetaDataNewDesign _result;
          // moveToFirst is false on an empty result, which leaves _result null and leads to the
          // error below.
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
            _tmpEncryptedInfo = __myDocsConverters.getEncryptedInfo(_tmp);
            final boolean _tmpFolderSharedWithMe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFolderSharedWithMe);
            _tmpFolderSharedWithMe = _tmp_1 != 0;
            // Constructor arguments follow the column order of the table, the same order the
            // adapter reads through the getters.
            _result = new ProjectsMetaDataNewDesign(_tmpFolderId,_tmpCurrentPage,_tmpPagesTotal,_tmpCountProjectsTotal,_tmpEncryptedInfo,_tmpFolderSharedWithMe);
          } else {
            _result = null;
          }
          // Turning an empty result into an exception is what makes "no metadata" reach the
          // subscriber as onError and not as a value.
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
   * Needs both an exact id and a location prefix. If several rows match, LIMIT 1 without ORDER BY
   * returns whichever row SQLite reaches first. A null location makes the LIKE pattern NULL, so
   * the Single always fails with EmptyResultSetException.
   */
  @Override
  public Single<Folder> getFolder(final long folderId, final String location) {
    final String _sql = "SELECT * FROM folders WHERE id = ? AND location LIKE ? || '%' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    _argIndex = 2;
    // Location is the second placeholder. The index is set again explicitly because the id was
    // bound at position 1.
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
            // A Folder is created only when a row exists, then filled column by column, with
            // converters for behavior, count, mask and smartInfo.
            _result = new Folder();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.name = _tmpName;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.type = _tmpType;
            final int _tmpLocationLevel;
            _tmpLocationLevel = _cursor.getInt(_cursorIndexOfLocationLevel);
            _result.locationLevel = _tmpLocationLevel;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result.location = _tmpLocation;
            final Folder.Behavior _tmpBehavior;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBehavior);
            _tmpBehavior = __behaviourConverter.getBehaviour(_tmp);
            _result.behavior = _tmpBehavior;
            final Folder.Count _tmpCount;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCount);
            _tmpCount = __countConverter.getCount(_tmp_1);
            _result.count = _tmpCount;
            final Mask _tmpMask;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_2);
            _result.mask = _tmpMask;
            final Folder.SmartInfo _tmpSmartInfo;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartInfo);
            _tmpSmartInfo = __smartInfoConverter.getSmartInfo(_tmp_3);
            _result.smartInfo = _tmpSmartInfo;
          } else {
            _result = null;
          }
          // No matching folder produces EmptyResultSetException, never a null value.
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
   * Finds a folder by id alone, whatever its location. If there is no such id, the Single fails
   * with EmptyResultSetException.
   */
  @Override
  public Single<Folder> getFolder(final long folderId) {
    final String _sql = "SELECT * FROM folders WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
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
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.name = _tmpName;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.type = _tmpType;
            final int _tmpLocationLevel;
            _tmpLocationLevel = _cursor.getInt(_cursorIndexOfLocationLevel);
            _result.locationLevel = _tmpLocationLevel;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result.location = _tmpLocation;
            final Folder.Behavior _tmpBehavior;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBehavior);
            _tmpBehavior = __behaviourConverter.getBehaviour(_tmp);
            _result.behavior = _tmpBehavior;
            final Folder.Count _tmpCount;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCount);
            _tmpCount = __countConverter.getCount(_tmp_1);
            _result.count = _tmpCount;
            final Mask _tmpMask;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_2);
            _result.mask = _tmpMask;
            final Folder.SmartInfo _tmpSmartInfo;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartInfo);
            _tmpSmartInfo = __smartInfoConverter.getSmartInfo(_tmp_3);
            _result.smartInfo = _tmpSmartInfo;
          } else {
            _result = null;
          }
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
   * Exact equality on location, unlike the prefix match of getFolder(long, String). A null
   * argument never matches, so the Single fails with EmptyResultSetException.
   */
  @Override
  public Single<Folder> getFolder(final String location) {
    final String _sql = "SELECT * FROM folders WHERE location = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.name = _tmpName;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.type = _tmpType;
            final int _tmpLocationLevel;
            _tmpLocationLevel = _cursor.getInt(_cursorIndexOfLocationLevel);
            _result.locationLevel = _tmpLocationLevel;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result.location = _tmpLocation;
            final Folder.Behavior _tmpBehavior;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBehavior);
            _tmpBehavior = __behaviourConverter.getBehaviour(_tmp);
            _result.behavior = _tmpBehavior;
            final Folder.Count _tmpCount;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCount);
            _tmpCount = __countConverter.getCount(_tmp_1);
            _result.count = _tmpCount;
            final Mask _tmpMask;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_2);
            _result.mask = _tmpMask;
            final Folder.SmartInfo _tmpSmartInfo;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartInfo);
            _tmpSmartInfo = __smartInfoConverter.getSmartInfo(_tmp_3);
            _result.smartInfo = _tmpSmartInfo;
          } else {
            _result = null;
          }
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
   * location is a prefix match as in getProjects(String), and locationLevel is compared with LIKE
   * against the bound integer. With no wildcard in the pattern, LIKE acts as a text equality that
   * ignores ASCII case, so level 2 matches a stored 2 but not 12 or 20. The folder at location
   * itself is included when its level equals the argument.
   */
  @Override
  public Single<List<Folder>> getSubFolders(final String location, final int locationLevel) {
    final String _sql = "SELECT * FROM folders WHERE location LIKE ? || '%' AND locationLevel LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    _argIndex = 2;
    // The integer level is bound as a long. LIKE compares its text form with the text form of the
    // column.
    _statement.bindLong(_argIndex, locationLevel);
    return RxRoom.createSingle(new Callable<List<Folder>>() {
      @Override
      public List<Folder> call() throws Exception {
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
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Folder _item;
            _item = new Folder();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final int _tmpLocationLevel;
            _tmpLocationLevel = _cursor.getInt(_cursorIndexOfLocationLevel);
            _item.locationLevel = _tmpLocationLevel;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final Folder.Behavior _tmpBehavior;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBehavior);
            _tmpBehavior = __behaviourConverter.getBehaviour(_tmp);
            _item.behavior = _tmpBehavior;
            final Folder.Count _tmpCount;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCount);
            _tmpCount = __countConverter.getCount(_tmp_1);
            _item.count = _tmpCount;
            final Mask _tmpMask;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_2);
            _item.mask = _tmpMask;
            final Folder.SmartInfo _tmpSmartInfo;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartInfo);
            _tmpSmartInfo = __smartInfoConverter.getSmartInfo(_tmp_3);
            _item.smartInfo = _tmpSmartInfo;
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
   * Every folder whose location starts with the argument, at any level, including the folder whose
   * location equals it. A null argument returns an empty list.
   */
  @Override
  public Single<List<Folder>> getSubFolders(final String location) {
    final String _sql = "SELECT * FROM folders WHERE location LIKE ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    return RxRoom.createSingle(new Callable<List<Folder>>() {
      @Override
      public List<Folder> call() throws Exception {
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
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Folder _item;
            _item = new Folder();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final int _tmpLocationLevel;
            _tmpLocationLevel = _cursor.getInt(_cursorIndexOfLocationLevel);
            _item.locationLevel = _tmpLocationLevel;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final Folder.Behavior _tmpBehavior;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBehavior);
            _tmpBehavior = __behaviourConverter.getBehaviour(_tmp);
            _item.behavior = _tmpBehavior;
            final Folder.Count _tmpCount;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCount);
            _tmpCount = __countConverter.getCount(_tmp_1);
            _item.count = _tmpCount;
            final Mask _tmpMask;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_2);
            _item.mask = _tmpMask;
            final Folder.SmartInfo _tmpSmartInfo;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartInfo);
            _tmpSmartInfo = __smartInfoConverter.getSmartInfo(_tmp_3);
            _item.smartInfo = _tmpSmartInfo;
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
   * Reads every folder row, unordered. An empty table gives an empty list.
   */
  @Override
  public Single<List<Folder>> getFolders() {
    final String _sql = "SELECT * FROM folders";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Folder>>() {
      @Override
      public List<Folder> call() throws Exception {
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
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Folder _item;
            _item = new Folder();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
            final int _tmpLocationLevel;
            _tmpLocationLevel = _cursor.getInt(_cursorIndexOfLocationLevel);
            _item.locationLevel = _tmpLocationLevel;
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.location = _tmpLocation;
            final Folder.Behavior _tmpBehavior;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBehavior);
            _tmpBehavior = __behaviourConverter.getBehaviour(_tmp);
            _item.behavior = _tmpBehavior;
            final Folder.Count _tmpCount;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCount);
            _tmpCount = __countConverter.getCount(_tmp_1);
            _item.count = _tmpCount;
            final Mask _tmpMask;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMask);
            _tmpMask = __maskConverter.stringToMask(_tmp_2);
            _item.mask = _tmpMask;
            final Folder.SmartInfo _tmpSmartInfo;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSmartInfo);
            _tmpSmartInfo = __smartInfoConverter.getSmartInfo(_tmp_3);
            _item.smartInfo = _tmpSmartInfo;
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
   * Synchronous, unlike the other reads: it runs on the caller's thread and returns the pooled
   * query in finally, because nothing outlives the call. Example: folderId 7 with location "/x" is
   * true as soon as one project has folder_id 7 and a location beginning with "/x". A null
   * location always gives false.
   */
  @Override
  public boolean hasFolderProjects(final long folderId, final String location) {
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
    // Room check that this blocking query is not being made from a context that inherited a
    // suspending transaction. It throws IllegalStateException if it is.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // EXISTS yields one row holding 0 or 1. The fallback to false only applies if the cursor has
      // no row at all.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor comes before releasing the statement, since the cursor was produced by
      // it.
      _statement.release();
    }
  }

  /**
   * Runs a query built by the caller. The caller owns that query, so nothing here releases it.
   * Each row goes through the lenient mapper below, so the query may select any subset of
   * filledForms columns; fields it does not select keep their defaults.
   */
  @Override
  public Single<List<FilledFormsResponse.Data.DataInner>> getFilledForms(
      final SupportSQLiteQuery _internalQuery) {
    return RxRoom.createSingle(new Callable<List<FilledFormsResponse.Data.DataInner>>() {
      @Override
      public List<FilledFormsResponse.Data.DataInner> call() throws Exception {
        // Whatever SQL and arguments the caller put in _internalQuery are used unchanged.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<FilledFormsResponse.Data.DataInner> _result = new ArrayList<FilledFormsResponse.Data.DataInner>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FilledFormsResponse.Data.DataInner _item;
            // The mapper looks up every column index again for each row, so the lookup cost grows
            // with the number of rows.
            _item = __entityCursorConverter_comDratavoMydocsDataFilledFormsResponseDataDataInner(_cursor);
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
   * Runs a caller-built query and maps each row leniently into a Project. Columns the query does
   * not select leave those fields at their defaults instead of failing the Single.
   */
  @Override
  public Single<List<Project>> getProjectsV2(final SupportSQLiteQuery _internalQuery) {
    return RxRoom.createSingle(new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Project _item;
            // Each row goes through the Project mapper. Its converters still run for every
            // selected converted column.
            _item = __entityCursorConverter_comDratavoMydocsDataProject(_cursor);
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
   * Maps the cursor's current row without moving the cursor. getColumnIndex returns -1 for a
   * column the query did not select, and that field is then skipped, keeping the value the
   * no-argument constructor gave it. Example: with SELECT id, name FROM filledForms, only id and
   * name are filled.
   */
  private FilledFormsResponse.Data.DataInner __entityCursorConverter_comDratavoMydocsDataFilledFormsResponseDataDataInner(
      final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfIp = cursor.getColumnIndex("ip");
    final int _cursorIndexOfProjectId = cursor.getColumnIndex("project_id");
    final int _cursorIndexOfParentProjectId = cursor.getColumnIndex("parent_project_id");
    final int _cursorIndexOfDtCreate = cursor.getColumnIndex("dt_create");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfEmail = cursor.getColumnIndex("email");
    final int _cursorIndexOfRetrieved = cursor.getColumnIndex("retrieved");
    final int _cursorIndexOfDocumentId = cursor.getColumnIndex("document_id");
    final int _cursorIndexOfAuthType = cursor.getColumnIndex("auth_type");
    final int _cursorIndexOfAuthName = cursor.getColumnIndex("auth_name");
    final int _cursorIndexOfAuthEmail = cursor.getColumnIndex("auth_email");
    final int _cursorIndexOfAuthPhoto = cursor.getColumnIndex("auth_photo");
    final int _cursorIndexOfAuthPhotoUrl = cursor.getColumnIndex("auth_photo_url");
    final int _cursorIndexOfAuthPhone = cursor.getColumnIndex("auth_phone");
    final int _cursorIndexOfDateEventDownloaded = cursor.getColumnIndex("date_event_downloaded");
    final int _cursorIndexOfDateEventSavedMybox = cursor.getColumnIndex("date_event_saved_mybox");
    final int _cursorIndexOfDateEventExported = cursor.getColumnIndex("date_event_exported");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final FilledFormsResponse.Data.DataInner _item;
    // The object is created first, so it is returned even if no known column is present; every
    // field then keeps its default.
    _item = new FilledFormsResponse.Data.DataInner();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _item.id = _tmpId;
    }
    if (_cursorIndexOfIp != -1) {
      final String _tmpIp;
      _tmpIp = cursor.getString(_cursorIndexOfIp);
      _item.ip = _tmpIp;
    }
    if (_cursorIndexOfProjectId != -1) {
      final long _tmpProject_id;
      _tmpProject_id = cursor.getLong(_cursorIndexOfProjectId);
      _item.project_id = _tmpProject_id;
    }
    if (_cursorIndexOfParentProjectId != -1) {
      final long _tmpParent_project_id;
      _tmpParent_project_id = cursor.getLong(_cursorIndexOfParentProjectId);
      _item.parent_project_id = _tmpParent_project_id;
    }
    if (_cursorIndexOfDtCreate != -1) {
      final String _tmpDt_create;
      _tmpDt_create = cursor.getString(_cursorIndexOfDtCreate);
      _item.dt_create = _tmpDt_create;
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _item.name = _tmpName;
    }
    if (_cursorIndexOfEmail != -1) {
      final String _tmpEmail;
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
      _item.email = _tmpEmail;
    }
    // Narrowed through a short as in getFilledForms(): 300 becomes 44.
    if (_cursorIndexOfRetrieved != -1) {
      final byte _tmpRetrieved;
      _tmpRetrieved = (byte) cursor.getShort(_cursorIndexOfRetrieved);
      _item.retrieved = _tmpRetrieved;
    }
    // Non-zero becomes true only when the column was selected; otherwise document_id keeps its
    // default.
    if (_cursorIndexOfDocumentId != -1) {
      final boolean _tmpDocument_id;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfDocumentId);
      _tmpDocument_id = _tmp != 0;
      _item.document_id = _tmpDocument_id;
    }
    if (_cursorIndexOfAuthType != -1) {
      final int _tmpAuth_type;
      _tmpAuth_type = cursor.getInt(_cursorIndexOfAuthType);
      _item.auth_type = _tmpAuth_type;
    }
    if (_cursorIndexOfAuthName != -1) {
      final String _tmpAuth_name;
      _tmpAuth_name = cursor.getString(_cursorIndexOfAuthName);
      _item.auth_name = _tmpAuth_name;
    }
    if (_cursorIndexOfAuthEmail != -1) {
      final String _tmpAuth_email;
      _tmpAuth_email = cursor.getString(_cursorIndexOfAuthEmail);
      _item.auth_email = _tmpAuth_email;
    }
    if (_cursorIndexOfAuthPhoto != -1) {
      final String _tmpAuth_photo;
      _tmpAuth_photo = cursor.getString(_cursorIndexOfAuthPhoto);
      _item.auth_photo = _tmpAuth_photo;
    }
    if (_cursorIndexOfAuthPhotoUrl != -1) {
      final String _tmpAuth_photo_url;
      _tmpAuth_photo_url = cursor.getString(_cursorIndexOfAuthPhotoUrl);
      _item.auth_photo_url = _tmpAuth_photo_url;
    }
    if (_cursorIndexOfAuthPhone != -1) {
      final String _tmpAuth_phone;
      _tmpAuth_phone = cursor.getString(_cursorIndexOfAuthPhone);
      _item.auth_phone = _tmpAuth_phone;
    }
    if (_cursorIndexOfDateEventDownloaded != -1) {
      final String _tmpDate_event_downloaded;
      _tmpDate_event_downloaded = cursor.getString(_cursorIndexOfDateEventDownloaded);
      _item.date_event_downloaded = _tmpDate_event_downloaded;
    }
    if (_cursorIndexOfDateEventSavedMybox != -1) {
      final String _tmpDate_event_saved_mybox;
      _tmpDate_event_saved_mybox = cursor.getString(_cursorIndexOfDateEventSavedMybox);
      _item.date_event_saved_mybox = _tmpDate_event_saved_mybox;
    }
    if (_cursorIndexOfDateEventExported != -1) {
      final String _tmpDate_event_exported;
      _tmpDate_event_exported = cursor.getString(_cursorIndexOfDateEventExported);
      _item.date_event_exported = _tmpDate_event_exported;
    }
    if (_cursorIndexOfLatitude != -1) {
      final String _tmpLatitude;
      _tmpLatitude = cursor.getString(_cursorIndexOfLatitude);
      _item.latitude = _tmpLatitude;
    }
    if (_cursorIndexOfLongitude != -1) {
      final String _tmpLongitude;
      _tmpLongitude = cursor.getString(_cursorIndexOfLongitude);
      _item.longitude = _tmpLongitude;
    }
    return _item;
  }

  /**
   * Lenient mapper for a Project row, used by getProjectsV2. A column that is absent leaves its
   * field untouched. A column present but NULL is passed on: String fields become null, and
   * converted fields hand null to their converter.
   */
  private Project __entityCursorConverter_comDratavoMydocsDataProject(
      final Cursor cursor) {
    final int _cursorIndexOfFolderId = cursor.getColumnIndex("folderId");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfProjectId = cursor.getColumnIndex("project_id");
    final int _cursorIndexOfSystemId = cursor.getColumnIndex("system_id");
    final int _cursorIndexOfFormId = cursor.getColumnIndex("form_id");
    final int _cursorIndexOfFolderId_1 = cursor.getColumnIndex("folder_id");
    final int _cursorIndexOfLinkId = cursor.getColumnIndex("link_id");
    final int _cursorIndexOfLocation = cursor.getColumnIndex("location");
    final int _cursorIndexOfFilename = cursor.getColumnIndex("filename");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfDate = cursor.getColumnIndex("date");
    final int _cursorIndexOfUploadType = cursor.getColumnIndex("uploadType");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfCloneState = cursor.getColumnIndex("clone_state");
    final int _cursorIndexOfModified = cursor.getColumnIndex("modified");
    final int _cursorIndexOfPage = cursor.getColumnIndex("page");
    final int _cursorIndexOfCreated = cursor.getColumnIndex("created");
    final int _cursorIndexOfModify = cursor.getColumnIndex("modify");
    final int _cursorIndexOfMask = cursor.getColumnIndex("mask");
    final int _cursorIndexOfPermissions = cursor.getColumnIndex("permissions");
    final int _cursorIndexOfFileType = cursor.getColumnIndex("fileType");
    final int _cursorIndexOfConverted = cursor.getColumnIndex("converted");
    final int _cursorIndexOfTags = cursor.getColumnIndex("tags");
    final int _cursorIndexOfAttrTemplate = cursor.getColumnIndex("attr_template");
    final int _cursorIndexOfProjectType = cursor.getColumnIndex("projectType");
    final int _cursorIndexOfSender = cursor.getColumnIndex("sender");
    final int _cursorIndexOfS2s = cursor.getColumnIndex("s2s");
    final int _cursorIndexOfProjectMapId = cursor.getColumnIndex("project_map_id");
    final int _cursorIndexOfAttrViewed = cursor.getColumnIndex("attr_viewed");
    final int _cursorIndexOfShareViaLink = cursor.getColumnIndex("shareViaLink");
    final int _cursorIndexOfIsRecent = cursor.getColumnIndex("isRecent");
    final Project _item;
    _item = new Project();
    // folderId is read only when selected. If it is not, the Project keeps the constructor's
    // value, unlike the strict readers, which always set it.
    if (_cursorIndexOfFolderId != -1) {
      final long _tmpFolderId;
      _tmpFolderId = cursor.getLong(_cursorIndexOfFolderId);
      _item.folderId = _tmpFolderId;
    }
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = cursor.getString(_cursorIndexOfId);
      _item.id = _tmpId;
    }
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUser_id;
      _tmpUser_id = cursor.getString(_cursorIndexOfUserId);
      _item.user_id = _tmpUser_id;
    }
    if (_cursorIndexOfProjectId != -1) {
      final String _tmpProject_id;
      _tmpProject_id = cursor.getString(_cursorIndexOfProjectId);
      _item.project_id = _tmpProject_id;
    }
    if (_cursorIndexOfSystemId != -1) {
      final long _tmpSystem_id;
      _tmpSystem_id = cursor.getLong(_cursorIndexOfSystemId);
      _item.system_id = _tmpSystem_id;
    }
    if (_cursorIndexOfFormId != -1) {
      final long _tmpForm_id;
      _tmpForm_id = cursor.getLong(_cursorIndexOfFormId);
      _item.form_id = _tmpForm_id;
    }
    if (_cursorIndexOfFolderId_1 != -1) {
      final long _tmpFolder_id;
      _tmpFolder_id = cursor.getLong(_cursorIndexOfFolderId_1);
      _item.folder_id = _tmpFolder_id;
    }
    if (_cursorIndexOfLinkId != -1) {
      final long _tmpLink_id;
      _tmpLink_id = cursor.getLong(_cursorIndexOfLinkId);
      _item.link_id = _tmpLink_id;
    }
    if (_cursorIndexOfLocation != -1) {
      final String _tmpLocation;
      _tmpLocation = cursor.getString(_cursorIndexOfLocation);
      _item.location = _tmpLocation;
    }
    if (_cursorIndexOfFilename != -1) {
      final String _tmpFilename;
      _tmpFilename = cursor.getString(_cursorIndexOfFilename);
      _item.filename = _tmpFilename;
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _item.title = _tmpTitle;
    }
    if (_cursorIndexOfDate != -1) {
      final String _tmpDate;
      _tmpDate = cursor.getString(_cursorIndexOfDate);
      _item.date = _tmpDate;
    }
    if (_cursorIndexOfUploadType != -1) {
      final String _tmpUploadType;
      _tmpUploadType = cursor.getString(_cursorIndexOfUploadType);
      _item.uploadType = _tmpUploadType;
    }
    // The status converter runs only when the status column is present, so an absent column never
    // reaches getStatusFromJson.
    if (_cursorIndexOfStatus != -1) {
      final Project.Status _tmpStatus;
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfStatus);
      _tmpStatus = __statusConverter.getStatusFromJson(_tmp);
      _item.status = _tmpStatus;
    }
    if (_cursorIndexOfCloneState != -1) {
      final long _tmpClone_state;
      _tmpClone_state = cursor.getLong(_cursorIndexOfCloneState);
      _item.clone_state = _tmpClone_state;
    }
    if (_cursorIndexOfModified != -1) {
      final String _tmpModified;
      _tmpModified = cursor.getString(_cursorIndexOfModified);
      _item.modified = _tmpModified;
    }
    if (_cursorIndexOfPage != -1) {
      final int _tmpPage;
      _tmpPage = cursor.getInt(_cursorIndexOfPage);
      _item.page = _tmpPage;
    }
    if (_cursorIndexOfCreated != -1) {
      final String _tmpCreated;
      _tmpCreated = cursor.getString(_cursorIndexOfCreated);
      _item.created = _tmpCreated;
    }
    if (_cursorIndexOfModify != -1) {
      final String _tmpModify;
      _tmpModify = cursor.getString(_cursorIndexOfModify);
      _item.modify = _tmpModify;
    }
    // mask and permissions are checked separately. A query may select one without the other, and
    // each goes through stringToMask on its own.
    if (_cursorIndexOfMask != -1) {
      final Mask _tmpMask;
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfMask);
      _tmpMask = __maskConverter.stringToMask(_tmp_1);
      _item.mask = _tmpMask;
    }
    if (_cursorIndexOfPermissions != -1) {
      final Mask _tmpPermissions;
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfPermissions);
      _tmpPermissions = __maskConverter.stringToMask(_tmp_2);
      _item.permissions = _tmpPermissions;
    }
    if (_cursorIndexOfFileType != -1) {
      final String _tmpFileType;
      _tmpFileType = cursor.getString(_cursorIndexOfFileType);
      _item.fileType = _tmpFileType;
    }
    if (_cursorIndexOfConverted != -1) {
      final Project.SupportedFormat _tmpConverted;
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfConverted);
      _tmpConverted = __supportedFormatConverter.getFormatFromJson(_tmp_3);
      _item.converted = _tmpConverted;
    }
    if (_cursorIndexOfTags != -1) {
      final UserInfo.Tag.Catalog[] _tmpTags;
      final String _tmp_4;
      _tmp_4 = cursor.getString(_cursorIndexOfTags);
      _tmpTags = __projectTagsConverter.getTagsFromJson(_tmp_4);
      _item.tags = _tmpTags;
    }
    if (_cursorIndexOfAttrTemplate != -1) {
      final String _tmpAttr_template;
      _tmpAttr_template = cursor.getString(_cursorIndexOfAttrTemplate);
      _item.attr_template = _tmpAttr_template;
    }
    if (_cursorIndexOfProjectType != -1) {
      final String _tmpProjectType;
      _tmpProjectType = cursor.getString(_cursorIndexOfProjectType);
      _item.projectType = _tmpProjectType;
    }
    if (_cursorIndexOfSender != -1) {
      final Project.Sender _tmpSender;
      final String _tmp_5;
      _tmp_5 = cursor.getString(_cursorIndexOfSender);
      _tmpSender = __senderConverter.getSenderFromJson(_tmp_5);
      _item.sender = _tmpSender;
    }
    if (_cursorIndexOfS2s != -1) {
      final Project.S2S _tmpS2s;
      final String _tmp_6;
      _tmp_6 = cursor.getString(_cursorIndexOfS2s);
      _tmpS2s = __s2SConverter.getS2SFromJson(_tmp_6);
      _item.s2s = _tmpS2s;
    }
    if (_cursorIndexOfProjectMapId != -1) {
      final long _tmpProject_map_id;
      _tmpProject_map_id = cursor.getLong(_cursorIndexOfProjectMapId);
      _item.project_map_id = _tmpProject_map_id;
    }
    if (_cursorIndexOfAttrViewed != -1) {
      final int _tmpAttr_viewed;
      _tmpAttr_viewed = cursor.getInt(_cursorIndexOfAttrViewed);
      _item.attr_viewed = _tmpAttr_viewed;
    }
    if (_cursorIndexOfShareViaLink != -1) {
      final int _tmpShareViaLink;
      _tmpShareViaLink = cursor.getInt(_cursorIndexOfShareViaLink);
      _item.shareViaLink = _tmpShareViaLink;
    }
    // isRecent becomes true for any non-zero value when selected, and keeps its default otherwise.
    if (_cursorIndexOfIsRecent != -1) {
      final boolean _tmpIsRecent;
      final int _tmp_7;
      _tmp_7 = cursor.getInt(_cursorIndexOfIsRecent);
      _tmpIsRecent = _tmp_7 != 0;
      _item.isRecent = _tmpIsRecent;
    }
    return _item;
  }
}
