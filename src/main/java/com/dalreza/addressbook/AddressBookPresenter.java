/*
 * Loads address book data through the model and tells the view when it is ready. Each RxJava
 * subscription goes into the compositeDisposable inherited from BasePresenter. onCreate wraps the
 * first load in the loading indicator, while refresh and sort changes only report loaded data or
 * pass errors to processError.
 */
package com.dalreza.addressbook;

import com.DrataVoApplication;
import com.dratavo.SortListBuilder;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.addressbook.model.AddressBookModel;

import io.reactivex.disposables.Disposable;

public class AddressBookPresenter extends BasePresenter<AddressBookView> {

    private AddressBookModel model = DrataVoApplication.appComponent.getAddressBookModel();

    public void onCreate() {
        // getView() in a method reference is evaluated right here, so dismissLoading goes to the
        // view attached at subscription time. doFinally runs it after success, error or disposal.
        Disposable disposable = model.loadAddressbookFiller().doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading).subscribe(addressBooks -> getView().onDataLoaded(), this::processError);
        compositeDisposable.add(disposable);
    }

    public void refreshAddressBook() {
        Disposable disposable = model.refreshAddressBook().subscribe(addressBooks -> getView().onDataLoaded(), this::processError);
        compositeDisposable.add(disposable);
    }

    public String getUserId() {
        LoginResponse user = DrataVoApplication.appComponent.getUserDataPreferenceHelper().getUserData();
        // Returns null when no user data is stored.
        return user == null ? null : user.userId;
    }

    public String getSorting() {
        return model.getSorting();
    }

    public void setSort(SortListBuilder.SortOrder sortOrder) {
        // As in onCreate, the view that receives onDataLoaded is the one attached when this
        // subscription is made.
        Disposable sortDisposable = model.setSorting(sortOrder).subscribe(getView()::onDataLoaded, this::processError);
        compositeDisposable.add(sortDisposable);
    }
}
