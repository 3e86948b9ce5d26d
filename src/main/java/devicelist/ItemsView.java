/*
 * View contract for showing the item list and each item's connected or disconnected state.
 */
package devicelist;

import com.dratavo.common_uses.mvp_base.LoadingView;

import java.util.List;

import l2f.model.CloudStorageItem;

public interface ItemsView extends LoadingView {

    void showItems(List<CloudStorageItem> items);

    void showDisconnected(int itemId);

    void showConnected(int itemId);
}
