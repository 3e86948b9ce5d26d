/*
 * Drives the trash-bin list screen: it loads a folder's subfolders and projects page by page,
 * merges them into one dataset for the view, and handles delete, restore, empty-trash, sort and
 * encryption actions. updateStructure fetches page 0. handleUpdStructure then either hands a
 * locked folder to the encryption controller or merges the page through processUpdateStructure.
 * After every load it resubscribes to the layout manager's scroll stream, so scrolling near the
 * end of the loaded items fetches nextPage. The folders and projects lists, addedItemsCount and
 * the page counters are state shared by all these paths. setEncryptedFolderViewOpenController and
 * setLayoutManagerScrollObserver must be called before the first load, because handleUpdStructure
 * uses both.
 */
package com.dalreza.trash_bin;

import android.util.Pair;

import com.EncryptedFolderViewOpenController;
import com.dratavo.R;
import com.dratavo.SortListBuilder;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.adapters.FoldersAdapterDelegate;
import com.dalreza.data.AppDataManager;
import com.dalreza.data.entity.FoldersWithProjectsStructure;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TrashBinPresenter extends BasePresenter<TrashBinView> implements EncryptedFolderViewOpenController.EncryptedStateUpdateListener {
    private final AppDataManager appDataManager;


    private FolderStructure folderStructure;
    private ProjectsStructure projectsStructure;
    private Folder currentFolder;
    /**
     * nextPage is the page to fetch next, or -1 when no pages remain; currentPage is the page last
     * requested; lastLoadedPage is the page last merged.
     */
    private int nextPage;
    private int currentPage;
    private int lastLoadedPage;
    private List folders = new ArrayList<>();
    private List projects = new ArrayList<>();
    private MyDocsSession myDocsSession;
    /**
     * Number of folders plus projects added since the last clear; it sets the scroll threshold and
     * lets a fresh load merge even when the page counters would block it.
     */
    private int addedItemsCount;
    private Observable<Integer> scrollObserver;
    private Disposable scrollDisposable;
    private EncryptedFolderViewOpenController encryptedFolderViewOpenController;

    public TrashBinPresenter(MyDocsSession myDocsSession, AppDataManager appDataManager) {
        this.myDocsSession = myDocsSession;
        this.appDataManager = appDataManager;
    }

    public void setFolder(long folderID){
        // Sets currentFolder once the structure arrives; getCurrentFolderId and the actions below
        // need this, or a first updateStructure, to have run.
        appDataManager.getFoldersStructure().subscribe(folderStructure1 ->  setCurrentFolder(folderStructure1, folderID),this::processError);
    }

    public long getCurrentFolderId(){
        return currentFolder.getId();
    }

    public Folder getCurrentFolder(){
        return currentFolder;
    }

    void updateStructure(long folderId){
        // The sort order is read per folder under the trashbin key prefix, and
        // subscribeToScrollObserver repeats this lookup so later pages keep the same ordering.
        SortListBuilder.SortOrder pair = SortListBuilder.getSortOrderForFolder(folderId,
                "sort_order_trashbin_folder_");
        // Always requests page 0 with a page size of 100; later pages arrive only through the
        // scroll subscription.
        Disposable disposable = appDataManager.updateFoldersWithProjectsForTrashbin(folderId, 100, pair.sortName, pair.sortType, 0)
                .doOnSubscribe(disposable1 -> getView().showShimmer())
                .doFinally(this::stopLoading)
                .subscribe(structure -> {
                    // Only the first load takes currentFolder from the response; later loads keep
                    // the existing folder, which processUpdateStructure then refreshes.
                    if (currentFolder == null) {
                        setCurrentFolder(structure.folderStructure, folderId);
                    }

                    handleUpdStructure(structure);
                    getView().enableMenu();
                }, this::processError);
        compositeDisposable.add(disposable);
    }

    private void setCurrentFolder(FolderStructure structure, long folderId){
        currentFolder = structure.getFolderInTrashbin(folderId);
    }

    private void stopLoading(){
        if(getView() != null){
            getView().stopShimmer();
            getView().dismissLoading();
        }
    }

    private void handleUpdStructure(FoldersWithProjectsStructure structure) {
        folderStructure = structure.folderStructure;
        projectsStructure = structure.projectsStructure;

        // A locked encrypted folder is not merged: the controller processes the unlock, and
        // encryptedUnlocked, the listener callback, reloads the structure.
        if(encryptedFolderViewOpenController.isFolderEncrypted(currentFolder, projectsStructure.encryptedInfo)){
            encryptedFolderViewOpenController.processUnlock(projectsStructure.encryptedInfo);
            getView().updateMenu();
        }else{
            processUpdateStructure(folderStructure, projectsStructure);
        }

        // Resubscribed after every load so the paging filter sees the new page numbers and folder
        // id.
        subscribeToScrollObserver();
    }

    private void processUpdateStructure(FolderStructure folderStructure, ProjectsStructure projectsStructure) {
        Folder trash = folderStructure.getFolder(-100L);

        if(trash!=null) {
            // The current folder is re-read from the freshly loaded trash root; if it is not found
            // there, nothing is merged and the existing lists are shown again.
            Folder updFolder = -100L == currentFolder.getId() ? trash : trash.getSubfolder(currentFolder.id);
            // A folder that Folder.equals reports as different from the current one clears the
            // accumulated lists, so its items are not mixed with stale ones.
            if (updFolder != null && !updFolder.equals(currentFolder)) {
                clearStructure();
            }

            // Merges only when a new page is due or nothing has been added yet. Example: after
            // page 0 of 3, nextPage is 1 and lastLoadedPage is 0, so page 1 merges and
            // lastLoadedPage becomes 1.
            if (updFolder != null && (nextPage > lastLoadedPage || addedItemsCount==0)) {
                currentFolder = updFolder;
                getView().updateCurrentFolder(currentFolder);
                if (currentFolder.subFolders != null) {
                    Collection<Folder> c = currentFolder.subFolders.values();
                    addedItemsCount+=c.size();
                    folders.addAll(c);
                }

                if (projectsStructure.rows != null) {
                    Collections.addAll(projects, projectsStructure.rows);
                    addedItemsCount+=projectsStructure.rows.length;
                }
                lastLoadedPage = nextPage;
                // getNextPageNumber also assigns nextPage itself, so this line writes the same
                // value again.
                nextPage = getNextPageNumber(projectsStructure);
            }

            // Runs even when nothing was merged, so the view receives the current lists whenever
            // the trash root exists.
            initList(folders, projects);
        }else {
            getView().goBack();
        }
    }

    private void clearStructure() {
        folders.clear();
        projects.clear();
        addedItemsCount=0;
    }

    private void initList(List<Folder> folders, List<Project> projects) {
        // Folders go before projects in one untyped list for the adapter.
        List dataSet = new ArrayList<>();
        dataSet.addAll(folders);
        dataSet.addAll(projects);
        getView().updateDataset(dataSet, currentFolder);
    }


    void emptyTrashBin(){
        appDataManager.emptyTrashBin()
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> stopLoading())
                .subscribe(s -> {
                    TrashBinView view = getView();
                    if(view!=null) {
                        // Each action passes its own code to showActionResult: 0 here, 1 for
                        // delete and 2 for restore.
                        view.showActionResult(true, 0, R.string.trashbin_cleared,null, null);
                        view.goToStartPageTrashBin();
                    }
                }, e-> processError(e));
    }

    void deleteProject(Project project) {
        appDataManager.deleteProjectsFromTrashBin(project.id)
                .doOnSubscribe((Disposable disposable) -> getView().showLoading())
                .doFinally(() -> stopLoading())
                .subscribe((s) -> {
                    // Only a successful result removes the project locally and reloads the folder;
                    // a false result shows nothing.
                    if(s.result) {
                        projects.remove(project);
                        TrashBinView view = getView();
                        if(view!=null) {
                            view.showActionResult(true, 1,  R.string.trashbin_file_deleted,null, null);
                        }
                        updateStructure(currentFolder.id);
                    }
                }, e-> processError(e));
    }

    void putBackProject(Project project) {
        appDataManager.restoreProjectsFromTrashBin(project.id, project.filename, currentFolder.getId())
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> stopLoading())
                .subscribe(s -> {
                    if (s.result) {
                        projects.remove(project);
                        TrashBinView view = getView();
                        if(view!=null) {
                            view.showActionResult(true, 2, R.string.trashbin_file_retored, project.filename, currentFolder.name);
                            // Unlike in deleteProject, the reload here runs only while a view is
                            // attached.
                            updateStructure(currentFolder.id);
                        }
                    }
                },e-> processError(e));
    }


    void projectClicked(Project project) {
        myDocsSession.setCurrentProject(project);
        getView().showActionList(project);
    }

    void folderClicked(Folder folder) {
        getView().openFolder(folder);
    }

    public void updateStructureSort() {
        getView().showLoading();

        // Clearing the lists and the count lets the reload merge page 0 afresh under the new sort,
        // through the addedItemsCount==0 branch.
        projects.clear();
        folders.clear();
        addedItemsCount = 0;
        updateStructure(currentFolder.id);
    }

    public void setEncryptedFolderViewOpenController(EncryptedFolderViewOpenController encryptedController) {
        // Registers this presenter as the controller's listener so that unlock callbacks reach
        // encryptedUnlocked.
        encryptedController.setListener(this);
        encryptedFolderViewOpenController = encryptedController;
    }

    public void setLayoutManagerScrollObserver(Observable<Integer> scrollObserver){
        this.scrollObserver = scrollObserver;
    }

    /**
     * Runs after every page load, replacing the previous subscription.
     */
    private void subscribeToScrollObserver(){
        // Brings both counters in line with the page just received before the new subscription
        // starts filtering.
        currentPage = projectsStructure.page;
        lastLoadedPage = projectsStructure.page;
        final long folderId = currentFolder.getId();

        SortListBuilder.SortOrder sortOrder = SortListBuilder.getSortOrderForFolder(folderId,
                "sort_order_trashbin_folder_");
        // Disposes the previous scroll subscription so that only one paging stream is active.
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
        }
        // Fetches the next page once more than 50 items are loaded, the visible index comes within
        // 50 of the end, and a further page exists. Example: with 100 items, nextPage 1 and
        // currentPage 0, index 50 triggers a load but index 49 does not.
        Disposable disposable = scrollObserver
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .filter(currentVisibleItemIndex -> (addedItemsCount - 50 > 0) && currentVisibleItemIndex >= addedItemsCount - 50 && nextPage > currentPage)
                .switchMap(lastVisibleItem -> {
                    // Marking the page as requested before the call makes the filter block it
                    // while it loads; switchMap drops an older request still in flight.
                    currentPage = nextPage;
                    return appDataManager.updateFoldersWithProjectsForTrashbin(folderId, 100, sortOrder.sortName, sortOrder.sortType, nextPage).toObservable();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(structure -> handleUpdStructure(structure), throwable -> {
                    processError(throwable);
                    // An error ends the Rx stream, so it is rebuilt to keep paging working.
                    subscribeToScrollObserver();
                });

        scrollDisposable = disposable;
        compositeDisposable.add(disposable);
    }

    private int getNextPageNumber(ProjectsStructure projects) {
        // Example: page 2 of 3 gives 3, and page 3 of 3 gives -1, which fails the nextPage >
        // currentPage check for any non-negative currentPage.
        if(projects.page < projects.count_pages){
            nextPage = projects.page+1;
        }else {
            nextPage = -1;
        }
        return nextPage;
    }

    @Override
    public void encryptedUnlocked() {
        updateStructure(currentFolder.id);
    }

    public void lockEncrypted() {
        Disposable disposable = appDataManager. lockEncrypted()
                .doOnSubscribe(d -> getView().showLoading())
                .doFinally(() -> stopLoading())
                .subscribe(responseBody -> {
                    updateStructure(currentFolder.id);
                }, e-> processError(e));
        compositeDisposable.add(disposable);
    }

    public boolean isEncryptedFolder() {
        return Folder.isEncrypted(currentFolder);
    }

    public boolean unlocked(){
        // False until the first structure arrives, because there is no encryption info to check
        // before then.
        return projectsStructure!=null && !encryptedFolderViewOpenController.isFolderEncrypted(currentFolder, projectsStructure.encryptedInfo);
    }

    public void encryptedStateChanged(int encryptedState) {
        encryptedFolderViewOpenController.handleNewState(encryptedState);
    }

    public void getTotalProjectsCount(Function<Integer, Void> showEmptyTrasIconFunction) {
        // At the root, -100, the folder's own totalProjects count is used; elsewhere the root's
        // project rows are fetched and their length is passed on.
        if(currentFolder.getId()==-100L){
            // An exception from the callback is printed here rather than passed to the caller.
            try {
                showEmptyTrasIconFunction.apply(currentFolder.count.totalProjects);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            appDataManager.getProjectStructure(Long.valueOf(-100L)).subscribe(projects-> showEmptyTrasIconFunction.apply(projects.rows.length), TrashBinPresenter.this::processError);
        }
    }

    public void updateToolbar(long side) {
        // Does nothing until a structure has been loaded.
        if (folderStructure != null) {
            Folder folder = folderStructure.getFolderInTrashbin(side);
            // When a resource pair is registered for the folder id, it supplies the title instead
            // of the folder name.
            Pair<Integer, Integer> pair = FoldersAdapterDelegate.folderResources.get(folder.getId());
            if (pair != null) {
                getView().updateToolbar(pair.first);
            } else {
                getView().updateToolbar(folder.name);
            }
        }
    }
}
