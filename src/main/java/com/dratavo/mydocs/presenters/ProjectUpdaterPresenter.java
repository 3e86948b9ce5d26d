/*
 * Loads folder lists, project lists and recent-project lists through the data manager, and hands
 * each result either to the view or to a consumer the caller supplies. Each kind of request keeps
 * its own Disposable field, and starting a new request disposes the older one of the same kind, so
 * a stale response cannot reach the view after a newer one. Every subscription is also added to
 * compositeDisposable. A progress indicator is shown when a request subscribes and dismissed in
 * doFinally. Errors go to processError, which handles AuthError by clearing all subscriptions and
 * opening the login screen.
 */
package com.dratavo.mydocs.presenters;

import com.DrataVoApplication;
import com.dratavo.SortListBuilder;
import com.dratavo.common_uses.data.containers.ContainerThird;
import com.dratavo.common_uses.exception.NetworkNotAvailable;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.common_uses.mvp_base.ShimmerView;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.activity.ProjectActionListView;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.data.SearchResponse;
import com.dalreza.data.AppDataManager;
import com.dalreza.data.entity.FoldersWithProjectsStructure;
import com.dalreza.network.AuthError;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

public class ProjectUpdaterPresenter extends BasePresenter<ProjectActionListView> {
    @Inject
    protected AppDataManager dataManager;
    /**
     * Used by both updateProjectStructure and updateProjectsAndRecent, so each of those cancels
     * the other; updateProjectsAndFoldersStructure and getUpdateAllSingle dispose it as well.
     */
    private Disposable projectsDisposable;
    private Disposable foldersDisposable;
    /**
     * Disposed by every method that refreshes the project list, because the combined folder and
     * project result also replaces that list.
     */
    private Disposable projectsFoldersDisposable;
    private Disposable recentDisposable;

    /**
     * The component assigns dataManager here; every update method dereferences it, so this
     * injection must finish before any of them is called.
     */
    public ProjectUpdaterPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    /**
     * Refreshes the folder currently open in the session, with progress shown and no search term.
     */
    public void updateProjectStructure() {
        updateProjectStructure(MyDocsSession.getInstance().getCurrentFolder().getId(), null, null, true);
    }

    public void updateProjectStructure(boolean shouldShowProgress) {
        updateProjectStructure(MyDocsSession.getInstance().getCurrentFolder().getId(), null, null, shouldShowProgress);
    }

    /**
     * A non-null term is passed to the data manager along with the folder's sort order. A non-null
     * consumer receives the result instead of the view. The other arguments to getProjectStructure
     * are fixed.
     */
    public void updateProjectStructure(final long folderId, String term, Consumer<ProjectsStructure> projectsStructureConsumer, final boolean shouldShowProgress) {
        SortListBuilder.SortOrder sortOrder = SortListBuilder.getSortOrderForFolder(folderId);

        // The combined request is cancelled too, because it would also rewrite the project list
        // and could land after this result.
        disposeIfNeed(projectsDisposable, projectsFoldersDisposable);

        projectsDisposable = dataManager.getProjectStructure(folderId, sortOrder.sortName, sortOrder.sortType, 100, 0L, term, 0)
                .doOnSubscribe(disposable -> {
                    if (shouldShowProgress)
                        showLoading();
                })
                .doFinally(() -> {
                    if (shouldShowProgress)
                        dismissLoading();
                })
                .subscribe(projectsStructure -> {
                    // A consumer always receives the result, whatever folder is open when it
                    // arrives.
                    if (projectsStructureConsumer != null) {
                        projectsStructureConsumer.accept(projectsStructure);
                    } else if (folderId == MyDocsSession.getInstance().getCurrentFolder().getId()) {
                        getView().updateProjectList(projectsStructure);
                    }
                }, this::processError);
        // Tracking it in the composite means an AuthError in processError also cancels this
        // request.
        compositeDisposable.add(projectsDisposable);
    }

    public void updateFolderStructure() {
        updateFolderStructure(false, null);
    }

    public void updateFolderStructure(boolean showProgress, Consumer<FolderStructure> folderStructureConsumer) {
        updateFolderStructure(0, showProgress, folderStructureConsumer);
    }

    public void updateFolderStructure(long folderID, boolean showProgress, Consumer<FolderStructure> folderStructureConsumer) {
        // Only an earlier folder request is cancelled; project and recent requests keep running.
        disposeIfNeed(foldersDisposable);
        foldersDisposable = dataManager.getFoldersStructure(folderID)
                .doFinally(() -> {
                    if (showProgress)
                        dismissLoading();
                })
                .doOnSubscribe(disposable -> {
                    if (showProgress)
                        getView().showLoading();
                })
                .subscribe(folderStructure -> {
                    // A consumer replaces the view update; the view is not told as well.
                    if (folderStructureConsumer != null)
                        folderStructureConsumer.accept(folderStructure);
                    else
                        getView().updateFolderList(folderStructure);
                }, this::processError);
        compositeDisposable.add(foldersDisposable);
    }

    public void updateRecentStructure() {
        updateRecentStructure(false, null);
    }

    public void updateRecentStructure(boolean showProgress, Consumer<ProjectsStructure> consumer) {
        SortListBuilder.getSortOrderById("modifiedNewest");
        // Cancels only an earlier recent-list request.
        disposeIfNeed(recentDisposable);
        recentDisposable = dataManager.getRecentProjectStructure()
                .doFinally(() -> {
                    if (showProgress)
                        dismissLoading();
                })
                .doOnSubscribe(disposable -> {
                    if (showProgress)
                        getView().showLoading();
                })
                .subscribe(projectStructure -> {
                    if (consumer != null)
                        consumer.accept(projectStructure);
                    else
                        getView().updateRecentList(projectStructure);
                }, this::processError);
        compositeDisposable.add(recentDisposable);
    }

    public void updateProjectsAndFoldersStructure(final long folderId, boolean showProgress, final Consumer<FoldersWithProjectsStructure> topLevelConsumer) {
        updateProjectsAndFoldersStructure(folderId, showProgress, false, topLevelConsumer);
    }

    public void updateProjectsAndFoldersStructure(boolean showProgress, Consumer<FoldersWithProjectsStructure> topLevelConsumer) {
        updateProjectsAndFoldersStructure(MyDocsSession.getInstance().getCurrentFolder().getId(), showProgress, topLevelConsumer);
    }

    public void updateAll(Action afterUpdateAction) {
        updateAll(afterUpdateAction, true);
    }

    /**
     * The zipped result is ignored on success, because the view updates happen inside the zip
     * function of getUpdateAllSingle. Any failure of the three requests lands in processError.
     */
    public void updateAll(Action afterUpdateAction, boolean withDialog) {

        Disposable singleDisposable = getUpdateAllSingle(afterUpdateAction)
                .doFinally(() -> {
                    if (withDialog)
                        getView().dismissLoading();

                })
                .doOnSubscribe(subscription -> {
                    if (withDialog)
                        getView().showLoading();
                })
                .subscribe(container -> {

                }, this::processError);
        compositeDisposable.add(singleDisposable);
    }

    /**
     * Builds but does not subscribe the combined request; the caller must subscribe, as updateAll
     * does. It first cancels all four tracked requests. zip waits for all three Singles, and an
     * error from any one of them fails the whole Single.
     */
    public Single<ContainerThird> getUpdateAllSingle(Action afterUpdateAction) {
        disposeIfNeed(foldersDisposable, projectsDisposable, projectsFoldersDisposable, recentDisposable);

        // The folder id is captured now and compared again when all three results are in.
        long id = MyDocsSession.getInstance().getCurrentFolder().getId();
        SortListBuilder.SortOrder sortOrder = SortListBuilder.getSortOrderForFolder(id);

        Single<FolderStructure> folderSingle = dataManager.getFoldersStructure(0);
        Single<ProjectsStructure> projectSingle = dataManager.getProjectStructure(id, sortOrder.sortName, sortOrder.sortType, 100, 0L, null, 0);

        SortListBuilder.getSortOrderById("modifiedNewest");
        Single<ProjectsStructure> recentSingle = dataManager.getRecentProjectStructure();

        return Single.zip(folderSingle, projectSingle, recentSingle, (folderStructure, projectsStructure, recentStructure) -> {
            // If the user changed folder while loading, the project result is dropped and only the
            // folder and recent lists are refreshed.
            if (id == MyDocsSession.getInstance().getCurrentFolder().getId()) {
                getView().updateAll(projectsStructure, recentStructure, folderStructure);
            } else {
                getView().updateFolderList(folderStructure);
                getView().updateRecentList(recentStructure);
            }

            // This runs after the view updates. An exception thrown by the action fails the
            // Single, so updateAll sends it to processError.
            if (afterUpdateAction != null) {
                afterUpdateAction.run();
            }

            return new ContainerThird<>(folderSingle, projectsStructure, recentSingle);
        });
    }

    /**
     * Loads folders and projects for one folder in a single request. showProgress and showShimmer
     * work independently, so either, both or neither indicator can appear.
     */
    public void updateProjectsAndFoldersStructure(final long folderId,
                                                  boolean showProgress,
                                                  boolean showShimmer, final Consumer<FoldersWithProjectsStructure> topLevelConsumer) {
        SortListBuilder.SortOrder sortOrder = SortListBuilder.getSortOrderForFolder(folderId);

        // Both slots are cleared so that neither a previous combined request nor a projects-only
        // request can overwrite this result.
        disposeIfNeed(projectsFoldersDisposable);
        disposeIfNeed(projectsDisposable);

        projectsFoldersDisposable = dataManager.updateFoldersWithProjects(folderId, 0, sortOrder.sortName, sortOrder.sortType, 0)
                .toObservable()
                .doOnSubscribe(disposable -> {
                    if (showProgress) {
                        getView().showLoading();
                    }
                    // The shimmer is used only when the view implements ShimmerView. The check is
                    // repeated in doFinally because it runs as a separate callback.
                    if (showShimmer && getView() instanceof ShimmerView) {
                        ((ShimmerView) getView()).showShimmer();
                    }
                })
                .doFinally(() -> {
                    if (showProgress) {
                        getView().dismissLoading();
                    }
                    if (showShimmer && getView() instanceof ShimmerView) {
                        ((ShimmerView) getView()).stopShimmer();
                    }
                })
                .subscribe(foldersWithProjectsStructure -> {
                    // Unlike updateProjectStructure, nothing here compares folderId with the open
                    // folder; the view always receives the result when no consumer is given.
                    if (topLevelConsumer != null) {
                        topLevelConsumer.accept(foldersWithProjectsStructure);
                    } else {
                        getView().updateFolderAndProjectList(foldersWithProjectsStructure);
                    }
                }, this::processError);
        compositeDisposable.add(projectsFoldersDisposable);
    }

    /**
     * Returns an unsubscribed Single for the caller. Errors are sent to processError and still
     * reach the caller's subscriber. The subscription is added to the composite at subscribe time,
     * so clearing the composite cancels it.
     */
    public Single<SearchResponse> search(String lookFor, int page) {
        return dataManager.search(lookFor, page)
                .doOnError(this::processError)
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable));
    }

    // Waits for a connectivity change on network errors, rethrows anything else
    private Observable checkNoInetThrowable(Observable<Throwable> observable) {
        // The view must be an AbstractFragmentActivityWithProgress on the network-error branch, or
        // the cast throws ClassCastException.
        return observable.flatMap(throwable -> {
            if (throwable instanceof NetworkNotAvailable || throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
                return ((AbstractFragmentActivityWithProgress) getView()).getNetworkChangeObservable();
            }

            return Observable.error(throwable);
        });
    }

    private void disposeIfNeed(Disposable disposable) {
        // Null and already-disposed entries are skipped, so a slot that has never been used is
        // harmless.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();

    }

    /**
     * A call with exactly one argument resolves to the single-Disposable overload; calls with two
     * or more come here.
     */
    private void disposeIfNeed(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            disposeIfNeed(disposable);
        }
    }

    @Override
    public void processError(Throwable e) {
        // An auth failure cancels every tracked request, not just the failing one. Loading is
        // dismissed directly, and the user is sent to login without the base error handling.
        if (e instanceof AuthError) {
            compositeDisposable.clear();
            getView().dismissLoading();
            getView().showLoginActivity();
            return;
        }
        super.processError(e);
    }

    /**
     * Always shows progress. Since this shares projectsDisposable, it and updateProjectStructure
     * cancel each other. The pair carries the project list first and the recent list second.
     */
    public void updateProjectsAndRecent() {
        disposeIfNeed(projectsDisposable, projectsFoldersDisposable);

        projectsDisposable = dataManager.updateProjectsAndRecent()
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::dismissLoading)
                .subscribe(r -> {
                    getView().updateProjectList(r.getFirst());
                    getView().updateRecentList(r.getSecond());
                }, this::processError);
        compositeDisposable.add(projectsDisposable);
    }
}
