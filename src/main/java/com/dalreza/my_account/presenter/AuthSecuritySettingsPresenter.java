/*
 * Presenter for authentication and security settings. onCreate loads the settings into the view,
 * while saveGrantAccess and saveHipaa each send a single change and show the loading view while it
 * runs. The remaining methods forward UI requests to the view. A HIPAA save that fails with
 * PermissionException reverts the switch and offers an upgrade instead of showing the generic
 * error.
 */
package com.dalreza.my_account.presenter;

import com.dratavo.mydocs.exceptions.PermissionException;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.dialog.ListDialog;
import com.dalreza.my_account.view.AuthSecuritySettingsView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AuthSecuritySettingsPresenter extends BaseMyAccountPresenter<AuthSecuritySettingsView> {

    public AuthSecuritySettingsPresenter(MyAccountComponent component) {
        super(component);
    }

    public void onCreate() {
        Disposable listDisposable = model.getAuthSecuritySettings()
                .subscribe(getView()::onAuthSecuritySettingsReceived,
                        this::processError);
        compositeDisposable.add(listDisposable);
    }

    public void saveGrantAccess(String item) {

        // Integer.valueOf throws NumberFormatException for a non-numeric item before anything
        // subscribes, so that exception reaches the caller rather than processError.
        Disposable listDisposable = model.saveGrantAccess(Integer.valueOf(item))
                .doOnSubscribe(disposable -> getView().showDataUpdateLoading())
                .doFinally(getView()::dismissDataUpdateLoading)
                .subscribe(() -> {
                }, this::processError);
       compositeDisposable.add(listDisposable);
    }

    public void saveHipaa(int status) {
        Disposable listDisposable = model.saveHipaa(status)
                .doOnSubscribe(disposable -> getView().showDataUpdateLoading())
                .doFinally(getView()::dismissDataUpdateLoading)
                .subscribe(() -> {}, throwable -> {processError(throwable, status);});
        compositeDisposable.add(listDisposable);
    }

    private void processError(Throwable e, int status) {
        if (e instanceof PermissionException) {
            // This restores the value from before the change: a failed save of 1 sets 0, and any
            // other status sets 1.
            getView().setHipaaStatus(status == 1 ? 0 : 1);
            getView().showUpgradePlanDialog();
        } else {
            // This delegates to the inherited single-argument handler; the private overload is
            // chosen only when the extra int is passed.
            processError(e);
        }
    }

    public void showEncryptedView() {
        getView().showEncryptedFolderView();
    }

    public void showSpinnerDialog(String title, List<String> items, String selectedItem, ListDialog.ListDialogClickListener listener) {
        getView().showSpinnerDialog(title, items, selectedItem, listener);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }
}
