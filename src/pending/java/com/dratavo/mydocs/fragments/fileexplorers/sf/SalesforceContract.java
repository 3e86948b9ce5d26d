/*
 * Declares the view, model and presenter roles for the Salesforce explorer on top of the shared
 * base contracts. The presenter asks for page numbers, and the model turns an item id and page
 * number into cloud items. The view appends each page it receives and is told whether another page
 * exists.
 */
package com.dratavo.mydocs.fragments.fileexplorers.sf;

import android.app.Activity;
import android.os.Bundle;

import com.dratavo.mydocs.data.cloud.CloudItem;
import com.dratavo.mydocs.fragments.fileexplorers.AdapterItem;
import com.dratavo.mydocs.fragments.fileexplorers.base.BaseContract;
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceItem;

import io.reactivex.Observable;

import java.util.List;

public interface SalesforceContract {
    interface SalesforceView extends BaseContract.FileExplorerView {
        void addData(List<AdapterItem> folderItemList);

        void isHasNextPage(boolean isHasNextPage);
    }

    interface SalesforceModel extends BaseContract.FileExplorerModel {
        Observable<List<? extends SalesforceItem>> onCreate(Bundle savedInstanceState, Activity activity);

        boolean isLoginFinished();

        List<SalesforceItem> getFolders();

        Observable<List<CloudItem>> providePagination(String currentItem, int page);
    }

    interface SalesforcePresenter extends BaseContract.FileExplorerPresenter {
        void providePagination(int page);
    }
}
