package com.ixvizo.my_account.fragments.change_security_settings;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.base.ScreenViewModel;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.ixvizo.my_account.AccountRepository;

import io.reactivex.disposables.Disposable;

import com.ixvizo.LiveDataEvent;

/**
 * View model behind the grant-access setting; the apply button result is published through
 * applyButtonLiveData as an LiveDataEvent.
 */
public final class MyAccountChangeGrantAccessViewModelNewDesign extends ViewModelBaseNewDesignImpl {
    private final AccountRepository model;
    private final MutableLiveData<Object> applyButtonLiveData;

    public MyAccountChangeGrantAccessViewModelNewDesign(AccountRepository accountRepository, Bundle bundle, SavedStateHandle savedStateHandle) {
        super(bundle, savedStateHandle);
        this.model = accountRepository;
        applyButtonLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<Object> getApplyButtonLiveData() {
        return applyButtonLiveData;
    }

    public final void setGrantAccess(int id) {
        // Tracks the event with the interface's default for the omitted bundle argument
        ScreenViewModel.ScreenViewModelDefaults.trackEvent(this, "ma_grant_access_apply_btn", null, 2, null);
        // Loader is shown on subscribe and hidden again on success; errors go to processError.
        Disposable disposable = model.saveGrantAccess(id)
                .doOnSubscribe(o -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(saveResponse -> {
                    hideLoader();
                    getSuccessMessage().postValue(new LiveDataEvent<>(saveResponse.message));
                    // The LiveDataEvent wrapper lets observers react once to a successful save, not again
                    // on re-observe.
                    applyButtonLiveData.postValue(new LiveDataEvent<>(true));
                }, this::processError);
        // Kept in the composite disposable so the request is disposed with the view model.
        getCompositeDisposable().add(disposable);
    }
}
