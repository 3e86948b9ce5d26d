/*
 * Declares a Room DAO for a documents store that holds folders, projects, recent and search
 * projects, filled forms and per-folder paging metadata. Its abstract methods return RxJava
 * Completable or Single, and most are generated by Room. The default methods combine them into
 * blocking steps: each insert is awaited with blockingAwait, in a fixed order, before the next one
 * starts. getStructure hands reading off to an extractor object that receives this DAO.
 */
package com.ixvizo.my_docs.my_docs_structure.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.ixvizo.my_docs.model.MyDocsStructureNewDesign
import com.ixvizo.my_docs.model.RecentProject
import com.ixvizo.my_docs.model.cloneToRecentProject
import com.ixvizo.my_docs.model.SearchProject
import com.ixvizo.my_docs.model.cloneToSearchProject
import com.dratavo.mydocs.data.FilledFormsResponse
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.Project

import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface MyDocsDaoNewDesign {
    /**
     * Uses Room's default ABORT strategy, so a folder whose key already exists fails the whole
     * call, unlike insertFolder, which replaces the row.
     */
    @Insert
    fun insertFolders(folder: List<Folder>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFolder(folder: Folder): Completable

    /**
     * IGNORE keeps the stored row when a project's key already exists, so its old values stay.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertProjects(projects: List<Project>): Completable

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertRecentProjects(projects: List<RecentProject>): Completable

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSearchProjects(projects: List<SearchProject>): Completable

    @Insert
    fun insertFilledForms(folders: List<FilledFormsResponse.Data.DataInner>): Completable

    /**
     * REPLACE with folderId as the key keeps at most one metadata row per folder.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProjectsMetaData(projectsMetaData: ProjectsMetaDataNewDesign): Completable

    fun getStructure(folderId: Long, location: String): MyDocsStructureNewDesign {
        // DataBaseExtractorNewDesign picks an extractor from folderId and location, and the
        // extractor then reads through this DAO.
        return DataBaseExtractorNewDesign.extractorFactory(folderId, location).extract(this, folderId, location)
    }

    /**
     * Runs on the calling thread, which blocks until each step finishes; a failed step rethrows
     * and skips the steps after it.
     */
    fun insertStructure(structure: MyDocsStructureNewDesign) {
        // Folders with an empty name are never stored.
        structure.data.filterIsInstance<Folder>()
            .filter { it.name.isNotEmpty() }
            .let { insertFolders(it).blockingAwait() }

        structure.data.filterIsInstance<Project>()
            .let { insertProjects(it).blockingAwait() }

        // Metadata is written only when the structure carries it.
        structure.projectsMeta?.let { insertProjectsMetaData(it).blockingAwait() }
    }

    /**
     * The old rows are deleted first, so the table holds only this set afterwards.
     */
    fun insertFilledFormsWithMetaData(structure: MyDocsStructureNewDesign) {
        deleteFilledForms().blockingAwait()
        insertFilledForms(structure.data as List<FilledFormsResponse.Data.DataInner>).blockingAwait()

        // projectsMeta must be set here; a null value throws instead of being skipped.
        insertProjectsMetaData(structure.projectsMeta!!).blockingAwait()
    }

    /**
     * Behaves like insertStructure, but each project is copied into a RecentProject row and not
     * into the project table.
     */
    fun insertStructureWithRecentProjects(structure: MyDocsStructureNewDesign) {
        structure.data.filterIsInstance<Folder>()
            .filter { it.name.isNotEmpty() }
            .let { insertFolders(it).blockingAwait() }

        structure.data.filterIsInstance<Project>()
            .map { it.cloneToRecentProject() }
            .let { insertRecentProjects(it).blockingAwait() }

        structure.projectsMeta?.let { insertProjectsMetaData(it).blockingAwait() }
    }

    /**
     * Clears earlier search results so only this structure's projects remain; folders in the
     * structure are not stored.
     */
    fun insertStructureWithSearchProjects(structure: MyDocsStructureNewDesign) {
        deleteSearchProjects().blockingAwait()

        structure.data.filterIsInstance<Project>()
            .map { it.cloneToSearchProject() }
            .let { insertSearchProjects(it).blockingAwait() }

        structure.projectsMeta?.let { insertProjectsMetaData(it).blockingAwait() }
    }

    @Query("SELECT * FROM folder WHERE id = :folderId")
    fun getFolder(folderId: Long): Single<Folder>

    @Query("SELECT * FROM folder WHERE id = :folderId AND location = :location")
    fun getFolder(folderId: Long, location: String): Single<Folder>

    @Query("SELECT * FROM folder WHERE location = :location")
    fun getFolder(location: String): Single<Folder>

    /**
     * Returns a plain Boolean, so the query runs on the caller's thread and is not wrapped in
     * Single.
     */
    @Query("SELECT EXISTS(SELECT * FROM project WHERE folderId = :folderId AND location = :location)")
    fun hasFolderProjects(folderId: Long, location: String): Boolean

    @Query("SELECT * FROM folder")
    fun getFolders(): Single<List<Folder>>

    /**
     * The location string is matched against the parentId column.
     */
    @Query("SELECT * FROM folder WHERE parentId = :location")
    fun getSubFolders(location: String): Single<List<Folder>>

    @Query("SELECT * FROM folder WHERE parentId = :location AND locationlevel = :locationLevel")
    fun getSubFolders(location: String, locationLevel: Int): Single<List<Folder>>

    @Query("SELECT * FROM project WHERE folderId = :folderId")
    fun getProjects(folderId: Long): Single<List<Project>>

    @Query("SELECT * FROM project WHERE location = :location")
    fun getProjects(location: String): Single<List<Project>>

    /**
     * The caller builds the SQL, and its columns must map to Project.
     */
    @RawQuery
    fun getProjectsV2(query: SupportSQLiteQuery): Single<List<Project>>

    @Query("SELECT * FROM cloudProjects WHERE location = :uploadType")
    fun getCloudProjects(uploadType: String): Single<List<Project>>

    @Query("SELECT * FROM RecentProject")
    fun getRecentProjects(): Single<List<RecentProject>>

    @Query("SELECT * FROM SearchProject")
    fun getSearchProjects(): Single<List<SearchProject>>

    @Query("SELECT * FROM filledForm")
    fun getFilledForms(): Single<List<FilledFormsResponse.Data.DataInner>>

    @RawQuery
    fun getFilledForms(query: SupportSQLiteQuery): Single<List<FilledFormsResponse.Data.DataInner>>

    @Query("DELETE FROM folder")
    fun deleteFolders(): Completable

    /**
     * uploadType is matched against the location column.
     */
    @Query("DELETE FROM project WHERE location = :uploadType")
    fun deleteProjects(uploadType: String): Completable

    @Query("DELETE FROM project WHERE folderId = :folderId")
    fun deleteProjects(folderId: Long): Completable

    @Query("DELETE FROM ProjectsMetaDataNewDesign WHERE folderId = :folderId")
    fun deleteProjectsMetaData(folderId: Long): Completable

    @Query("DELETE FROM RecentProject")
    fun deleteRecentProjects(): Completable

    @Query("DELETE FROM SearchProject")
    fun deleteSearchProjects(): Completable

    @Query("DELETE FROM filledForm")
    fun deleteFilledForms(): Completable

    /**
     * Room's Single reports an error when no row matches, so a folder with no metadata fails
     * instead of emitting null.
     */
    @Query("SELECT * FROM ProjectsMetaDataNewDesign WHERE folderId = :folderId")
    fun getMyDocsProjectsMetaData(folderId: Long): Single<ProjectsMetaDataNewDesign>

    @Query("SELECT * FROM project WHERE type = 5")
    fun getAllTemplates(): Single<List<Project>>
}
