/*
 * Presenter that fetches items from the repository and passes the results and item status changes
 * to the view.
 */
package devicelist;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import l2f.model.CloudStorageItem;

public class ItemsPresenterImpl extends BaseMvpPresenter<ItemsView> implements ItemsPresenter {

    private ItemRepository repository;

    private void loadItems() {
        // The list is built when fetchItems is called and delivered at once; the view is resolved
        // at subscription, and errors are only printed.
        Disposable disposable = repository.fetchItems().subscribe(
                getView()::showItems,
                Throwable::printStackTrace
        );
        disposables.add(disposable);
    }

    @Override
    public void onItemUpdated(CloudStorageItem item) {
        // Only DISCONNECT shows the disconnected state; OFF or any other status shows connected.
        if (item.getStatus() == CloudStorageItem.CloudStatus.DISCONNECT) {
            getView().showDisconnected(item.getId());
        } else {
            getView().showConnected(item.getId());
        }
    }

    @Override
    public void start() {
        // start must run before refresh, since the repository is only created here.
        repository = new ItemRepositoryImpl();
        loadItems();
    }

    @Override
    public void refresh() {
        loadItems();
    }

    @Override
    public void showDialog(String updateTitle) {
        getView().showCustomDialog(updateTitle);
    }
}
