/*
 * Presenter contract for the item list screen: loading, refreshing, reacting to item updates and
 * showing a dialog.
 */
package devicelist;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

import l2f.model.CloudStorageItem;

public interface ItemsPresenter extends PresenterLifecycle {

    void onItemUpdated(CloudStorageItem item);

    void start();

    void refresh();

    void showDialog(String updateTitle);
}
