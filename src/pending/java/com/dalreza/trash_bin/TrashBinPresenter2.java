/*
 * Loads trash bin folders and projects from the repository page by page and drives TrashBinView
 * with them, and it also runs the clear, delete, restore and restore-all actions. A full load goes
 * through subscribeTo, which requests page 0 with 100 items and passes the result through
 * onPairLoaded to applyStructure. applyStructure either shows an encryption notice or lets
 * showFolder append the page to the folder and project lists. loadPage then turns scroll positions
 * from pageSource into further page requests along the same path. setSecurityHelper and
 * setPageSource must be called before the first load, because both are used without null checks.
 */
package com.dalreza.trash_bin;

import android.annotation.SuppressLint;
import android.util.Pair;

import app.mydocs.repository.MyDocsRepository;

import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.data.entity.DeleteTrashResponse;
import com.dalreza.data.entity.FoldersWithProjectsStructure;

import fo.Observable;
import fo.ObservableSource;
import fo.Single;
import fo.SingleSource;

import app.api.ApiResponse;

import io.Disposable;

import dp.Schedulers;
import ho.AndroidSchedulers;
import sorting.FolderComparator;
import security.SecurityHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import model.EmptyResponse;

import app.mydocs.list2.FolderAdapter;

@SuppressLint("CheckResult")
public class TrashBinPresenter2 extends BaseMvpPresenter<TrashBinView> implements SecurityHelper.Listener {
    private final MyDocsRepository repository;
    /**
     * Null until onPairLoaded resolves it on the first load. Most methods dereference it.
     */
    private Folder currentFolder;

    private SecurityHelper securityHelper;

    /**
     * Raw lists that collect folders and projects across pages. showItems combines them, with the
     * folders sorted first.
     */
    private List folders = new ArrayList();
    private List projects = new ArrayList();
    private FolderStructure folderStructure;
    private ProjectsStructure projectsStructure;

    private MyDocsSession session;
    /**
     * prevPage is the page last appended, nextPage is the next page to fetch or -1 when none
     * remain, and lastRequestedPage is the page last asked for.
     */
    private int prevPage;
    /**
     * The count of folders and projects appended so far, which shouldLoadMore compares scroll
     * positions against.
     */
    private int loadedCount;
    private int nextPage;
    private int lastRequestedPage;
    private Observable<Integer> pageSource;
    /**
     * The current scroll subscription, disposed each time loadPage subscribes again.
     */
    private Disposable pageDisposable;

    public TrashBinPresenter2(MyDocsSession session, MyDocsRepository repository) {
        this.session = session;
        this.repository = repository;
    }

    /**
     * Zeroing loadedCount makes the next showFolder append its page even if the page numbers have
     * not moved.
     */
    private void clearLists() {
        folders.clear();
        projects.clear();
        loadedCount = 0;
    }

    /**
     * Stores and returns the page after trashStruct's page, or -1 on the last page. With
     * pagesTotal 3, page 1 gives 2 and page 3 gives -1.
     */
    private int advancePage(ProjectsStructure trashStruct) {
        int page = trashStruct.page;
        if (page < trashStruct.pagesTotal) {
            nextPage = ++page;
            return page;
        }
        nextPage = -1;
        return -1;
    }

    private void showItems(List folders, List projects) {
        List items = new ArrayList();
        // Sorts the passed list in place, and the callers pass the field, so the stored folders
        // stay sorted.
        Collections.sort(folders, new FolderComparator());
        items.addAll(folders);
        items.addAll(projects);
        getView().showListItems(items, currentFolder);
    }

    /**
     * Uses the source value, which must then be a Long, only while no folder is current, and
     * otherwise uses the current folder's id. The chosen id goes into the shared array so
     * onLoadSuccess can find the folder later.
     */
    private SingleSource<Pair<FoldersWithProjectsStructure, Integer>> resolveFolderId(long[] rootFolderIdHolder, Object unused) {
        long folderId;
        if (currentFolder == null) {
            folderId = Long.valueOf((Long) unused);
        } else {
            folderId = getCurrentFolderId();
        }
        rootFolderIdHolder[0] = folderId;
        return requestTrashPage(folderId);
    }

    /**
     * On the first load, the folder is looked up by the resolved id. If it is absent, the
     * missing-folder state is shown and nothing is applied.
     */
    private void onPairLoaded(Pair<FoldersWithProjectsStructure, Integer> pair, long trashFolderId) {
        if (currentFolder == null) {
            Folder folder = pair.first.folderStructure.getFolderInTrashbin(trashFolderId);
            if (folder != null) {
                currentFolder = folder;
            } else {
                getView().showFolderMissing();
                return;
            }
        }
        applyStructure(pair.first);
        getView().showTotalCount(pair.second);
    }

    /**
     * When securityHelper requires encryption, only the notice is shown and the lists stay as they
     * are. Either way, loadPage re-arms paging with this page's numbers.
     */
    private void applyStructure(FoldersWithProjectsStructure foldersWithProjectsStructure) {
        folderStructure = foldersWithProjectsStructure.folderStructure;
        projectsStructure = foldersWithProjectsStructure.projectsStructure;
        if (securityHelper.requiresEncryption(currentFolder, projectsStructure.encryptedInfo)) {
            securityHelper.applyEncryptedInfo(projectsStructure.encryptedInfo);
            getView().showEncryptedNotice();
        } else {
            showFolder(folderStructure, projectsStructure);
        }
        loadPage();
    }

    private void onDeleteStart(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * Nothing changes unless response.result is true. The current folder is then reloaded from
     * page 0 even with no view attached.
     */
    private void onDeleteResult(Project file, DeleteTrashResponse response) {
        if (response.result) {
            projects.remove(file);
            TrashBinView view = getView();
            if (view != null) {
                view.showSnackbar(
                        true, 1, R.string.trashbin_file_deleted, null, null);
            }
            loadFolder(currentFolder.id);
        }
    }

    /**
     * Clears the local state and shows the empty state without a repository reload.
     */
    private void onClearTrashResult(EmptyResponse emptyResponse) {
        clearLists();
        TrashBinView view = getView();
        if (view != null) {
            view.showSnackbar(true, 0, R.string.trashbin_cleared, null, null);
            view.showEmptyState();
        }
    }

    private void onClearTrashStart(Disposable disposable) {
        getView().showLoading();
    }

    // Asks for the next page once the position comes within 50 items of the loaded end.
    private boolean shouldLoadMore(Integer position) {
        // With 120 items loaded the threshold is 70, so position 70 or later fires if nextPage
        // exceeds lastRequestedPage. With 50 or fewer items loaded, it never fires.
        int threshold = loadedCount - 50;
        return (threshold > 0
                && position >= threshold
                && (nextPage > lastRequestedPage));
    }

    private ObservableSource<Pair<FoldersWithProjectsStructure, Integer>> loadNextPage(long rootFolderId, Integer position) {
        // Marked as requested before the fetch, so further positions fail shouldLoadMore until a
        // newer page advances nextPage.
        lastRequestedPage = nextPage;
        return repository.loadTrashbinFolders(rootFolderId, 100, nextPage).Q();
    }

    private void onRestoreAllResult(EmptyResponse result) {
        loadFolder(currentFolder.id);
    }

    /**
     * Unlike deletion, the reload here runs only when a view is attached. The snackbar names the
     * restored file and the current folder.
     */
    private void onRestoreResult(Project file, ApiResponse result) {
        if (result.result) {
            projects.remove(file);
            TrashBinView view = getView();
            if (view != null) {
                view.showSnackbar(true,
                        2, R.string.trashbin_file_retored, file.filename,
                        currentFolder.name);
                loadFolder(currentFolder.id);
            }
        }
    }

    private void onRestoreAllStart(Disposable disposable) {
        getView().showLoading();
    }

    private void onRestoreStart(Disposable disposable) {
        getView().showLoading();
    }

    private static FoldersWithProjectsStructure extractStructure(Pair pair) {
        return (FoldersWithProjectsStructure) pair.first;
    }

    /**
     * Re-subscribes through loadPage after reporting, so scrolling can request pages again.
     */
    private void onLoadError(Throwable u) {
        handleError(u);
        loadPage();
    }

    /**
     * folderId[0] was filled by resolveFolderId earlier in the same chain. Clearing first makes a
     * full load replace the lists instead of appending to them.
     */
    private void onLoadSuccess(long[] folderId, Pair pair) {
        getView().hideProgress();
        clearLists();
        onPairLoaded(pair, folderId[0]);
    }

    private void onLoadStart(Disposable disposable) {
        getView().showProgress();
    }

    private void showFolder(FolderStructure folderStruct, ProjectsStructure files) {
        // -100 is the id of the root folder of the structure
        Folder rootFolder = folderStruct.getFolder(-100L);
        Folder currFolder = null;
        if (rootFolder != null) {
            // Any folder other than the -100 root is looked up among the root's subfolders.
            if (-100L != currentFolder.getId()) {
                currFolder = rootFolder.getSubfolder(currentFolder.id);
            } else {
                currFolder = rootFolder;
            }
            // An id not found there shows the missing-folder state and leaves the lists untouched.
            if (currFolder == null) {
                getView().showFolderMissing();
                return;
            }
            // Moving to a different folder drops the items collected for the old one.
            if (!currFolder.equals(currentFolder)) {
                clearLists();
            }
            // Appends only for a newer page or an empty list, so applying the same page twice adds
            // nothing.
            if (nextPage > prevPage || loadedCount == 0) {
                currentFolder = currFolder;
                if (currFolder.subFolders != null) {
                    Collection<Folder> folders = currFolder.subFolders.values();
                    loadedCount += folders.size();
                    this.folders.addAll(folders);
                }
                if (files.rows != null) {
                    Collections.addAll(projects, files.rows);
                    loadedCount += files.rows.length;
                }
                // After page 1 of 3 is appended, prevPage takes the old nextPage (1) and nextPage
                // becomes 2.
                prevPage = nextPage;
                nextPage = advancePage(files);
            }
            currFolder = currentFolder;
            showItems(folders, projects);
            getView().showFolderContent(folderStruct, currFolder);
        } else {
            getView().showEmptyError();
        }
    }

    /**
     * Used by every request chain in this class. It does nothing once the view has detached.
     */
    private void hideLoading() {
        TrashBinView view = getView();
        if (view != null) {
            view.onRetry();
            view.dismissLoading();
        }
    }

    /**
     * Resets the paging markers to the page just applied and subscribes to scroll positions. Each
     * call disposes the previous scroll subscription before adding a new one to disposables.
     */
    private void loadPage() {
        ProjectsStructure projects = projectsStructure;
        prevPage = projects.page;
        lastRequestedPage = projects.page;
        // Captured now, so every later page from this subscription targets the folder that was
        // current when this page was applied.
        long requestedFolderId = currentFolder.getId();
        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        // Positions go to shouldLoadMore and loadNextPage, and each loaded pair is unwrapped by
        // extractStructure and applied like a first page. Errors go to onLoadError.
        Disposable disposable = pageSource
                .q0(Schedulers.c())
                .q()
                .F(this::shouldLoadMore)
                .s0(position -> loadNextPage(requestedFolderId, position))
                .q0(Schedulers.c())
                .Y(AndroidSchedulers.a())
                .X(TrashBinPresenter2::extractStructure)
                .m0(this::applyStructure, this::onLoadError);
        pageDisposable = disposable;
        disposables.add(disposable);
    }

    private <T> Disposable subscribeTo(Single<T> observable) {
        // A one-element array lets the id chosen in resolveFolderId reach the success lambda,
        // since a captured local variable cannot be reassigned.
        final long[] rootFolderIdHolder = new long[1];
        return observable
                .w(unused -> resolveFolderId(rootFolderIdHolder, unused))
                .s(this::onLoadStart)
                .p(this::hideLoading)
                .K(
                        pair -> onLoadSuccess(rootFolderIdHolder, (Pair<FoldersWithProjectsStructure, Integer>) pair),
                        this::handleError);
    }

    void openFolder(Folder folder) {
        getView().openFolderView(folder);
    }

    private Single<Pair<FoldersWithProjectsStructure, Integer>> requestTrashPage(long rootFolderId) {
        return repository.loadTrashbinFolders(rootFolderId, 100, 0);
    }

    public Folder getCurrentFolder() {
        return currentFolder;
    }

    /**
     * Like deleteFolder, deleteFolders and deleteSelected, this runs its repository call through
     * subscribeTo, so the result leads to a page-0 trash reload.
     */
    private void restoreFolder(Folder folder) {
        Disposable disposable = subscribeTo(repository.getSingleProject(folder.id));
        disposables.add(disposable);
    }

    public void deleteFolder(Folder folder) {
        Disposable disposable = subscribeTo(repository.getFolderInfo(folder.id));
        disposables.add(disposable);
    }

    @Override
    public void reload() {
        loadFolder(currentFolder.id);
    }

    /**
     * Clearing does not reload. onClearTrashResult empties the local lists instead.
     */
    void clearTrash() {
        Disposable disposable = repository
                .emptyTrash()
                .s(this::onClearTrashStart)
                .p(this::hideLoading)
                .K(this::onClearTrashResult, this::handleError);
        disposables.add(disposable);
    }

    public void deleteFolders(List<IMultiSelectItem> selected) {
        Disposable disposable = subscribeTo(repository.deleteTrashList(selected));
        disposables.add(disposable);
    }

    /**
     * Put-back starts at once, while delete only opens the confirmation dialog. Other action
     * strings are ignored.
     */
    public void onFolderAction(String action, Folder folder) {
        if (action.equals("TRASH_BIN_PUT_BACK")) {
            restoreFolder(folder);
        } else if (action.equals("TRASH_BIN_DELETE")) {
            getView().showDeleteDialog(folder);
        }
    }

    public long getCurrentFolderId() {
        return currentFolder.getId();
    }

    void loadFolder(long folderId) {
        Disposable disposable = subscribeTo(Single.C(folderId));
        disposables.add(disposable);
    }

    void deleteProject(Project file) {
        Disposable disposable = repository
                .deleteTrashItem(file.id)
                .s(this::onDeleteStart)
                .p(this::hideLoading)
                .K(deleteTrashResponse -> onDeleteResult(file, deleteTrashResponse), this::handleError);
        disposables.add(disposable);
    }

    public void restoreAll() {
        Disposable disposable = repository
                .restoreAllTrash()
                .s(this::onRestoreAllStart)
                .p(this::hideLoading)
                .K(this::onRestoreAllResult, this::handleError);
        disposables.add(disposable);
    }

    public void deleteSelected(List<IMultiSelectItem> files) {
        Disposable disposable = subscribeTo(repository.deleteProjectInfo(files));
        disposables.add(disposable);
    }

    /**
     * The session records the project before the view opens it.
     */
    void openProject(Project project) {
        session.setCurrentProject(project);
        getView().showProject(project);
    }

    void restoreProject(Project file) {
        Disposable disposable = repository
                .getProjectInfo(Collections.singletonList(file))
                .s(this::onRestoreStart)
                .p(this::hideLoading)
                .K(apiResponse -> onRestoreResult(file, apiResponse), this::handleError);
        disposables.add(disposable);
    }

    /**
     * The same reset as clearLists, plus a loading indicator, followed by a page-0 reload of the
     * current folder.
     */
    public void refresh() {
        getView().showLoading();
        projects.clear();
        folders.clear();
        loadedCount = 0;
        loadFolder(currentFolder.id);
    }

    public boolean isEncryptedFolder() {
        return Folder.isEncrypted(currentFolder);
    }

    /**
     * Returns false until the first page has been applied.
     */
    public boolean isNotEncryptedFolder() {
        if (projectsStructure != null) {
            return !securityHelper.requiresEncryption(currentFolder, projectsStructure.encryptedInfo);
        }
        return false;
    }

    public void setSecurityHelper(SecurityHelper securityHelper) {
        // This presenter is registered as the helper's listener before the helper is stored.
        securityHelper.setListener(this);
        this.securityHelper = securityHelper;
    }

    public void setEncryptionMode(int encryptionLevel) {
        securityHelper.setMode(encryptionLevel);
    }

    public void setPageSource(Observable<Integer> pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Does nothing until a structure has loaded. A folder with an entry in
     * FolderAdapter.folderTitles shows that entry's Integer as its encryption level, and any other
     * folder shows its name.
     */
    public void showFolderInfo(long folderId) {
        if (folderStructure != null) {
            Folder folder = folderStructure.getFolderInTrashbin(folderId);
            Pair stringPair = FolderAdapter.folderTitles.findByFolderId(folder.getId());
            if (stringPair != null) {
                getView().showEncryptionLevel((Integer) stringPair.first);
            } else {
                getView().showFolderName(folder.name);
            }
        }
    }
}
