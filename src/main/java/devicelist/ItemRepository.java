/*
 * Declares the single source of the cloud storage item list.
 */
package devicelist;

import io.reactivex.Observable;

import java.util.List;

import l2f.model.CloudStorageItem;

public interface ItemRepository {

    Observable<List<CloudStorageItem>> fetchItems();
}
