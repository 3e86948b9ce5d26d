/*
 * Keeps the My Docs screens fed from a local Room cache. Each load method fetches folders,
 * projects, search results or filled forms through AppDataManager. It clears the matching rows
 * through the DAO, stores the new structure, and lets the screens read it back with
 * getStructureFromDb or filledFormsFromDb. A per-user refresh time in UserDataPreferenceHelper
 * decides whether the cache is fresh enough. Most load chains run their work on the io or
 * myDocsDbScheduler schedulers and deliver on the Android main thread. Network failures
 * (NetworkNotAvailable) are turned into normal completion, so callers fall back to whatever is
 * already cached.
 */
package com.ixvizo.my_docs

import androidx.room.EmptyResultSetException
import com.DrataVoApplication
import com.ixvizo.common.NativeShareButtonState
import com.ixvizo.my_docs.model.MyDocsStructureNewDesign
import com.ixvizo.my_docs.model.cloneToRecentProject
import com.ixvizo.my_docs.my_docs_structure.database.DataBaseCleanerNewDesign
import com.ixvizo.my_docs.my_docs_structure.database.DataBaseEmptyResultException
import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDaoNewDesign
import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDatabaseNewDesign
import com.ixvizo.my_docs.my_docs_structure.structure_provider.StructureComparatorNewDesign
import com.dratavo.R
import com.dratavo.SortListBuilder
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.exception.NetworkNotAvailable
import com.dratavo.common_uses.utils.CustomSchedulers
import com.dratavo.mydocs.data.FilledFormsResponse
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.FolderStructure
import com.dratavo.mydocs.data.Project
import com.dratavo.mydocs.data.ProjectsStructure
import com.dratavo.mydocs.dialog.ProjectActionsDialog
import com.dalreza.choice.adapter.model.ChoiceItem
import com.dalreza.data.AppDataManager
import com.dalreza.data.entity.FoldersWithProjectsStructure
import com.utils.TrialBannerStateNewDesign
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.util.Calendar

class MyDocsModelNewDesign(
    private val appDataManager: AppDataManager,
    private val myDocsDatabase: MyDocsDatabaseNewDesign,
    private val storage: UserDataPreferenceHelper
) {

    /**
     * One DAO instance is shared by all methods, though a few calls still fetch a fresh one
     * through myDocsDatabase.myDocsDao().
     */
    val dao: MyDocsDaoNewDesign = myDocsDatabase.myDocsDao()

    /**
     * The refresh time is stored per user: CACHE_TIME_KEY is followed by the user's id, so user 42
     * gets "CACHE_TIME_KEY_MY_DOCS42". That keeps one account's refresh from counting as fresh for
     * another.
     */
    private val cacheUnifiedKey: String
        private get() {
            return if (storage.userInfo == null) "" else CACHE_TIME_KEY + storage.userInfo.id
        }

    /**
     * Whether the cached data was refreshed recently enough to be used
     */
    val isCacheAvailable: Boolean
        get() {
            // Without user data there is nothing cached to trust, so the cache is reported as
            // stale.
            if (storage.userData == null) {
                return false
            }
            val cacheCalendar = Calendar.getInstance()
            cacheCalendar.timeInMillis = storage.getCacheLastRefreshTime(cacheUnifiedKey)
            // Compares elapsed time with the 30-minute window. A refresh 20 minutes ago gives
            // 1,200,000 ms, which is under 1,800,000, so the result is true; after clearCacheTime
            // stores 0, the difference is the whole epoch time and the result is false.
            return System.currentTimeMillis() - cacheCalendar.timeInMillis < CACHE_TIME_MILLIS
        }

    /**
     * Load, map and store data in DB for [MyDocsFragmentNewDesign] or other folders
     *
     * @param folderId key to choose data source
     */
    fun loadStructure(
        folderId: Long = Long.MIN_VALUE,
        boxId: Long = 0L
    ): Completable {
        // The sort order the user chose for this folder is sent to the server, so the stored rows
        // arrive already in display order.
        val sortDetails = SortListBuilder.getSortOrderForFolder(folderId)
        // Long.MIN_VALUE is the default folder id and marks the root view, which needs folders
        // plus recent projects but no folder contents.
        val isRoot = folderId == Long.MIN_VALUE

        //prepare region
        val loaderForFolders = appDataManager.foldersStructure
        // Asks for the first page (0) with up to 100 projects. The request is only subscribed in
        // the non-root branch.
        val loaderForFoldersAndProjects = appDataManager.getProjectStructure(
            folderId, sortDetails.sortName, sortDetails.sortType, 100, boxId, null, 0
        )
        val loaderForRecentProjects = appDataManager.recentProjectStructure
        // Deferred until subscription. Non-root folders first get their folder-specific cleaner,
        // then folders, recent projects and this folder's project metadata are removed.
        // blockingAwait keeps these deletes sequential inside one action.
        val cleanFolders = Completable.fromAction {
            if (!isRoot) {
                DataBaseCleanerNewDesign
                    .cleanerFactory(folderId)
                    .clean(dao, folderId)
            }
            dao.deleteFolders().blockingAwait()
            dao.deleteRecentProjects().blockingAwait()
            dao.deleteProjectsMetaData(folderId).blockingAwait()
        }
        //endregion
        val projectsStructureCompletable: Completable =
            if (isRoot) { //case when we load ROOT FOLDER WITH HEADER INFO
                // Root case: folder tree and recent projects are fetched in parallel and wrapped
                // into one FoldersWithProjectsStructure.
                Single.zip(loaderForFolders,
                    loaderForRecentProjects,
                    { foldersStructure: FolderStructure?, recentProjectsStructure: ProjectsStructure? ->
                        FoldersWithProjectsStructure(
                            foldersStructure,
                            recentProjectsStructure
                        )
                    })
                    .flatMapCompletable { foldersWithProjects ->
                        Completable.fromAction {
                            // Stores the combined structure, including the recent projects, under
                            // the root id Long.MIN_VALUE.
                            dao.insertStructureWithRecentProjects(
                                MyDocsStructureNewDesign.create(folderId, foldersWithProjects)
                            )
                        }.subscribeOn(Schedulers.io())
                    }
            } else { //case when we load deeper
                // Deeper case: folder tree, the folder's own projects and recent projects are
                // fetched in parallel.
                Single.zip(
                    loaderForFolders,
                    loaderForFoldersAndProjects,
                    loaderForRecentProjects,
                    { foldersStructure: FolderStructure?, structure: ProjectsStructure?, recentProjectsStructure: ProjectsStructure? ->
                        myDocsDatabase.myDocsDao().insertRecentProjects(recentProjectsStructure!!.rows.toList()
                            .map(Project::cloneToRecentProject))
                            .subscribeOn(CustomSchedulers.myDocsDbScheduler)
                            .blockingAwait()
                        FoldersWithProjectsStructure(foldersStructure, structure)
                    })
                    .map { foldersWithProjects: FoldersWithProjectsStructure ->
                        // Projects of smart folders come with their parent folder id, bind them to the requested folder
                        foldersWithProjects.also {
                            foldersWithProjects.projectsStructure.rows.forEach { i -> i.folder_id = folderId }
                        }
                    }
                    .flatMapCompletable { foldersWithProjects ->
                        Completable.fromAction {
                            // Writes the folder tree and the folder's projects under the requested
                            // folder id.
                            myDocsDatabase.myDocsDao().insertStructure(
                                MyDocsStructureNewDesign.create(folderId, foldersWithProjects)
                            )
                        }.subscribeOn(CustomSchedulers.myDocsDbScheduler)
                    }
            }
        // Completes once both the cleanup and the load-and-store have completed. The refresh time
        // is stored only on success. A NetworkNotAvailable error skips the doOnComplete step,
        // because that step comes before onErrorResumeNext, and then completes normally, so the
        // cache time is not advanced.
        return cleanFolders
            .mergeWith(projectsStructureCompletable)
            .doOnComplete { storage.storeRefreshCacheTime(cacheUnifiedKey, System.currentTimeMillis()) }
            .onErrorResumeNext { throwable ->
                if (throwable is NetworkNotAvailable) {
                    Completable.complete()
                } else {
                    Completable.error(throwable)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches one page of a folder with its saved sort order. It deletes that folder's project
     * metadata before handing the unchanged response on to proceedProjects.
     */
    fun loadAndStoreProjects(
        folderId: Long,
        boxId: Long,
        page: Int = 0,
        pageSize: Int = 100
    ): Completable {
        val sortDetails = SortListBuilder.getSortOrderForFolder(folderId)
        return appDataManager
            .getProjectStructure(folderId, sortDetails.sortName, sortDetails.sortType, pageSize, boxId, null, page)
            .flatMap { dao.deleteProjectsMetaData(folderId).toSingleDefault(it).subscribeOn(CustomSchedulers.myDocsDbScheduler) }
            .proceedProjects(folderId)
    }

    /**
     * Shared tail for paged folder loads: rebind rows to the folder, build the structure, clean
     * and insert, and swallow network-unavailable errors like loadStructure does.
     */
    private fun Single<ProjectsStructure>.proceedProjects(folderId: Long) =
        this.map { projectsStructure ->
            projectsStructure.apply {
                rows.forEach { it.folder_id = folderId }
            }
        }
            .flatMapCompletable {
                Completable
                    .fromAction {
                        // Reads the stored folder row synchronously, so the folder itself must
                        // already be in the database for the shared flag below.
                        val folder = dao.getFolder(folderId).blockingGet()

                        val structure = MyDocsStructureNewDesign.create(folderId, it)
                        // Set correct 'isShared' value
                        structure.projectsMeta?.folderSharedWithMe =
                            folder.isSharedWithMe || folderId == Folder.SHARED_WITH_ME_FOLDER_ID

                        // Cleaning happens after the structure is built but right before the
                        // insert, so the old rows stay readable until the new data is ready.
                        DataBaseCleanerNewDesign
                            .cleanerFactory(folderId)
                            .clean(dao, folderId)
                        dao.insertStructure(structure)
                    }
                    .subscribeOn(CustomSchedulers.myDocsDbScheduler)
            }
            .onErrorResumeNext {
                if (it is NetworkNotAvailable) Completable.complete()
                else Completable.error(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getStructureFromDb(
        folderId: Long,
        location: String
    ): Single<MyDocsStructureNewDesign> {
        // FAKE_SEARCH_FOLDER_ID is the folder id given to search results in search(), so a search with no stored
        // results gets its own empty message.
        val emptyMessageId = when (folderId) {
            Folder.FAKE_SEARCH_FOLDER_ID -> R.string.empty_search_message
            else -> R.string.empty_folder_cache_error_message_new_design
        }

        // The stored structure is keyed by both folder id and location.
        return Single.fromCallable { myDocsDatabase.myDocsDao().hasFolderProjects(folderId, location) }
            .flatMap { hasData ->
                if (!hasData) {
                    Single.error<MyDocsStructureNewDesign>(DataBaseEmptyResultException(emptyMessageId))
                }

                Single.fromCallable { myDocsDatabase.myDocsDao().getStructure(folderId, location) }
            }
            .onErrorResumeNext {
                // Room raises EmptyResultSetException when a query finds no row. It is replaced by
                // DataBaseEmptyResultException carrying the message chosen above, while other
                // errors pass through unchanged.
                if (it is EmptyResultSetException) Single.error(
                    DataBaseEmptyResultException(emptyMessageId)
                ) else Single.error(it)
            }
    }

    fun filledFormsFromDb(filledFormId: Long): Single<MyDocsStructureNewDesign> {
        // Filled forms use their own saved sort order, keyed by the parent project id.
        val options = SortListBuilder.getSortOrderForFilledForms(filledFormId)
        // Builds a raw query over the filledForms table, limited to rows whose parent_project_id
        // equals the given id and ordered by the saved sort.
        val request = StructureComparatorNewDesign.RawQueryBuilder()
            .setTableName("filledForms")
            .setCustomArgs(" WHERE parent_project_id = $filledFormId")
            .setOrder(options.sortType)
            .setSortBy(options.sortName)
            .setFilledForms(true)
            .build()
        // The form rows and the metadata stored under the same id are combined into one structure.
        // loadAndStoreFilledForms writes both using the project id as folder id.
        return Single.zip(dao.getFilledForms(request), dao.getMyDocsProjectsMetaData(filledFormId),
            { projects, meta ->
                MyDocsStructureNewDesign.Builder()
                    .setData(projects)
                    .setMetaData(meta)
                    .build()
            }
        )
    }

    /**
     * Each page is mapped under folder id FAKE_SEARCH_FOLDER_ID and stored before it is emitted, so
     * getStructureFromDb(FAKE_SEARCH_FOLDER_ID, ...) can read it back.
     */
    fun search(searchText: String, page: Int = 1): Observable<MyDocsStructureNewDesign> =
        appDataManager.search(searchText, page)
            .toObservable()
            .map {
                // Pagination fields from the response are kept, so the screen can request the next
                // page number.
                MyDocsStructureNewDesign.Builder()
                    .setProjectsCount(it.countProjects)
                    .setFolderId(Folder.FAKE_SEARCH_FOLDER_ID)
                    .setPages(it.countPages)
                    .setPage(it.page)
                    .setData(it.projects.toList())
                    .build()
            }
            .flatMap {
                Observable.just(it)
                    .flatMap { document ->
                        Observable.fromCallable {
                            dao.insertStructureWithSearchProjects(document)
                            document
                        }
                    }.subscribeOn(CustomSchedulers.myDocsDbScheduler)
            }
            .subscribeOn(CustomSchedulers.myDocsDbScheduler)

    /**
     * Removes the stored search rows, so a later getStructureFromDb for the search folder no
     * longer finds old results.
     */
    fun cleanSearchDocuments(): Completable =
        dao.deleteSearchProjects().subscribeOn(CustomSchedulers.myDocsDbScheduler)

    /**
     * Storing 0 as the last refresh time makes isCacheAvailable return false until the next
     * successful loadStructure.
     */
    fun clearCacheTime() {
        storage.storeRefreshCacheTime(cacheUnifiedKey, 0)
    }

    fun lockEncryptedFolder(): Single<ResponseBody> = appDataManager.lockEncrypted()

    /**
     * Downloads the full folder tree and picks one folder from it, so each call is a network
     * request.
     */
    fun getFolderById(folderId: Long): Single<Folder> =
        appDataManager
            .foldersStructure
            .map { folders -> folders.getFolder(folderId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getFilledForms(projectId: String, sort: String): Single<FilledFormsResponse> =
        appDataManager.getFilledForms(projectId, sort)

    fun emptyTrashBin(): Single<ResponseBody> =
        appDataManager.emptyTrashBin()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns an empty list when native trial is not available; otherwise it always returns
     * exactly two entries, a banner and a counter banner. Expired trial: banner shown (true),
     * counter hidden. Active trial: banner hidden, counter shown with the remaining days.
     * Otherwise both are hidden.
     */
    fun getTrialBannerState(): List<TrialBannerStateNewDesign> {
        val userInfo = storage.userInfo
        val itemList = mutableListOf<TrialBannerStateNewDesign>()
        if (userInfo.isNativeTrialAvailable) {
            if (userInfo.isTrialExpired) {
                itemList.add(TrialBannerStateNewDesign.TrialBanner(true))
                itemList.add(TrialBannerStateNewDesign.TrialBannerWithCounter(false))
            } else {
                if (userInfo.isInNativeTrial) {
                    val daysLeft = userInfo.subscribtion.trialDaysRemainingMobileNative
                    itemList.add(TrialBannerStateNewDesign.TrialBanner(false))
                    itemList.add(TrialBannerStateNewDesign.TrialBannerWithCounter(true, daysLeft))
                } else {
                    itemList.add(TrialBannerStateNewDesign.TrialBanner(false))
                    itemList.add(TrialBannerStateNewDesign.TrialBannerWithCounter(false))
                }
            }
        }

        return itemList
    }

    fun loadAndStoreSharedWithMeSubfolderProjects(folderId: Long, page: Int): Completable {
        // Refreshes the root structure with default arguments first. andThen subscribes the
        // shared-folder page request only after that completes, then stores the page through
        // proceedProjects.
        return loadStructure()
            .andThen(appDataManager.getProjectStructureForSharedFolder(folderId, page).proceedProjects(folderId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The whole response is stored under the project id used as folder id, with its current page,
     * total forms and last page. The page argument is not passed to the request.
     */
    fun loadAndStoreFilledForms(projectId: Long, page: Int): Completable =
        appDataManager.getFilledForms(projectId.toString(), SortListBuilder.getSortOrderForFilledForms(projectId).sortName)
            .flatMapCompletable { filledForms ->
                Completable
                    .fromAction {
                        // The filled forms are always stored as not shared with me and with
                        // multiselect allowed.
                        dao.insertFilledFormsWithMetaData(
                            MyDocsStructureNewDesign.Builder()
                                .isFolderSharedWithMe(false)
                                .setData(filledForms.data.data.toList())
                                .isMultiselectAvailable(true)
                                .setFolderId(projectId)
                                .setPage(filledForms.data.currentPage)
                                .setProjectsCount(filledForms.data.totalForms)
                                .setPages(filledForms.data.lastPage)
                                .build()
                        )
                    }
                    .subscribeOn(Schedulers.io())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getNativeShareButtonState(project: Project): NativeShareButtonState {
        // The share button is enabled when the project's action list offers SAVE_AS or PDF.
        return if (ProjectActionsDialog.getActionItems(project).contains(ChoiceItem.SAVE_AS) ||
            ProjectActionsDialog.getActionItems(project).contains(ChoiceItem.PDF)) {
            NativeShareButtonState.ENABLED
        } else {
            NativeShareButtonState.DISABLED
        }
    }

    fun trackPushNotificationOpened(trackOpenedLink: String): Single<ResponseBody> =
        appDataManager.trackPushNotificationOpened(trackOpenedLink)

    companion object {
        private const val CACHE_TIME_KEY = "CACHE_TIME_KEY_MY_DOCS"
        // 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
        private const val CACHE_TIME_MILLIS = 30 * 60 * 1000

        // Builds a model from the application-wide component and the shared database instance.
        // Each call returns a new model object.
        @JvmStatic
        fun getModel(): MyDocsModelNewDesign {
            return MyDocsModelNewDesign(
                DrataVoApplication.appComponent.appDataManager,
                MyDocsDatabaseNewDesign.getInstance(DrataVoApplication.getAppContext()),
                DrataVoApplication.appComponent.userDataPreferenceHelper
            )
        }
    }
}
