/*
 * Backs the Salesforce explorer with SalesforceCloudManager and turns the manager's callbacks and
 * paged results into Rx streams of CloudItem. Each listing or page result arrives as a pair. Its
 * second value goes to the shared pagination subject, and its first value, the item list, is then
 * wrapped as SalesforceCloudItem. The subject belongs to the presenter, which passes it in here
 * and later forwards its values to the view.
 */
package com.dratavo.mydocs.fragments.fileexplorers.sf;

import android.app.Activity;
import android.os.Bundle;

import com.dratavo.common_uses.data.containers.ContainerFirst;
import com.dratavo.mydocs.data.cloud.CloudItem;
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceCloudItem;
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceFile;
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceItem;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SalesforceModel implements SalesforceContract.SalesforceModel {
    private SalesforceCloudManager cloudManager = new SalesforceCloudManager();
    private PublishSubject<Boolean> paginationListener;

    public SalesforceModel(PublishSubject<Boolean> paginationListener) {
        this.paginationListener = paginationListener;
    }

    @Override
    public Observable<List<CloudItem>> getItems(String id) {
        // Always fetches page 0 of the item. The pair's second value is pushed to the pagination
        // subject before the item list is mapped, and later pages come through providePagination.
        return cloudManager
                .getItems(id, 0)
                .doOnNext(second -> paginationListener.onNext(second.getSecond()))
                .map(ContainerFirst::getFirst)
                .compose(mapItems());
    }

    @Override
    public Observable<String> getUploadFileObservable(File file, String id) {
        return cloudManager.getUploadFileObservable(file, "");
    }

    @Override
    public Observable<String> downloadFileAndGetPath(@NotNull CloudItem item, File file) {
        // The cast requires the CloudItem to wrap a SalesforceFile; any other wrapped item throws
        // ClassCastException.
        return cloudManager.downloadFile((SalesforceFile) item.getItem(), file);
    }

    @Override
    public Completable logout() {
        // Logout runs only when the returned Completable is subscribed.
        return Completable.fromAction(() -> cloudManager.logout(null));
    }

    @Override
    public Observable<List<? extends SalesforceItem>> onCreate(Bundle savedInstanceState, Activity activity) {
        // Login setup starts only on subscription. The success callback emits the folder list, and
        // the error callback turns its message into an error. Both callbacks return true, and the
        // emitter is never completed.
        return Observable.create(listObservableEmitter -> cloudManager.prepareClientManager(activity,
                salesforceFolders -> {
                    listObservableEmitter.onNext(salesforceFolders);
                    return true;
                }, s -> {
                    listObservableEmitter.onError(new Throwable(s));
                    return true;
                }));

    }

    @Override
    public boolean isLoginFinished() {
        return cloudManager.isLoginFinished();
    }

    @Override
    public List<SalesforceItem> getFolders() {
        return cloudManager.getFolders();
    }

    @Override
    public Observable<List<CloudItem>> providePagination(String currentItem, int pagingNumber) {
        // Works like getItems but fetches the given page number of the current item.
        return cloudManager
                .getItems(currentItem, pagingNumber)
                .doOnNext(second -> paginationListener.onNext(second.getSecond()))
                .map(ContainerFirst::getFirst)
                .compose(mapItems());
    }

    private ObservableTransformer<List<SalesforceItem>, List<CloudItem>> mapItems() {
        // Wraps each item into a new list in the same order, so an empty list maps to an empty
        // list.
        return observable -> observable
                .map(list -> {
                    List<CloudItem> itemList = new ArrayList<>();
                    for (SalesforceItem item : list) {
                        itemList.add(new SalesforceCloudItem(item));
                    }
                    return itemList;
                });
    }
}
