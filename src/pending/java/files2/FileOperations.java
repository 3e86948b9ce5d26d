/*
 * Wraps MyDocsRepository folder and document calls so each returned Completable subscribes on the
 * io scheduler and delivers on the Android main thread. Nothing runs until a caller subscribes.
 * The constructor keeps only the repository; the API and preference parameters are not stored.
 */
package files2;

import app.api.ApiRepository;

import app.prefs.UserPreferences;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.mydocs.repository.MyDocsRepository;

public final class FileOperations {

    private final MyDocsRepository appDataManager;

    public FileOperations(ApiRepository apiHelper,
                          UserPreferences userDataPreferenceHelper,
                          MyDocsRepository appDataManager) {
        this.appDataManager = appDataManager;
    }

    public Completable createFolder(long parentId, String folderName) {
        // The repository takes the folder name before the parent id, the reverse of this method's
        // order.
        return appDataManager.createFolder(folderName, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable copyFile(String newName, String projectId) {
        return appDataManager.copyFile(newName, projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable renameFolder(long folderId, String newFolderName) {
        return appDataManager.renameFolder(folderId, newFolderName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable renameDocument(String newName, String projectId) {
        // The repository takes the project id before the new name, so the arguments are passed in
        // the opposite order from this method's.
        return appDataManager.renameDocument(projectId, newName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
