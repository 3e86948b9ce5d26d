package dialogs;

import app.api.ApiRepository;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mb.FolderNameResult;

/**
 * Data source of the "add new" screen: asks the server for a folder name not yet used in the
 * parent folder.
 */
public class AddNewModel {
    private final ApiRepository apiRepository;

    public AddNewModel(ApiRepository apiRepository) {
        this.apiRepository = apiRepository;
    }

    public Observable<FolderNameResult> requestFolderName(long parentFolderId, String defaultName) {
        return apiRepository.getUniqFolderName(parentFolderId, defaultName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
