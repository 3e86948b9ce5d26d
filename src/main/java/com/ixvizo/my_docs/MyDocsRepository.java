/*
 * Caches the My Docs screen's data: it fetches folders, projects, recent projects, filled forms
 * and search results through AppDataManager, writes them into the Room-backed MyDocsDao, and reads
 * cached bundles back for display. Loading methods return Completables that clear the relevant
 * rows first and then store fresh ones. loadStructure also records a per-user timestamp in
 * UserPreferences, which isCacheFresh checks against a 30-minute window. Reads such as
 * getSearchOrFolderResults turn a missing cache into DataBaseEmptyResultException carrying a
 * message resource. Most chains fetch on the io scheduler and deliver on the Android main thread,
 * while several database writes run on SchedulerHolder.tertiaryScheduler.
 */
package com.ixvizo.my_docs;

import com.ixvizo.my_docs.my_docs_structure.database.DataBaseEmptyResultException;
import cache.FolderCacheCleaner;
import app.mydocs.db.FolderMetaData;
import app.mydocs.db.MyDocsDao;

import com.DrataVoApplication;
import com.ixvizo.common.ShareButtonState;
import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDatabaseNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.data.SearchResponse;
import com.dratavo.mydocs.dialog.ProjectActionsDialog;
import com.dalreza.choice.adapter.model.ChoiceItem;
import com.dalreza.data.entity.FoldersWithProjectsStructure;

import com.dalreza.data.AppDataManager;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import id.SortOrders;

import com.utils.TrialBannerStateNewDesign;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import androidx.room.EmptyResultSetException;
import androidx.sqlite.db.SupportSQLiteQuery;

import okhttp3.ResponseBody;

import app.prefs.UserPreferences;

import com.ixvizo.my_docs.my_docs_structure.structure_provider.StructureComparatorNewDesign;

import app.ui2.SchedulerHolder;

import app.mydocs.structure.MyDocsStructure;
import app.mydocs.structure.RecentProject;
import app.mydocs.structure.RecentProjectKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class MyDocsRepository {
    private final AppDataManager appDataManager;
    private final MyDocsDao dao;
    private final MyDocsDatabaseNewDesign myDocsDatabase;
    /**
     * User preferences store; holds the login response, the user info and the cache timestamps
     * read and written under cacheTimeKey.
     */
    private final UserPreferences storage;

    /**
     * Shared factory instance behind the static create and clearCache helpers at the bottom of the
     * class.
     */
    public static final Factory FACTORY = new Factory(null);

    public final MyDocsDao getDao() {
        return this.dao;
    }

    public final MyDocsDatabaseNewDesign getMyDocsDatabase() {
        return this.myDocsDatabase;
    }

    public MyDocsRepository(AppDataManager appDataManager, MyDocsDatabaseNewDesign myDocsDatabase, UserPreferences storage) {
        Intrinsics.checkNotNullParameter(appDataManager, "appDataManager");
        Intrinsics.checkNotNullParameter(myDocsDatabase, "myDocsDatabase");
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.appDataManager = appDataManager;
        this.myDocsDatabase = myDocsDatabase;
        this.storage = storage;
        // The DAO is fetched once here and kept for most queries; a few helpers below call
        // myDocsDatabase.getDao() instead.
        this.dao = myDocsDatabase.getDao();
    }

    public final Single<ResponseBody> lockEncrypted() {
        Single<ResponseBody> single = this.appDataManager.lockEncrypted();
        Intrinsics.checkNotNullExpressionValue(single, "appDataManager.lockEncrypted()");
        return single;
    }

    public final Single<ResponseBody> emptyTrash() {
        // Unlike lockEncrypted and trackPushOpened, which return the data manager's Single as it
        // is, this chain subscribes on io and delivers on the main thread.
        Single<ResponseBody> single = this.appDataManager.emptyTrashBin().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "appDataManager.emptyTras…dSchedulers.mainThread())");
        return single;
    }

    public final Single<ResponseBody> trackPushOpened(String trackOpenedLink) {
        Intrinsics.checkNotNullParameter(trackOpenedLink, "trackOpenedLink");
        Single<ResponseBody> single = this.appDataManager.trackPushNotificationOpened(trackOpenedLink);
        Intrinsics.checkNotNullExpressionValue(single, "appDataManager.trackPush…onOpened(trackOpenedLink)");
        return single;
    }

    /**
     * Sharing is enabled when the project's action items include SAVE_AS or PDF; with neither
     * present the button is disabled.
     */
    public final ShareButtonState getActionState(Project project) {
        Intrinsics.checkNotNullParameter(project, "project");
        boolean canShare = true;
        List<ChoiceItem> actionItems = ProjectActionsDialog.getActionItems(project);
        if (!actionItems.contains(ChoiceItem.SAVE_AS)) {
            if (!ProjectActionsDialog.getActionItems(project).contains(ChoiceItem.PDF)) {
                canShare = false;
            }
        }
        return canShare ? ShareButtonState.ENABLED : ShareButtonState.DISABLED;
    }

    private final String cacheTimeKey() {
        // The timestamp key is per user, e.g. user id 42 gives "CACHE_TIME_KEY_MY_DOCS42"; without
        // user info an empty key is used.
        return this.storage.getUserInfo() == null ? "" : "CACHE_TIME_KEY_MY_DOCS" + this.storage.getUserInfo().id;
    }

    /**
     * Fresh means a login response exists and the stored stamp is under 1,800,000 ms (30 minutes)
     * old. For example, a stamp saved 10 minutes ago gives 600,000 < 1,800,000, so true. After
     * clearCacheTimestamp stores 0, the difference equals the current epoch time, so the result is
     * false.
     */
    public final boolean isCacheFresh() {
        if (this.storage.getLoginResponse() == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(this.storage.getLongValue(cacheTimeKey()));
        return System.currentTimeMillis() - c.getTimeInMillis() < ((long) 1800000);
    }

    /**
     * Default-argument bridge: bit 1 of mask replaces folderId with Long.MIN_VALUE (the root), and
     * bit 2 replaces recentDocsUpdDate with 0. With mask 3, as loadProjectsPage passes, the given
     * 0L values are ignored and the root structure is loaded.
     */
    public static Completable loadStructure$default(MyDocsRepository repository, long folderId, long recentDocsUpdDate, int mask, Object unused) {
        if ((mask & 1) != 0) folderId = Long.MIN_VALUE;
        if ((mask & 2) != 0) recentDocsUpdDate = 0;
        return repository.loadStructure(folderId, recentDocsUpdDate);
    }

    /**
     * Rebuilds the cached structure for one folder. Long.MIN_VALUE selects the root, where only
     * folders and recent projects are stored. Any other id also fetches its first 100 projects
     * (page 0) in the folder's saved sort field and direction.
     */
    public final Completable loadStructure(long folderId, long recentDocsUpdDate) {
        SortOrders.SortOrder folderSortOrder = SortOrders.loadFolderSortOrder(folderId);
        final boolean isRoot = folderId == Long.MIN_VALUE;
        Single foldersStructureSingle = this.appDataManager.getFoldersStructure();
        Single projectsStructureSingle = this.appDataManager.getProjectStructure(folderId, folderSortOrder.field, folderSortOrder.direction, 100, recentDocsUpdDate, null, 0);
        Single recentStructuredSingle = this.appDataManager.getRecentProjectStructure();
        // Placed before the store step with andThen, so old rows are deleted before any fresh rows
        // are written; see clearStorage.
        Completable clearStorageDataSource = Completable.fromAction(() -> clearStorage(isRoot, folderId, this));
        Intrinsics.checkNotNullExpressionValue(clearStorageDataSource, "fromAction {\n           …blockingAwait()\n        }");
        Single single;
        Function storeCombined;
        if (isRoot) {
            // Root: the folder list and the recent projects are paired and written through
            // replaceRecentProjects.
            single = Single.zip(foldersStructureSingle, recentStructuredSingle, (folders, recentProjects) -> combineStructures((FolderStructure) folders, (ProjectsStructure) recentProjects));
            storeCombined = (Function<FoldersWithProjectsStructure, CompletableSource>) structure -> updateFoldersWithProjects(this, folderId, structure);
        } else {
            // Non-root: combineFoldersAndRecent inserts the recent projects as a side effect and
            // keeps only the folders plus this folder's projects. Those rows are then stamped with
            // folderId and saved with replaceAllProjects.
            single = Single.zip(foldersStructureSingle, projectsStructureSingle, recentStructuredSingle, (folders, projects, recentProjects) -> combineFoldersAndRecent(this, (FolderStructure) folders, (ProjectsStructure) projects, (ProjectsStructure) recentProjects))
                        .map(structure -> assignFolderId(folderId, (FoldersWithProjectsStructure) structure));
            storeCombined = (Function<FoldersWithProjectsStructure, CompletableSource>) structure -> saveFoldersCompletable(this, folderId, structure);
        }
        Completable foldersWithProjectsSingle = single.flatMapCompletable(storeCombined);
        Intrinsics.checkNotNullExpressionValue(foldersWithProjectsSingle, "if (isRoot) {\n          …              }\n        }");
        // The timestamp is written only on completion, so a failed load keeps the previous stamp
        // even though clearStorage has already run; errors are passed on unchanged.
        Completable completable = clearStorageDataSource
                .andThen(foldersWithProjectsSingle)
                .doOnComplete(() -> saveCacheTimestamp(this))
                .onErrorResumeNext(error -> loadErrorCompletable(error))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "clearStorageDataSource\n …dSchedulers.mainThread())");
        return completable;
    }

    public final Completable loadFilledForms(long folderId, int currentPage) {
        // Requests the folder's filled forms sorted by its saved sort field, then saves the whole
        // response as one bundle in saveFilledForms.
        Completable completable = this.appDataManager.getFilledForms(String.valueOf(folderId), SortOrders.loadSortOrder(folderId).field)
                .flatMapCompletable(response -> saveFilledFormsAsync(this, folderId, response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "appDataManager.getFilled…dSchedulers.mainThread())");
        return completable;
    }

    public final Completable loadProjectsPage(long folderId, int pageNumber) {
        // Mask 3 loads the root structure, so folders and recent projects are refreshed before the
        // shared folder's page is stored.
        Completable structureLoading = loadStructure$default(this, 0L, 0L, 3, null);
        Single<ProjectsStructure> projectsSingle = this.appDataManager.getProjectStructureForSharedFolder(folderId, pageNumber);
        Intrinsics.checkNotNullExpressionValue(projectsSingle, "appDataManager.getProjec…redFolder(folderId, page)");
        Completable completable = structureLoading.andThen(storeStructure(projectsSingle, folderId)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "loadStructure().andThen(…dSchedulers.mainThread())");
        return completable;
    }

    public final Completable loadProjects(long folderId, long recentDocsUpdDate, int pageNumber, int pageSize) {
        SortOrders.SortOrder folderSortOrder = SortOrders.loadFolderSortOrder(folderId);
        // Fetches one page in the folder's saved order; clearFolderProjects deletes the folder's
        // cached projects before storeStructure writes the new page.
        Single structure = this.appDataManager.getProjectStructure(folderId, folderSortOrder.field, folderSortOrder.direction, pageSize, recentDocsUpdDate, null, pageNumber)
                        .flatMap(projects -> clearFolderProjects(this, folderId, projects));
        Intrinsics.checkNotNullExpressionValue(structure, "appDataManager.getProjec…bScheduler)\n            }");
        return storeStructure(structure, folderId);
    }

    /**
     * FAKE_SEARCH_FOLDER_ID is the folder id used for search results; for the search id a missing cache shows
     * the search empty message, and for every other id it shows the folder empty-cache message.
     */
    public final Single<MyDocsStructure> getSearchOrFolderResults(long folderId, String location) {
        Intrinsics.checkNotNullParameter(location, "location");
        final int emptyMessageRes = folderId == Folder.FAKE_SEARCH_FOLDER_ID ?
                 R.string.empty_search_message : R.string.empty_folder_cache_error_message_new_design;
        // The database is asked for hasCache first. False becomes DataBaseEmptyResultException
        // without reading the bundle; true reads loadProjectBundle for folderId and location.
        // Room's EmptyResultSetException from either step is mapped to the same exception, and
        // other errors pass through.
        Single single = Single.fromCallable(() -> checkCacheExists(this, folderId, location))
                        .flatMap(hasCache -> loadCachedStructure(emptyMessageRes, this, folderId, location, hasCache))
                        .onErrorResumeNext(throwable -> mapCacheError(emptyMessageRes, (Throwable) throwable));
        Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         …e.error(it)\n            }");
        return single;
    }

    public final Single<MyDocsStructure> getFilledForms(long folderId) {
        SortOrders.SortOrder folderSortOrder = SortOrders.loadSortOrder(folderId);
        // Raw query over the filledForms table, limited to one parent project, e.g. folder 7 adds
        // " WHERE parent_project_id = 7", then ordered by the saved sort field and direction.
        StructureComparatorNewDesign.RawQueryBuilder queryBuilder = new StructureComparatorNewDesign.RawQueryBuilder()
                .setTableName("filledForms")
                .setCustomArgs(" WHERE parent_project_id = " + folderId);
        String sortDirection = folderSortOrder.direction;
        Intrinsics.checkNotNullExpressionValue(sortDirection, "folderSortOrder.sortType");
        queryBuilder = queryBuilder.setOrder(sortDirection);
        String sortField = folderSortOrder.field;
        Intrinsics.checkNotNullExpressionValue(sortField, "folderSortOrder.sortName");
        SupportSQLiteQuery query = queryBuilder.setSortBy(sortField).setFilledForms(true).build();
        // Both DAO Singles must succeed. Their results merge into one MyDocsStructure, with the
        // forms as data and the folder's metadata as projects meta.
        Single single = Single.zip(this.dao.rawFilledFormsQuery(query), this.dao.getMetaDataByFolder(folderId), (list, folderMeta) -> createStructure((List) list, (FolderMetaData) folderMeta));
        Intrinsics.checkNotNullExpressionValue(single, "zip(\n            dao.get…  .build()\n            })");
        return single;
    }

    public final Single<Folder> getFolder(long folderId) {
        // Downloads the whole folder structure and picks the matching entry with
        // FolderStructure.getFolder.
        Single single = this.appDataManager.getFoldersStructure().map(folderStructure -> findFolder(folderId, (FolderStructure) folderStructure)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "appDataManager.foldersSt…dSchedulers.mainThread())");
        return single;
    }

    public final void clearCacheTimestamp() {
        // Storing 0 makes isCacheFresh report stale on its next check.
        this.storage.setLongValue(cacheTimeKey(), 0L);
    }

    public final Observable<MyDocsStructure> search(String query, int page) {
        Intrinsics.checkNotNullParameter(query, "it");
        // Each page of results becomes a structure filed under FAKE_SEARCH_FOLDER_ID and is
        // written with replaceSearchProjects before it is emitted. No observeOn is applied, so
        // callers must move to the main thread themselves.
        Observable observable = this.appDataManager.search(query, page).toObservable()
                .map(response -> toSearchStructure(response))
                .flatMap(structure -> storeSearchResults(this, structure))
                .subscribeOn(SchedulerHolder.tertiaryScheduler);
        Intrinsics.checkNotNullExpressionValue(observable, "appDataManager.search(it…dulers.myDocsDbScheduler)");
        return observable;
    }

    public final Completable deleteSearchProjects() {
        // Removes the rows that search stored through replaceSearchProjects.
        Completable completable = this.dao.deleteAllSearchProjects().subscribeOn(SchedulerHolder.tertiaryScheduler);
        Intrinsics.checkNotNullExpressionValue(completable, "dao.deleteSearchProjects…dulers.myDocsDbScheduler)");
        return completable;
    }

    /**
     * Returns an empty list when no native trial is available; otherwise a TrialBanner followed by
     * a TrialBannerWithCounter.
     */
    public final List<TrialBannerStateNewDesign> getTrialInfo() {
        UserInfo userInfo = this.storage.getUserInfo();
        Intrinsics.checkNotNullExpressionValue(userInfo, "storage.getUserInfo()");
        List<TrialBannerStateNewDesign> trialImageProps = new ArrayList<>();
        if (userInfo.isNativeTrialAvailable()) {
            // Expired trial: the plain banner gets true, and the counter is off with 0 days.
            if (userInfo.isTrialExpired()) {
                trialImageProps.add(new TrialBannerStateNewDesign.TrialBanner(true));
                trialImageProps.add(new TrialBannerStateNewDesign.TrialBannerWithCounter(false, 0));
                return trialImageProps;
            }
            // Active trial: the counter is on with the remaining days, e.g. 5 days gives
            // TrialBannerWithCounter(true, 5).
            if (userInfo.isInNativeTrial()) {
                int trialDaysRemaining = userInfo.subscribtion.trialDaysRemainingMobileNative;
                trialImageProps.add(new TrialBannerStateNewDesign.TrialBanner(false));
                trialImageProps.add(new TrialBannerStateNewDesign.TrialBannerWithCounter(true, trialDaysRemaining));
                return trialImageProps;
            }
            // Trial available but neither expired nor active: both banners in their false state
            // with 0 days.
            trialImageProps.add(new TrialBannerStateNewDesign.TrialBanner(false));
            trialImageProps.add(new TrialBannerStateNewDesign.TrialBannerWithCounter(false, 0));
        }
        return trialImageProps;
    }

    private static final Boolean checkCacheExists(MyDocsRepository repository, long folderId, String location) {
        // Called from fromCallable, so the query runs on whichever thread subscribes.
        return repository.myDocsDatabase.getDao().hasCache(folderId, location);
    }

    private static final SingleSource loadCachedStructure(int emptyMessageRes, MyDocsRepository repository, long folderId, String location, Boolean hasCache) {
        // No cache short-circuits to the empty-cache error carrying the chosen message resource.
        if (!hasCache) {
            return Single.error(new DataBaseEmptyResultException(emptyMessageRes));
        }
        return Single.fromCallable(() -> readCachedStructure(repository, folderId, location));
    }

    private static final MyDocsStructure readCachedStructure(MyDocsRepository repository, long folderId, String location) {
        return repository.myDocsDatabase.getDao().loadProjectBundle(folderId, location);
    }

    // Room reports a missing cached row as an empty result; show the empty-cache message instead
    private static final SingleSource mapCacheError(int emptyMessageRes, Throwable throwable) {
        if (throwable instanceof EmptyResultSetException) {
            return Single.error(new DataBaseEmptyResultException(emptyMessageRes));
        }
        return Single.error(throwable);
    }

    /**
     * Builds repositories from the application component's data manager and preferences and the
     * database returned by getDatabase; the outer class exposes create and clearCache statically.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MyDocsRepository create() {
            AppDataManager appDataManager = DrataVoApplication.appComponent.getAppDataManager();
            Intrinsics.checkNotNullExpressionValue(appDataManager, "appComponent.appDataManager");
            MyDocsDatabaseNewDesign db = MyDocsDatabaseNewDesign.Companion.getDatabase(DrataVoApplication.getAppContext());
            UserPreferences storage = DrataVoApplication.appComponent.getUserPreferences();
            Intrinsics.checkNotNullExpressionValue(storage, "appComponent.userDataPreferenceHelper");
            return new MyDocsRepository(appDataManager, db, storage);
        }

        public final void clearCache() {
            // Wipes every table of the My Docs database, then zeroes the current user's timestamp
            // with the same key format as cacheTimeKey, so the next isCacheFresh check is false.
            MyDocsDatabaseNewDesign.Companion.getDatabase(DrataVoApplication.getAppContext()).clearAllTables();

            UserPreferences preferences = UserPreferences.getInstance(DrataVoApplication.getAppContext());
            preferences.setLongValue("CACHE_TIME_KEY_MY_DOCS" + preferences.getUserInfo().id, 0L);
        }
    }

    public static final void clearCache() {
        FACTORY.clearCache();
    }

    public static final MyDocsRepository create() {
        return FACTORY.create();
    }

    /**
     * Non-root folders first run their FolderCacheCleaner. Then all folders, all recent projects
     * and this folder's projects are deleted, each awaited with blockingAwait so the deletes
     * finish in order before new data arrives. For the root, deleteProjectsByFolder receives
     * Long.MIN_VALUE.
     */
    private static final void clearStorage(boolean isRoot, long folderId, MyDocsRepository repository) {
        if (!isRoot) {
            FolderCacheCleaner.Companion.forFolder(folderId).clear(repository.dao, folderId);
        }
        repository.dao.deleteAllFolders().blockingAwait();
        repository.dao.deleteAllRecentProjects().blockingAwait();
        repository.dao.deleteProjectsByFolder(folderId).blockingAwait();
    }

    private static final FoldersWithProjectsStructure combineStructures(FolderStructure folders, ProjectsStructure recentProjects) {
        return new FoldersWithProjectsStructure(folders, recentProjects);
    }

    private static final MyDocsStructure createStructure(List filledForms, FolderMetaData folderMeta) {
        Intrinsics.checkNotNullParameter(filledForms, "p1");
        Intrinsics.checkNotNullParameter(folderMeta, "p2");
        return new MyDocsStructure.Builder().setData(filledForms).setProjectsMeta(folderMeta).build();
    }

    private static final Folder findFolder(long folderId, FolderStructure folderStructure) {
        Intrinsics.checkNotNullParameter(folderStructure, "folderStructure");
        return folderStructure.getFolder(folderId);
    }

    /**
     * Converts each recent Project to a RecentProject and inserts them, blocking until the insert
     * completes. The returned structure pairs the folders with the folder's projects, leaving out
     * the recent list. recentProjects must be non-null.
     */
    private static final FoldersWithProjectsStructure combineFoldersAndRecent(MyDocsRepository repository, FolderStructure folders, ProjectsStructure projects, ProjectsStructure recentProjects) {
        MyDocsDao dao = repository.myDocsDatabase.getDao();
        Intrinsics.checkNotNull(recentProjects);
        Project[] rows = recentProjects.rows;
        Intrinsics.checkNotNullExpressionValue(rows, "recentProjectsStructure!!.rows");
        Iterable iterable = ArraysKt.asList(rows);
        ArrayList<RecentProject> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Project it : (Iterable<Project>) iterable) {
            list.add(RecentProjectKt.toRecentProject(it));
        }
        dao.insertRecentProjects(list).subscribeOn(SchedulerHolder.tertiaryScheduler).blockingAwait();
        return new FoldersWithProjectsStructure(folders, projects);
    }

    /**
     * Stamps every project row with folderId in place and returns the same structure, so the
     * stored rows belong to the requested folder.
     */
    private static final FoldersWithProjectsStructure assignFolderId(long folderId, FoldersWithProjectsStructure structure) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        Project[] project = structure.projectsStructure.rows;
        Intrinsics.checkNotNullExpressionValue(project, "structure.projectsStructure.rows");
        int len = project.length;

        for(int j = 0; j < len; ++j) {
            project[j].folder_id = folderId;
        }

        return structure;
    }

    /**
     * Shared store step for loadProjects and loadProjectsPage: stamp the rows, write them on
     * tertiaryScheduler and pass errors on unchanged.
     */
    private final Completable storeStructure(Single<ProjectsStructure> dataSource, long folderId) {
        Completable completable = dataSource
                .map(structure -> assignFolderIdToRows(folderId, structure))
                .flatMapCompletable(structure -> storeProjectsCompletable(this, folderId, structure))
                .onErrorResumeNext(error -> storeErrorCompletable(error))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "dataSource\n            .…dSchedulers.mainThread())");
        return completable;
    }

    /**
     * Same in-place stamping as assignFolderId, but for a bare ProjectsStructure.
     */
    private static final ProjectsStructure assignFolderIdToRows(long folderId, ProjectsStructure structure) {
        Intrinsics.checkNotNullParameter(structure, "structure");
        Project[] project = structure.rows;
        Intrinsics.checkNotNullExpressionValue(project, "structure.rows");
        int len = project.length;

        for(int j = 0; j < len; ++j) {
            project[j].folder_id = folderId;
        }

        return structure;
    }

    private static final CompletableSource storeProjectsCompletable(MyDocsRepository repository, long folderId, ProjectsStructure structure) {
        return Completable.fromAction(() -> storeProjectsInDb(repository, folderId, structure)).subscribeOn(SchedulerHolder.tertiaryScheduler);
    }

    private static final void storeProjectsInDb(MyDocsRepository repository, long folderId, ProjectsStructure projectsStructure) {
        // The folder row is read synchronously because its shared flag feeds the metadata built
        // below.
        Folder folder = repository.dao.getFolderById(folderId).blockingGet();
        MyDocsStructure structure = MyDocsStructure.Companion.fromProjectsStructure(folderId, projectsStructure);

        FolderMetaData folderMetaData = structure.getProjectsMeta();
        if (folderMetaData != null) {
            // The shared-with-me folder always counts as shared, whatever the folder row says.
            folderMetaData.setFolderSharedWithMe(folder.isSharedWithMe() || folderId == Folder.SHARED_WITH_ME_FOLDER_ID);
        }

        // The folder's cache is cleared right before replaceAllProjects, so the old rows for this
        // folder are gone when the new ones are written.
        FolderCacheCleaner.Companion.forFolder(folderId).clear(repository.dao, folderId);
        repository.dao.replaceAllProjects(structure);
    }

    private static final CompletableSource storeErrorCompletable(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Completable.error(it);
    }

    private static final CompletableSource saveFilledFormsAsync(MyDocsRepository repository, long folderId, FilledFormsResponse response) {
        // Wraps the save in a Completable that runs on the io scheduler.
        return Completable.fromAction(() -> saveFilledForms(repository, response, folderId)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Saves the forms as one bundle with multiselect on and scroll restore off, copying the paging
     * from the response. For example, currentPage 2 and lastPage 5 store page 2 of 5 pages.
     */
    private static final void saveFilledForms(MyDocsRepository repository, FilledFormsResponse filledFormsResponse, long folderId) {
        MyDocsDao dao = repository.dao;
        MyDocsStructure.Builder builder = new MyDocsStructure.Builder()
                .setScrollRestore(false);
        FilledFormsResponse.Data.DataInner[] dataList = filledFormsResponse.data.data;
        Intrinsics.checkNotNullExpressionValue(dataList, "it.data.data");
        dao.saveBundle(builder
                .setData(ArraysKt.asList(dataList)).setMultiselectAvailable(true)
                .setFolderId(folderId).setPage(filledFormsResponse.data.currentPage)
                .setProjectTotal(filledFormsResponse.data.totalForms)
                .setPagesTotal(filledFormsResponse.data.lastPage)
                .build());
    }

    private static final SingleSource clearFolderProjects(MyDocsRepository repository, long folderId, ProjectsStructure structure) {
        // Completes the delete, then emits the unchanged structure so the chain continues with it.
        return repository.dao.deleteProjectsByFolder(folderId).toSingleDefault(structure).subscribeOn(SchedulerHolder.tertiaryScheduler);
    }

    private static final CompletableSource updateFoldersWithProjects(MyDocsRepository repository, long folderId, FoldersWithProjectsStructure structure) {
        // Root write path for loadStructure; runs on the io scheduler.
        return Completable.fromAction(() -> updateFolders(repository, folderId, structure)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static final void updateFolders(MyDocsRepository repository, long folderId, FoldersWithProjectsStructure structure) {
        // Builds the root structure from folders and recent projects and replaces the cached
        // recent projects with it.
        repository.dao.replaceRecentProjects(MyDocsStructure.Companion.fromFoldersWithProjectsStructure(folderId, structure));
    }

    private static final CompletableSource saveFoldersCompletable(MyDocsRepository repository, long folderId, FoldersWithProjectsStructure structure) {
        // Non-root write path for loadStructure; runs on tertiaryScheduler.
        return Completable.fromAction(() -> saveFolders(repository, folderId, structure)).subscribeOn(SchedulerHolder.tertiaryScheduler);
    }

    private static final void saveFolders(MyDocsRepository repository, long folderId, FoldersWithProjectsStructure structure) {
        repository.myDocsDatabase.getDao().replaceAllProjects(MyDocsStructure.Companion.fromFoldersWithProjectsStructure(folderId, structure));
    }

    private static final void saveCacheTimestamp(MyDocsRepository repository) {
        // Epoch milliseconds, read back by isCacheFresh.
        repository.storage.setLongValue(repository.cacheTimeKey(), System.currentTimeMillis());
    }

    /**
     * Passes the load error on unchanged.
     */
    private static final CompletableSource loadErrorCompletable(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Completable.error(it);
    }

    private static final MyDocsStructure toSearchStructure(SearchResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Search results are filed under the search folder id, the same id
        // getSearchOrFolderResults uses.
        MyDocsStructure.Builder builder = new MyDocsStructure.Builder().setProjectTotal(it.countProjects).setFolderId(Folder.FAKE_SEARCH_FOLDER_ID)
                .setPagesTotal(it.countPages).setPage(it.page);
        Project[] projects = it.projects;
        Intrinsics.checkNotNullExpressionValue(projects, "it.projects");
        return builder.setData(ArraysKt.asList(projects)).build();
    }

    private static final ObservableSource storeSearchResults(MyDocsRepository repository, MyDocsStructure structure) {
        // Wraps the structure so the write happens on tertiaryScheduler before the result
        // continues downstream.
        Intrinsics.checkNotNullParameter(structure, "it");
        return Observable.just(structure).flatMap(result -> saveSearchResultAsync(repository, result)).subscribeOn(SchedulerHolder.tertiaryScheduler);
    }

    private static final ObservableSource saveSearchResultAsync(MyDocsRepository repository, MyDocsStructure structure) {
        // fromCallable defers the write until subscription, so subscribers receive the structure
        // only after it is stored.
        return Observable.fromCallable(() -> saveSearchResult(repository, structure));
    }

    private static final MyDocsStructure saveSearchResult(MyDocsRepository repository, MyDocsStructure structure) {
        repository.dao.replaceSearchProjects(structure);
        return structure;
    }
}
