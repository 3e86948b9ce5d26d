/*
 * Shows the trash bin contents of one folder and runs delete, restore, empty and lock actions
 * through AppDataManager. Each action reloads page 0 of the current folder through
 * updateStructureAfterSomeAction, and the result then goes through subscribeUpdateStructureSingle,
 * handleUpdStructure and processUpdateStructure. The view receives the sorted folders followed by
 * the projects. Later pages are requested by the scroll subscription and pass through
 * handleUpdStructure, appending to the same folders, projects and addedItemsCount.
 * setEncryptedFolderViewOpenController and setLayoutManagerScrollObserver must be called before
 * the first structure arrives, because handleUpdStructure uses both.
 */
package com.dalreza.trash_bin;

import android.util.Pair;

import com.EncryptedFolderViewOpenController;
import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.adapters.FoldersAdapterDelegate;
import com.dalreza.data.AppDataManager;
import com.dalreza.data.entity.FoldersWithProjectsStructure;
import sorting.FolderComparator;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TrashBinFragmentPresenter extends BasePresenter<TrashBinView> implements EncryptedFolderViewOpenController.EncryptedStateUpdateListener {

    private final AppDataManager appDataManager;
    private final static String TAG = "TrashBinFragmentPresenter";
    private MyDocsSession myDocsSession;
    private EncryptedFolderViewOpenController encryptedFolderViewOpenController;
    private Observable<Integer> scrollObserver;
    private Disposable scrollDisposable;
    private Folder currentFolder;
    private FolderStructure folderStructure;
    private ProjectsStructure projectsStructure;
    /**
     * nextPage is the page to request next, or -1 when none remain; currentPage is the last page
     * requested by scrolling; addedItemsCount counts the folders and projects added since the
     * lists were last cleared.
     */
    private int nextPage, lastLoadedPage, currentPage, addedItemsCount;
    private List<Folder> folders = new ArrayList<>();
    private List<Project> projects = new ArrayList<>();

    public TrashBinFragmentPresenter(MyDocsSession myDocsSession, AppDataManager appDataManager) {
        this.myDocsSession = myDocsSession;
        this.appDataManager = appDataManager;
    }

    public long getCurrentFolderId() {
        // Requires currentFolder, which is set from the first response in
        // subscribeUpdateStructureSingle.
        return currentFolder.getId();
    }

    public Folder getCurrentFolder() {
        return currentFolder;
    }

    void updateStructure(final long currentFolderId) {

        // The id itself is the action result, so the Long cast in updateStructureAfterSomeAction
        // holds even before currentFolder is known.
        Disposable disposable = updateStructureAfterSomeAction(Single.just(currentFolderId));

        compositeDisposable.add(disposable);
    }

    private void stopLoading() {
        // The view may already be detached when a request finishes.
        if (getView() != null) {
            getView().stopShimmer();
            getView().dismissLoading();
        }
    }

    private void handleUpdStructure(FoldersWithProjectsStructure trashBinStructure) {

        folderStructure = trashBinStructure.folderStructure;
        projectsStructure = trashBinStructure.projectsStructure;

        // an encrypted folder must be unlocked before its content is shown
        if (encryptedFolderViewOpenController.isFolderEncrypted(currentFolder, projectsStructure.encryptedInfo)) {
            // Content is not shown here; the controller reports success through encryptedUnlocked,
            // which reloads the folder.
            encryptedFolderViewOpenController.processUnlock(projectsStructure.encryptedInfo);
            getView().updateMenu();
        } else {
            processUpdateStructure(folderStructure, projectsStructure);
        }
        // Called on both branches, so paging is re-armed after every structure, locked or not.
        subscribeToScrollObserver();
    }

    private void processUpdateStructure(FolderStructure folderStructure, ProjectsStructure projectsStructure) {
        // The lookup starts at the trash bin root, and for any current id other than -100 descends
        // one level to the matching subfolder; a missing subfolder closes the fragment.
        Folder updatedCurrentFolder = folderStructure.getFolder(Folder.TRASH_BIN_ID);
        if (updatedCurrentFolder != null) {
            if (-100L != currentFolder.getId()) {
                updatedCurrentFolder = updatedCurrentFolder.getSubfolder(currentFolder.id);
            }
            if (updatedCurrentFolder == null) {
                getView().closeCurrentFragment();
            } else {
                // A different folder clears the accumulated lists so that items from two folders
                // are not mixed.
                if (!updatedCurrentFolder.equals(currentFolder)) {
                    clearStructure();
                }
                // Appends only for a newer page or an empty list, so a repeated page is not added
                // twice. Example: with lastLoadedPage 1 and addedItemsCount 120, page 1 arriving
                // again is skipped and the stored list is shown unchanged.
                if (projectsStructure.page > lastLoadedPage || addedItemsCount == 0) {
                    currentFolder = updatedCurrentFolder;
                    if (currentFolder.subFolders != null) {
                        Collection<Folder> folderCollection = currentFolder.subFolders.values();
                        addedItemsCount += folderCollection.size();
                        folders.addAll(folderCollection);
                    }
                    if (projectsStructure.rows != null) {
                        Collections.addAll(projects, projectsStructure.rows);
                        addedItemsCount += projectsStructure.rows.length;
                    }
                    lastLoadedPage = nextPage;
                    // subscribeToScrollObserver, which runs right after this, resets
                    // lastLoadedPage to the received page.
                    nextPage = getNextPageNumber(projectsStructure);
                }
                initList(folders, projects);
                getView().updateCurrentFolder(folderStructure, currentFolder);
            }
        } else {
            // A structure without the trash bin root sends the view back.
            getView().goBack();
        }
    }

    private void clearStructure() {
        folders.clear();
        projects.clear();
        addedItemsCount = 0;
    }

    private void initList(List<Folder> folders, List<Project> projects) {
        List<Object> list = new ArrayList<>();
        // Sorts the folders field in place, so the stored order changes; projects keep the order
        // they arrived in.
        Collections.sort(folders, new FolderComparator());
        list.addAll(folders);
        list.addAll(projects);
        getView().updateDataset(list, currentFolder);
    }

    void emptyTrashBin() {
        // Shows the result and goes to the start page without reloading the structure.
        Disposable disposable = appDataManager.emptyTrashBin()
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(this::stopLoading)
                .subscribe(responseBody -> {
                    TrashBinView view = getView();
                    if (view != null) {
                        view.showActionResult(true, TrashBinView.ACTION_CLEAR_TB, R.string.trashbin_cleared, null, null);
                        view.goToStartPageTrashBin();
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }


    void deleteProject(final Project project) {
        Disposable disposable = appDataManager.deleteProjectsFromTrashBin(project.id).doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(this::stopLoading)
                .subscribe(deleteTrashResponse -> {
                    if (deleteTrashResponse.result) {
                        // The local list is trimmed before the reload, because the page-0 reload
                        // appends only under the conditions checked in processUpdateStructure.
                        projects.remove(project);
                        TrashBinView view = getView();
                        if (view != null) {
                            view.showActionResult(true, TrashBinView.ACTION_DELETE_FILE, R.string.trashbin_file_deleted, null, null);
                        }
                        // Reloads even when the view is detached, unlike putBackProject, which
                        // reloads only with a view.
                        updateStructure(currentFolder.id);
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    void putBackProject(final Project project) {
        Disposable disposable = appDataManager.restore(Collections.singletonList(project)).doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(this::stopLoading)
                .subscribe(restoreTrashResponse -> {
                    if (restoreTrashResponse.result) {
                        projects.remove(project);
                        TrashBinView view = getView();
                        if (view != null) {
                            view.showActionResult(true, TrashBinView.ACTION_PUTBACK_FILE, R.string.trashbin_file_retored, project.filename, currentFolder.name);
                            updateStructure(currentFolder.id);
                        }
                    }
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    void projectClicked(Project project) {
        // The project is stored in the session before the action list opens, so later session
        // reads get this project.
        myDocsSession.setCurrentProject(project);
        getView().showActionList(project);
    }

    void folderClicked(Folder folder) {
        getView().openFolder(folder);
    }

    public void updateStructureSort() {
        getView().showLoading();
        projects.clear();
        folders.clear();
        // Resetting the count lets the page-0 reload pass the addedItemsCount == 0 check and
        // rebuild the list.
        addedItemsCount = 0;
        updateStructure(currentFolder.id);
    }

    public void setEncryptedFolderViewOpenController(EncryptedFolderViewOpenController encryptedFolderViewOpenController) {
        // Registers this presenter so the controller can call encryptedUnlocked.
        encryptedFolderViewOpenController.setListener(this);
        this.encryptedFolderViewOpenController = encryptedFolderViewOpenController;
    }

    public void setLayoutManagerScrollObserver(Observable<Integer> observable) {
        // Must be set before the first structure arrives, since subscribeToScrollObserver
        // subscribes to it.
        scrollObserver = observable;
    }

    /**
     * Each call replaces the previous subscription, including the re-subscription after an error.
     * Paging starts from the page just received.
     */
    private void subscribeToScrollObserver() {
        currentPage = projectsStructure.page;
        lastLoadedPage = projectsStructure.page;
        final long currentFolderId = currentFolder.getId();
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
        }
        Disposable disposable = scrollObserver.subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .filter(currentVisibleItemIndex -> addedItemsCount - 50 > 0
                        && currentVisibleItemIndex >= addedItemsCount - 50 && nextPage > currentPage)
                .switchMap(lastVisibleItem -> {
                    // currentPage is advanced before the request, so later scroll events for the
                    // same position do not request the page again. switchMap drops an older
                    // in-flight page when a new one starts.
                    currentPage = nextPage;
                    // Pages hold 100 items.
                    return appDataManager.updateFoldersWithProjectsForTrashBin(currentFolderId, 100, nextPage).toObservable();
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(foldersWithProjectsStructureIntegerPair -> foldersWithProjectsStructureIntegerPair.first)
                .subscribe(this::handleUpdStructure, throwable -> {
                    processError(throwable);
                    // the chain is terminated by the error, so listen to scrolling again
                    subscribeToScrollObserver();
                });

        scrollDisposable = disposable;
        compositeDisposable.add(disposable);
    }

    private int getNextPageNumber(ProjectsStructure projectsStructure) {
        // Sets the field as well as returning it. Example: page 2 of 3 gives 3, and page 3 of 3
        // gives -1.
        if (projectsStructure.page < projectsStructure.pagesTotal) {
            nextPage = projectsStructure.page + 1;
            return nextPage;
        }
        nextPage = -1;
        return nextPage;
    }

    @Override
    public void encryptedUnlocked() {
        // Controller callback after unlocking; reloads page 0 of the current folder.
        updateStructure(currentFolder.id);
    }

    public void lockEncrypted() {
        Disposable disposable = appDataManager.lockEncrypted().doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(this::stopLoading)
                .subscribe(responseBody -> {
                    updateStructure(currentFolder.id);
                }, this::processError);

        compositeDisposable.add(disposable);
    }

    public boolean isEncryptedFolder() {
        return Folder.isEncrypted(currentFolder);
    }

    public boolean unlocked() {
        // Without a loaded structure, the folder counts as locked.
        if (projectsStructure != null) {
            return !encryptedFolderViewOpenController.isFolderEncrypted(currentFolder, projectsStructure.encryptedInfo);
        }
        return false;
    }

    public void encryptedStateChanged(int newState) {
        encryptedFolderViewOpenController.handleNewState(newState);
    }

    public void getTotalProjectsCount(Function<Integer, Void> showEmptyTrasIconFunction) {
        // At the root, the count comes from the folder itself; elsewhere the root's project
        // structure is fetched and only the rows on that one page are counted.
        if (currentFolder.getId() == Folder.TRASH_BIN_ID) {
            try {
                showEmptyTrasIconFunction.apply(currentFolder.count.totalProjects);
            } catch (Exception e) {
                // Exceptions from the callback are printed and not passed on.
                e.printStackTrace();
            }
        } else {
            appDataManager.getProjectStructure(Folder.TRASH_BIN_ID).subscribe(projectsStructure -> {
                showEmptyTrasIconFunction.apply(projectsStructure.rows == null ? 0 : projectsStructure.rows.length);
            }, this::processError);
        }
    }

    public void updateToolbar(long currentFolderId) {
        if (folderStructure != null) {
            // The folder is looked up by id among the trash bin folders.
            Folder folder = folderStructure.getFolderInTrashbin(currentFolderId);
            // Folders with an entry in folderResources use a string resource title, and all others
            // use their name. The folder must exist in folderStructure.
            Pair resourceFolder = FoldersAdapterDelegate.folderResources.get(folder.getId());
            if (resourceFolder != null) {
                // The first element of the pair is read as a string resource id.
                getView().updateToolbar(((Integer) resourceFolder.first).intValue());
            } else {
                getView().updateToolbar(folder.name);
            }
        }
    }

    public void handleFolderMenuClick(String action, Folder folder) {
        // Action strings other than these two are ignored.
        if (action.equals("TRASH_BIN_PUT_BACK")) {
            restoreFolder(folder);
        } else if (action.equals("TRASH_BIN_DELETE")) {
            getView().showDeleteFolderDialog(folder);
        }
    }

    private Single<Pair<FoldersWithProjectsStructure, Integer>> getUpdateStructureSingle(final long currentFolderId) {
        // Always page 0, with 100 items per page.
        return appDataManager.updateFoldersWithProjectsForTrashBin(currentFolderId, 100, 0);
    }

    private void subscribeUpdateStructureSingle(Pair<FoldersWithProjectsStructure, Integer> trashBinStructureIntegerPair, long currentFolderId) {
        FoldersWithProjectsStructure foldersWithProjectsStructure = trashBinStructureIntegerPair.first;
        // On first load, the current folder is resolved from the response; if it is absent, the
        // fragment closes and enableMenu is not called.
        if (currentFolder == null) {
            currentFolder = foldersWithProjectsStructure.folderStructure.getFolderInTrashbin(currentFolderId);
            if (currentFolder == null) {
                getView().closeCurrentFragment();
                return;
            }
        }
        handleUpdStructure(foldersWithProjectsStructure);
        getView().enableMenu(trashBinStructureIntegerPair.second);
    }

    public void deleteFolder(Folder folder) {
        // обновить текущую папку
        Disposable disposable = updateStructureAfterSomeAction(appDataManager.removeTrashBinFolder(folder.id));
        compositeDisposable.add(disposable);
    }

    private void restoreFolder(Folder folder) {
        // обновить текущую папку
        Disposable disposable = updateStructureAfterSomeAction(appDataManager.restoreTrashBinFolder(folder.id));
        compositeDisposable.add(disposable);
    }

    private <T> Disposable updateStructureAfterSomeAction(final Single<T> singleAction) {
        // A one-element array lets the flatMap lambda record the id that the subscriber passes on.
        final long[] currentFolderId = new long[1];
        return singleAction.flatMap(actionResult -> {
                    // Without a current folder, the action is expected to emit the folder id as a
                    // Long, as updateStructure does.
                    currentFolderId[0] = (getCurrentFolder() == null) ?
                            ((Long) actionResult).longValue() :
                            getCurrentFolderId();
                    return getUpdateStructureSingle(currentFolderId[0]);
                })
                .doOnSubscribe(disposable -> {
                    // stopLoading in doFinally hides both the shimmer and the loading indicator on
                    // success or error.
                    getView().showShimmer();
                })
                .doFinally(this::stopLoading)
                .subscribe(trashBinStructureIntegerPair -> {
                    // Multi-select is checked before the new structure is applied.
                    getView().checkMultiSelect();
                    subscribeUpdateStructureSingle(trashBinStructureIntegerPair, currentFolderId[0]);
                }, this::processError);
    }

    public void deleteItems(List<IMultiSelectItem> projectsToDelete) {
        // Batch delete of several trash bin items, followed by a reload of the current folder.
        Disposable disposable = updateStructureAfterSomeAction(appDataManager.deleteTrashBinItems(projectsToDelete));
        compositeDisposable.add(disposable);
    }

    public void restoreItems(List<IMultiSelectItem> projectsToRestore) {
        // Batch restore of several trash bin items, followed by a reload of the current folder.
        Disposable disposable = updateStructureAfterSomeAction(appDataManager.restoreTrashBinItems(projectsToRestore));
        compositeDisposable.add(disposable);
    }
}
