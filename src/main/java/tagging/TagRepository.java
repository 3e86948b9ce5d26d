/*
 * Wraps the documents repository with Rx threading for tag screens. Both calls start their work on
 * the IO scheduler and deliver results on the Android main thread. Tag catalogs are read from the
 * user info that the repository returns. Smart folder updates are forwarded along with their tag
 * list.
 */
package tagging;

import app.api.ApiRepository;

import kotlin.jvm.internal.Intrinsics;

import com.dratavo.common_uses.data.entity.UserInfo;

import app.mydocs.repository.MyDocsRepository;

import java.util.List;

import okhttp3.ResponseBody;

import app.prefs.UserPreferences;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public final class TagRepository {

    private final MyDocsRepository appDataManager;


    public TagRepository(ApiRepository apiHelper, UserPreferences userDataPreferenceHelper, MyDocsRepository appDataManager) {
        Intrinsics.checkNotNullParameter(apiHelper, "apiHelper");
        Intrinsics.checkNotNullParameter(userDataPreferenceHelper, "userDataPreferenceHelper");
        Intrinsics.checkNotNullParameter(appDataManager, "appDataManager");
        this.appDataManager = appDataManager;
    }

    private static final UserInfo.Tag.Catalog[] extractCatalogs(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        // Returns the full catalog array as the user info holds it. If its tags field is null,
        // this throws and the Single emits that error.
        return userInfo.tags.catalogFull;
    }

    public final Single<UserInfo.Tag.Catalog[]> loadTagCatalogs() {
        Single single = appDataManager.getUserInfo().map(info -> extractCatalogs(info)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "appDataManager.requestUs…dSchedulers.mainThread())");
        return single;
    }

    public final Single<ResponseBody> loadSmartFolder(String folderName, List<? extends UserInfo.Tag.Catalog> tags, String contains, String folderId) {
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(contains, "contains");
        Intrinsics.checkNotNullParameter(folderId, "folderId");
        // The argument order changes here. updateTags takes name, contains, id and then the tag
        // list, which is cast to the exact element type it expects.
        Single<ResponseBody> single = appDataManager.updateTags(folderName, contains, folderId, (List<UserInfo.Tag.Catalog>) tags).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "appDataManager.smartFold…dSchedulers.mainThread())");
        return single;
    }
}
