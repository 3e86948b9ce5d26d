/*
 * Loads all cloud storage items, marks those with a stored connection, and returns the list as a
 * one-shot Observable.
 */
package devicelist;

import com.DrataVoApplication;

import io.reactivex.Observable;

import java.util.List;

import app.cloud2.CloudStorage;
import app.cloud2.SharedPrefsCloudStorage;

import l2f.model.CloudStorageItem;

public class ItemRepositoryImpl implements ItemRepository {

    private CloudStorage connectionStore = new SharedPrefsCloudStorage(DrataVoApplication.getAppContext());

    @Override
    public Observable<List<CloudStorageItem>> fetchItems() {
        List<CloudStorageItem> cloudStorageListResult = CloudStorageItem.getAll();

        for (CloudStorageItem item : cloudStorageListResult) {
            // Items whose id has a saved entry get that entry as their email and the status OFF;
            // other items keep the values getAll gave them.
            int id = item.getId();
            if (connectionStore.contains(id)) {
                item.setEmail(connectionStore.get(id));
                item.setStatus(CloudStorageItem.CloudStatus.OFF);
            }
        }

        return Observable.just(cloudStorageListResult);
    }
}
