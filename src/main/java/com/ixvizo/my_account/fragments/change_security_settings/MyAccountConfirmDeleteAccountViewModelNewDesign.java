/*
 * Holds the delete-account screen's state, meaning whether it is in GDPR mode and the CCPA text,
 * in the base class's saved state so that both can be restored and observed. onCreate stores the
 * mode first and then loads the CCPA text from the repository. The loaded text is written back
 * into saved state, and that write reaches the fragment through getCcpaTextLiveData.
 */
package com.ixvizo.my_account.fragments.change_security_settings;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryOwner;

import com.ixvizo.base.DefaultViewModelFactory;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.ixvizo.my_account.AccountRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.disposables.Disposable;

public final class MyAccountConfirmDeleteAccountViewModelNewDesign extends ViewModelBaseNewDesignImpl {

    public static final MyAccountConfirmDeleteAccountViewModelNewDesign.Companion Companion = new MyAccountConfirmDeleteAccountViewModelNewDesign.Companion(null);
    private static final String IS_GDPR__KEY = "IS_GDPR__KEY";
    private static final String CCPA_TEXT_KEY = "CCPA_TEXT_KEY";

    private final AccountRepository model;

    public MyAccountConfirmDeleteAccountViewModelNewDesign(AccountRepository accountRepository, Bundle bundle, SavedStateHandle savedStateHandle) {
        super(bundle, savedStateHandle);
        this.model = accountRepository;
    }

    /**
     * This static entry point only delegates to Companion.obtainViewModel.
     */
    public static final MyAccountConfirmDeleteAccountViewModelNewDesign getViewModel(ViewModelStore viewModelStore, SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle, AccountRepository accountRepository) {
        return Companion.obtainViewModel(viewModelStore, savedStateRegistryOwner, bundle, accountRepository);
    }

    public final boolean isGdpr() {
        // A missing value means GDPR.
        Boolean gdpr = getState().get(IS_GDPR__KEY);
        return gdpr == null ? true : gdpr;
    }

    public final void setGdpr(boolean gdpr) {
        getState().set(IS_GDPR__KEY, gdpr);
    }

    public final String getCcpaText() {
        String ccpaText = getState().get(CCPA_TEXT_KEY);
        // Returns an empty string until text has been stored, which is the case before the fetch
        // completes.
        return ccpaText == null ? "" : ccpaText;
    }

    public final void setCcpaText(String ccpaText) {
        getState().set(CCPA_TEXT_KEY, ccpaText);
    }

    public final LiveData<String> getCcpaTextLiveData() {
        // The LiveData is bound to the same key that setCcpaText writes, so each stored value
        // reaches observers.
        return getState().getLiveData(CCPA_TEXT_KEY);
    }

    public final void onCreate(boolean gdpr) {
        // The mode is stored before the fetch starts, so isGdpr gives the right answer as soon as
        // onCreate returns.
        setGdpr(gdpr);
        getDeleteAccountCcpaText();
    }

    private final void getDeleteAccountCcpaText() {
        // The loader is shown on subscribe and hidden in doFinally, so it is removed after
        // success, error or disposal; errors go to processError and leave the stored text
        // unchanged.
        Disposable disposable = this.model.getSecuritySettings()
                .doOnSubscribe(o -> showLoader())
                .doFinally(this::hideLoader)
                .subscribe(response -> {
                    // The data is cast to DeleteAccountCcpaResponse; null data and a null text are
                    // both stored as an empty string.
                    DeleteAccountCcpaResponse deleteAccountCcpaResponse = (DeleteAccountCcpaResponse) response.getData();
                    String ccpaText;
                    ccpaText = deleteAccountCcpaResponse != null ? deleteAccountCcpaResponse.getText() : null;
                    if (ccpaText == null) {
                        ccpaText = "";
                    }
                    // Saved state is updated; the fragment observes it and shows the text again.
                    setCcpaText(ccpaText);
                }, this::processError);
        // Adding the request to the composite disposable lets the base class dispose it together
        // with its other subscriptions.
        getCompositeDisposable().add(disposable);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MyAccountConfirmDeleteAccountViewModelNewDesign obtainViewModel(ViewModelStore viewModelStore, SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle, AccountRepository accountRepository) {
            // ViewModelProvider returns the instance already in the store when one exists, so the
            // repository and bundle are used only the first time.
            ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, new DefaultViewModelFactory(accountRepository, savedStateRegistryOwner, bundle));
            ViewModel viewModel = viewModelProvider.get(MyAccountConfirmDeleteAccountViewModelNewDesign.class);
            return (MyAccountConfirmDeleteAccountViewModelNewDesign) viewModel;
        }
    }
}
