/*
 * Drives the Salesforce explorer: it creates the pagination subject and the model that feeds it,
 * starts login in onCreate, and after login either starts export or shows the root folder list.
 * Login runs on an io thread and reports on the main thread, and a login error hides the fragment.
 * Paging requests use the handler's current item and append their results to the view.
 */
package com.dratavo.mydocs.fragments.fileexplorers.sf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.DrataVoApplication;
import com.dratavo.mydocs.fragments.fileexplorers.AdapterItem;
import com.dratavo.mydocs.fragments.fileexplorers.base.BaseContract;
import com.dratavo.mydocs.fragments.fileexplorers.base.BaseFileExplorerPresenter;
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceCloudItem;
import com.dratavo.mydocs.fragments.fileexplorers.sf.model.SalesforceItem;
import com.dratavo.mydocs.fragments.fileexplorers.utils.ObservableUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SalesforcePresenter extends BaseFileExplorerPresenter<SalesforceContract.SalesforceView> implements
        SalesforceContract.SalesforcePresenter {

    private SalesforceContract.SalesforceModel model;
    private PublishSubject<Boolean> paginationListener;

    public SalesforcePresenter() {
        // The subject is shared with the model, which pushes has-next-page flags into it; the view
        // subscribes only after login.
        paginationListener = PublishSubject.create();
        model = new SalesforceModel(paginationListener);
    }

    @Override
    protected BaseContract.FileExplorerModel getModel() {
        return model;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState,
                         Activity activity, boolean export) {
        super.onCreate(savedInstanceState, activity, export);
        // The application's Salesforce setup runs before the model begins login.
        DrataVoApplication.initSalesforce();
        Disposable disposable = model.onCreate(savedInstanceState, activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onAuthComplete(), throwable -> {
                    throwable.printStackTrace();
                    getView().hideFragment();
                });
        compositeDisposable.add(disposable);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onAuthComplete() {
        if (export) {
            getView().startExportFlow();
        } else {
            // The view is subscribed before showRoot runs, so the false that showRoot emits
            // already reaches it.
            paginationListener.subscribe(((SalesforceContract.SalesforceView) getView())::isHasNextPage);
            showRoot();
        }
    }

    @Override
    public Observable<String> getUploadFileObservable(File file, String id) {
        return model.getUploadFileObservable(file, id);
    }

    @Override
    public void onClickGoToParent() {
        // With no previous item there is nothing to go back to, so going up hides the fragment;
        // from any deeper level it returns straight to the root list.
        if (handler.getPreviousItem() == null)
            getView().hideFragment();
        else
            showRoot();
    }

    private void showRoot() {
        // Root folders come from the model as one list, so paging is switched off before they are
        // shown.
        paginationListener.onNext(false);
        getView().showData(mapSalesforceData(model.getFolders()));
    }

    private List<AdapterItem> mapSalesforceData(List<? extends SalesforceItem> list) {
        List<AdapterItem> adapterItemList = new ArrayList<>();
        for (SalesforceItem folder : list) {
            adapterItemList.add(new AdapterItem(new SalesforceCloudItem(folder)));
        }
        return adapterItemList;
    }

    @Override
    protected String getRootItemId() {
        return "root";
    }

    boolean isLoginFinished() {
        return model.isLoginFinished();
    }

    @Override
    public void providePagination(int pagingNumber) {
        // Requests the given page of the current item, sorts it and converts it to adapter items.
        // Loading is shown while the request runs, the result is appended to the view, and errors
        // go to processError.
        Disposable disposable = model
                .providePagination(handler.getCurrentItem(), pagingNumber)
                .compose(ObservableUtils.sortItems())
                .compose(ObservableUtils.transformItems())
                .compose(ObservableUtils.applySchedulers())
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(getView()::addData, this::processError);
        compositeDisposable.add(disposable);
    }
}
