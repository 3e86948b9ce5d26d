/*
 * Loads the tag state of one folder and saves smart folder edits, reporting results to
 * SmartFolderView. loadTags pairs the user's full tag set with the folder's own tags, condition
 * and name. updateSmartFolder sends the edited values and signals success. Both show a loading
 * state on subscribe and dismiss it when the stream ends. The constructor injects dataManager, so
 * both methods rely on that injection having run.
 */
package com.dratavo.mydocs.smartfolder;

import com.DrataVoApplication;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.data.Folder;
import com.dalreza.data.AppDataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SmartFolderPresenter extends BasePresenter<SmartFolderView> {
  @Inject
  public AppDataManager dataManager;

  public SmartFolderPresenter() {
    DrataVoApplication.appComponent.inject(this);
  }

  public void loadTags(final long folderId) {
    // zip emits once both the user info and the folder structure have arrived. The combiner pushes
    // the result to the view and returns a placeholder 0 that the subscriber ignores.
    Observable.zip(
      dataManager.requestUserInfo().toObservable(),
      dataManager.getFoldersStructure(folderId).toObservable(),
      (userInfo, frct) -> {
        Folder folder = frct.getFolder(folderId);
        // If the folder is missing or has no smart info, the view gets an empty tag array and the
        // condition "1".
        UserInfo.Tag.Catalog[] tags = folder != null && folder.smartInfo != null
          ? folder.smartInfo.tagsLst
          : new UserInfo.Tag.Catalog[0];

        String containsInCondition = folder != null && folder.smartInfo != null
          ? folder.smartInfo.condition
          : "1";

        // A folder that is not found gives the view a null name.
        String folderName = folder == null ? null : folder.name;
        getView().showTags(userInfo.tags, tags, containsInCondition, folderName);
        return 0;
    })
      .doOnSubscribe(disposable -> getView().showLoading())
      .doFinally(() -> getView().dismissLoading())
      .doOnError(throwable -> processError(throwable))
      .subscribe(integer -> { }, throwable -> processError(throwable));
  }

  public void updateSmartFolder(String name, String condition, String folderId, List<UserInfo.Tag.Catalog> tags) {
    // The request runs on the io scheduler, and its callbacks run on the main thread, where the
    // view is updated.
    dataManager.smartFolderUpdate(name, condition, folderId, tags)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe(disposable -> getView().showLoading())
      .doFinally(() -> getView().dismissLoading())
      .subscribe(it -> getView().smartFolderUpdated(), this::processError);
  }
}
