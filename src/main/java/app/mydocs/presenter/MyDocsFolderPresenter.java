/*
 * Loads folder trees, project lists and search results from MyDocsRepository and pushes them to a
 * ProjectsView. Results go either to the view's callbacks or to a Consumer the caller passes in.
 * Each kind of load keeps its latest subscription in one of four Disposable fields. A new load
 * first disposes the earlier subscriptions it overlaps with, so their late results never reach the
 * view, and every subscription is also added to the base presenter's disposables. A reload flag
 * decides whether a loading indicator is shown on subscribe and hidden when the stream ends.
 * Unauthorized errors clear the tracked subscriptions and ask the view to reload.
 */
package app.mydocs.presenter;

import android.annotation.SuppressLint;

import app.api.UnauthorizedException;
import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.common_uses.mvp_base.Retryable;
import com.dratavo.mydocs.activity.ProjectsView;
import com.dratavo.mydocs.data.FolderStructure;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dratavo.mydocs.data.SearchResponse;
import com.dalreza.data.entity.FoldersWithProjectsStructure;

import io.reactivex.Single;

import holder.PairHolder;
import holder.TripleHolder;

import id.SortOrders;
import id.SortOrders.SortOrder;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class MyDocsFolderPresenter extends BaseMvpPresenter<ProjectsView> {
   /**
    * This field is protected so that MyDocsPresenterInjector in the same package can assign it.
    * Nothing in this class sets it, so it must be set before any load method runs.
    */
   protected MyDocsRepository repository;

   /**
    * Holds the last subscription from loadFolderStructure. It is disposed by loadFolderStructure
    * and by loadFolderAndProjects.
    */
   private Disposable folderDisposable;
   /**
    * Holds the latest project-list subscription, written by loadFolderWithLoading, loadProjects
    * and loadFolders. It is disposed by loadProjects, fetchFoldersWithProjects, loadFolders and
    * loadFolderAndProjects.
    */
   private Disposable projectsDisposable;
   /**
    * Holds the subscription from loadProjectsStructure. It is disposed there and by
    * loadFolderAndProjects.
    */
   private Disposable modifiedDisposable;
   /**
    * Holds the subscription from fetchFoldersWithProjects. It is disposed there and by
    * loadProjects, loadFolders and loadFolderAndProjects.
    */
   private Disposable foldersDisposable;

   public MyDocsFolderPresenter() {
      DrataVoApplication.appComponent.onSignNowFetched(this);
   }

   /**
    * Tolerates null because each field stays null until its first load. A subscription that is
    * already disposed is left alone.
    */
   private void disposeSafely(Disposable disposable) {
      if (disposable != null && !disposable.isDisposed()) {
         disposable.dispose();
      }
   }

   /**
    * Any null entries are skipped by disposeSafely.
    */
   private void disposeAll(Disposable... disposables) {
      for (Disposable disposable : disposables) {
         disposeSafely(disposable);
      }
   }

   /**
    * Search documents
    *
    * @param query search text
    * @param page  page
    */
   public Single<SearchResponse> searchDocuments(String query, int page) {
      // Unlike the other loads, this returns the Single without subscribing. When the caller
      // subscribes, the subscription is added to disposables. Errors reach handleError first and
      // then still propagate to the caller's own error handler.
      return repository.searchForms(query, page)
            .doOnError(this::handleError)
            .doOnSubscribe(disposable -> addDisposable(disposable));
   }

   /**
    * Runs the combined folder load with the loading indicator turned on.
    */
   public void loadFolder(Action onSuccess) {
      loadFolderWithLoading(onSuccess, true);
   }

   public void loadFolderWithLoading(Action onSuccess, boolean reload) {
      // The zipped value is thrown away by ignoreResult because combineFolderResults has already
      // delivered everything to the view. doFinally hides the indicator after success, after an
      // error, or on disposal.
      Disposable disposable = loadFolderAndProjects(onSuccess)
            .doFinally(() -> dismissLoadingIf(reload))
            .doOnSubscribe(d -> showLoadingIfNeeded(reload, d))
            .subscribe(MyDocsFolderPresenter::ignoreResult, this::handleError);
      // Stored as projectsDisposable so that a later project, folders-with-projects or combined
      // load can cancel this one.
      projectsDisposable = disposable;

      disposables.add(disposable);
   }

   private static void ignoreResult(TripleHolder pairHolder) {
   }

   private void dismissLoadingIf(boolean reload) {
      if (reload) {
         getView().dismissLoading();
      }
   }

   /**
    * The Disposable parameter is not read; it is there only to match the doOnSubscribe Consumer
    * signature.
    */
   private void showLoadingIfNeeded(boolean reload, Disposable d) {
      if (reload) {
         getView().showLoading();
      }
   }

   /**
    * Quietly reloads the root folder structure, with no indicator. Because no Consumer is passed,
    * the result goes to the view's onFolderStructure.
    */
   public void refreshFolders() {
      loadRootFolders(false, null);
   }

   public void loadFolderStructure(long folderId, boolean reload, Consumer<FolderStructure> onLoaded) {
      // Only the previous folder-structure load is cancelled; any project loads in flight keep
      // running.
      disposeSafely(folderDisposable);
      Disposable disposable = repository.loadFolder(folderId)
            .doFinally(() -> reloadIf(reload))
            .doOnSubscribe(d -> showLoadingOnStart(reload, d))
            .subscribe(folderStructure -> handleFolderStructure(onLoaded, folderStructure), this::handleError);
      folderDisposable = disposable;
      this.disposables.add(disposable);
   }

   /**
    * A Consumer supplied by the caller takes precedence. The view receives the structure only when
    * onLoaded is null.
    */
   private void handleFolderStructure(Consumer<FolderStructure> onLoaded, FolderStructure folderStructure) throws Exception {
      if (onLoaded != null) {
         onLoaded.accept(folderStructure);
      } else {
         getView().onFolderStructure(folderStructure);
      }
   }

   private void showLoadingOnStart(boolean reload, Disposable d) {
      if (reload) {
         getView().showLoading();
      }
   }

   private void reloadIf(boolean reload) {
      if (reload) {
         hideLoading();
      }
   }

   /**
    * The root folder is requested as id 0.
    */
   public void loadRootFolders(boolean reload, Consumer<FolderStructure> onLoaded) {
      loadFolderStructure(0L, reload, onLoaded);
   }

   public void reloadCurrentProjects() {
      loadProjects(MyDocsSession.getInstance().getCurrentFolder().getId(), null, null, true);
   }

   /**
    * Asks the repository for the folder's projects using that folder's saved sort field and
    * direction. The other arguments are the fixed values 100, 0L and 0, plus searchval.
    */
   public void loadProjects(long folderId, String searchval, Consumer<ProjectsStructure> onLoaded, boolean reload) {
      SortOrder order = SortOrders.loadFolderSortOrder(folderId);
      // Cancels the previous project load and any folders-with-projects load, so neither can
      // deliver a result after this newer request.
      disposeAll(projectsDisposable, foldersDisposable);
      Disposable disposable = repository.updateFolderProjects(folderId, order.field, order.direction, 100, 0L, searchval, 0)
            .doOnSubscribe(d -> refreshProjectsIf(reload, d))
            .doFinally(() -> reloadProjectsIf(reload))
            .subscribe(projectsStructure -> handleProjectsStructure(onLoaded, folderId, projectsStructure), this::handleError);
      projectsDisposable = disposable;
      this.disposables.add(disposable);
   }

   /**
    * Without a Consumer, the list is shown only if folderId still matches the session's current
    * folder. For example, if folder 5 is requested and the user moves to folder 7 before it
    * returns, folder 5's list is dropped.
    */
   private void handleProjectsStructure(Consumer<ProjectsStructure> onLoaded, long folderId, ProjectsStructure projectsStructure) throws Exception {
      if (onLoaded != null) {
         onLoaded.accept(projectsStructure);
      } else if (folderId == MyDocsSession.getInstance().getCurrentFolder().getId()) {
         getView().onProjectsLoaded(projectsStructure);
      }
   }

   private void reloadProjectsIf(boolean reload) {
      if (reload) {
         hideLoading();
      }
   }

   /**
    * This uses the base presenter's showLoading, whereas loadFolderStructure calls
    * getView().showLoading() directly.
    */
   private void refreshProjectsIf(boolean reload, Disposable d) {
      if (reload) {
         showLoading();
      }
   }

   /**
    * Does the same as reloadCurrentProjects, except that the caller chooses whether the indicator
    * is shown.
    */
   public void reloadProjects(boolean reload) {
      loadProjects(MyDocsSession.getInstance().getCurrentFolder().getId(), null, null, reload);
   }

   @Override
   public void handleError(Throwable e) {
      // An UnauthorizedException clears the whole shared disposables collection, including loads
      // unrelated to the failing one. It then dismisses the indicator and asks the view to reload.
      // Any other error takes the base handling.
      if (e instanceof UnauthorizedException) {
         disposables.clear();
         getView().dismissLoading();
         getView().reload();
      } else {
         super.handleError(e);
      }
   }

   /**
    * Loads the same data as fetchFoldersWithProjects but without the Retryable hooks.
    */
   public void loadFoldersWithProjects(long folderId, boolean reload, Consumer<FoldersWithProjectsStructure> onLoaded) {
      fetchFoldersWithProjects(folderId, reload, false, onLoaded);
   }

   /**
    * When allowRetry is true and the view implements Retryable, prepareRetry runs on subscribe and
    * onRetry runs when the stream ends.
    */
   public void fetchFoldersWithProjects(long folderId, boolean reload, boolean allowRetry, Consumer<FoldersWithProjectsStructure> onLoaded) {
      SortOrder order = SortOrders.loadFolderSortOrder(folderId);
      // Both the earlier folders-with-projects load and the earlier project-list load are
      // cancelled before the new request.
      disposeSafely(foldersDisposable);
      disposeSafely(projectsDisposable);
      Disposable disposable = repository.loadFoldersWithProjects(folderId, 0, order.field, order.direction, 0)
            .toObservable()
            .doOnSubscribe(d -> showLoadingAndRefresh(reload, allowRetry, d))
            .doFinally(() -> hideLoadingAndRefresh(reload, allowRetry))
            .subscribe(foldersWithProjectsStructure -> handleFoldersWithProjects(onLoaded, foldersWithProjectsStructure), this::handleError);
      foldersDisposable = disposable;
      this.disposables.add(disposable);
   }

   /**
    * This runs from doFinally, so onRetry fires after success, after an error and after disposal
    * alike.
    */
   private void hideLoadingAndRefresh(boolean reload, boolean allowRetry) {
      if (reload) {
         getView().dismissLoading();
      }
      if (allowRetry && getView() instanceof Retryable) {
         ((Retryable) getView()).onRetry();
      }
   }

   private void showLoadingAndRefresh(boolean reload, boolean allowRetry, Disposable d) {
      if (reload) {
         getView().showLoading();
      }
      if (allowRetry && getView() instanceof Retryable) {
         ((Retryable) getView()).prepareRetry();
      }
   }

   private void handleFoldersWithProjects(Consumer<FoldersWithProjectsStructure> onLoaded, FoldersWithProjectsStructure folderStructure) throws Exception {
      if (onLoaded != null) {
         onLoaded.accept(folderStructure);
      } else {
         getView().onFoldersWithProjectsLoaded(folderStructure);
      }
   }

   /**
    * Targets the session's current folder, read at call time.
    */
   public void reloadFoldersWithProjects(boolean reload, Consumer<FoldersWithProjectsStructure> onLoaded) {
      loadFoldersWithProjects(MyDocsSession.getInstance().getCurrentFolder().getId(), reload, onLoaded);
   }

   /**
    * Loads the projects and the secondary projects
    */
   public void loadFolders() {
      // Only the project and folders-with-projects loads are cancelled here. Folder-structure and
      // root-projects loads already in flight keep running.
      disposeAll(projectsDisposable, foldersDisposable);
      // There is no reload flag here, so the loading indicator is shown on subscribe and hidden at
      // the end every time.
      Disposable disposable = repository.loadCurrentAndRootProjects()
            .doOnSubscribe(d -> reloadAfterAction(d))
            .doFinally(this::hideLoading)
            .subscribe(this::handleCombinedProjects, this::handleError);
      projectsDisposable = disposable;
      this.disposables.add(disposable);
   }

   /**
    * Both slots of the pair are cast to ProjectsStructure. The value slot goes to onProjectsLoaded
    * and the second slot goes to onFoldersStructure.
    */
   private void handleCombinedProjects(PairHolder pairHolder) {
      getView().onProjectsLoaded((ProjectsStructure) pairHolder.getValue());
      getView().onFoldersStructure((ProjectsStructure) pairHolder.getSecond());
   }

   private void reloadAfterAction(Disposable d) {
      showLoading();
   }

   /**
    * Quietly reloads the root projects, with no indicator. The result goes to the view's
    * onFoldersStructure.
    */
   public void refreshProjects() {
      loadProjectsStructure(false, null);
   }

   public void loadProjectsStructure(boolean reload, Consumer<ProjectsStructure> onLoaded) {
      SortOrders.findSortOrder("modifiedNewest");
      // Only a previous root-projects load is cancelled.
      disposeSafely(modifiedDisposable);
      Disposable disposable = repository.loadRootProjects()
            .doFinally(() -> refreshIfNeeded(reload))
            .doOnSubscribe(d -> showLoadingOnRequest(reload, d))
            .subscribe(projectsStructure -> handleProjectsResult(onLoaded, projectsStructure), this::handleError);
      modifiedDisposable = disposable;
      this.disposables.add(disposable);
   }

   private void refreshIfNeeded(boolean reload) {
      if (reload) {
         hideLoading();
      }
   }

   private void showLoadingOnRequest(boolean reload, Disposable d) {
      if (reload) {
         getView().showLoading();
      }
   }

   /**
    * The Consumer wins when it is present. Otherwise the root projects are shown through
    * onFoldersStructure.
    */
   private void handleProjectsResult(Consumer<ProjectsStructure> onLoaded, ProjectsStructure projectsStructure) throws Exception {
      if (onLoaded != null) {
         onLoaded.accept(projectsStructure);
      } else {
         getView().onFoldersStructure(projectsStructure);
      }
   }

   /**
    * Builds, but does not subscribe to, a zip of three requests: the root folder structure (id 0),
    * the current folder's projects in its saved order, and the root projects. Every tracked
    * subscription is disposed immediately at call time, not at subscribe time. The zip succeeds
    * only if all three requests succeed, and the first failure fails the whole Single.
    */
   public Single<TripleHolder> loadFolderAndProjects(Action onSuccess) {
      disposeAll(folderDisposable, projectsDisposable, foldersDisposable, modifiedDisposable);
      // The current folder id is captured here and compared again in combineFolderResults once the
      // results arrive.
      long id = MyDocsSession.getInstance().getCurrentFolder().getId();
      SortOrder order = SortOrders.loadFolderSortOrder(id);

      Single<FolderStructure> folderStructureSingle = repository.loadFolder(0L);
      Single<ProjectsStructure> projectsStructureSingle = repository.updateFolderProjects(id, order.field, order.direction,
            100, 0L, null, 0);
      SortOrders.findSortOrder("modifiedNewest");

      Single<ProjectsStructure> projectsStructureSecondarySingle = repository.loadRootProjects();

      return Single.zip(folderStructureSingle, projectsStructureSingle, projectsStructureSecondarySingle,
            (folder, projects, secondaryProjects) ->
                  combineFolderResults(id, onSuccess, folderStructureSingle, projectsStructureSecondarySingle,
                        folder, projects, secondaryProjects)
      );
   }

   /**
    * If the session's current folder still equals id, all three results go to
    * onCurrentFolderLoaded. Otherwise only the root folder and the root projects are shown, and
    * the stale project list is dropped. For example, with id 5 captured and folder 9 current,
    * onFolderStructure and onFoldersStructure run. In both cases onSuccess runs after the view is
    * updated.
    */
   private TripleHolder combineFolderResults(long id, Action onSuccess, Single<FolderStructure> folderStructureSingle,
                                             Single<ProjectsStructure> projectsStructureSecondarySingle,
                                             FolderStructure folder, ProjectsStructure projects,
                                             ProjectsStructure secondaryProjects) throws Exception {

      long currentFolderId = MyDocsSession.getInstance().getCurrentFolder().getId();
      ProjectsView view = getView();

      if (id == currentFolderId) {
         view.onCurrentFolderLoaded(projects, secondaryProjects, folder);
      } else {
         view.onFolderStructure(folder);
         getView().onFoldersStructure(secondaryProjects);
      }

      if (onSuccess != null) {
         onSuccess.run();
      }

      // The holder carries the two source Singles themselves, not their loaded values, next to the
      // loaded projects.
      return new TripleHolder<Single<FolderStructure>, ProjectsStructure, Single<ProjectsStructure>>(
            folderStructureSingle, projects, projectsStructureSecondarySingle
      );
   }

   /**
    * Used by searchDocuments so that subscriptions made by the caller are also tracked.
    */
   private void addDisposable(Disposable disposable) {
      disposables.add(disposable);
   }
}
