/*
 * Loads and saves a folder's tags. loadFolderTags waits for both the user info and the folder
 * structure. It then pushes the folder's tag list, condition and name, together with the user's
 * tags, to the TagsView. saveFolderTags sends the edited tags to the repository and tells the view
 * when the call succeeds. Both flows show the view's loading state on subscribe and dismiss it
 * when the stream ends.
 */
package app.tags;

import android.annotation.SuppressLint;

import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.FolderStructure;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@SuppressLint("CheckResult")
public class TagsPresenter extends BaseMvpPresenter<TagsView> {

    @Inject
    public MyDocsRepository repository;

    /**
     * The static application component fills the repository during construction, so that component
     * must be built before any TagsPresenter is created.
     */
    public TagsPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    public void loadFolderTags(long folderId) {
        // zip emits only after both sources emit, so if either request fails the whole load fails
        // and showFolderTags is not called.
        Observable.zip(
                repository.getUserInfo().toObservable(),
                repository.loadFolder(folderId).toObservable(),
                (userInfo, structure) -> buildFolderTags(folderId, userInfo, structure)
        )
                .doOnSubscribe(TagsPresenter.this::showLoadLoading)
                .doFinally(this::hideLoadLoading)
                .doOnError(this::handleLoadError)
                .subscribe(TagsPresenter::ignoreResult, this::handleLoadFailure);
    }

    /**
     * The returned 0 only gives zip a value to emit. A missing folder, or one without smartInfo,
     * yields an empty tag array and condition "1". A missing folder also gives a null name.
     */
    private Integer buildFolderTags(long folderId, UserInfo userInfo, FolderStructure structure) {
        Folder folder = structure.getFolder(folderId);
        UserInfo.Tag.Catalog[] folderTags = folder != null && folder.smartInfo != null ? folder.smartInfo.tagsLst : new UserInfo.Tag.Catalog[0];
        String tagsQueryCondition = folder != null && folder.smartInfo != null ? folder.smartInfo.condition : "1";
        String folderName = folder == null ? null : folder.name;
        getView().showFolderTags(userInfo.tags, folderTags, tagsQueryCondition, folderName);
        return 0;
    }

    private void showLoadLoading(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * doFinally runs on success, error or disposal, so the loading state is dismissed in each
     * case.
     */
    private void hideLoadLoading() {
        getView().dismissLoading();
    }

    private static void ignoreResult(Integer result) {
    }

    private void handleLoadFailure(Throwable throwable) {
        handleError(throwable);
    }

    private void handleLoadError(Throwable throwable) {
        handleError(throwable);
    }

    public void saveFolderTags(String folderId, String folderName, String tagsQueryCondition, List<UserInfo.Tag.Catalog> tagsQuery) {
        // The request runs on the io scheduler and results arrive on the main thread, so the view
        // callbacks below run on the UI thread.
        repository.updateTags(folderId, folderName, tagsQueryCondition, tagsQuery)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showSaveLoading(disposable))
                .doFinally(() -> hideSaveLoading())
                .subscribe(result -> onSaveComplete(result), throwable -> handleError(throwable));
    }

    private void showSaveLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void hideSaveLoading() {
        getView().dismissLoading();
    }

    /**
     * The response body is not read; success alone triggers onTagsSaved.
     */
    private void onSaveComplete(ResponseBody response) {
        getView().onTagsSaved();
    }

}
