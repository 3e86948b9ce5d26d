/*
 * Reads the user's full tag catalog list and saves a project's catalogs through MyDocsRepository.
 * Both calls subscribe on the IO scheduler and deliver their results on the Android main thread.
 */
package ui.tags;

import app.api.ApiRepository;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;

import com.dratavo.common_uses.data.entity.UserInfo;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class TagRepository {
    private final MyDocsRepository appDataManager;


    public TagRepository(ApiRepository apiHelper,
                         UserPreferences userDataPreferenceHelper,
                         MyDocsRepository appDataManager) {
        this.appDataManager = appDataManager;
    }

    /**
     * Emits the catalogFull array taken from the stored user info; nothing is loaded until the
     * Single is subscribed.
     */
    public final Single<UserInfo.Tag.Catalog[]> requestCatalogs() {
        return appDataManager.getUserInfo()
                .map(info -> getCatalogFull(info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Completable sendTags(String projectId, List<? extends UserInfo.Tag.Catalog> tags) {
        return appDataManager.updateProjectCatalogs(projectId, (List) tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static final UserInfo.Tag.Catalog[] getCatalogFull(UserInfo userInfo) {
        // If tags is null, this throws inside map, and the Single reports that exception as its
        // error.
        return userInfo.tags.catalogFull;
    }

}
