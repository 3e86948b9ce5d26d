/*
 * Base presenter for account data that must be confirmed with a PIN. confirmData requests a PIN
 * and then shows the verify dialog, resendPin requests another PIN, and confirmPin submits the
 * entered PIN. Subclasses supply the PIN request, the PIN submission and the dialog. Each call
 * shows the loading view on subscribe, hides it when the stream ends or is disposed, and adds its
 * Disposable to compositeDisposable; errors go through processError.
 */
package com.dalreza.my_account.presenter;

import androidx.core.util.Pair;

import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.exception.IncorrectPinException;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.my_account.view.AccountDataView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public abstract class AbsAccountDataPresenter<T extends AccountDataView> extends AbsMySettingsPresenter<T> {

    public AbsAccountDataPresenter(MyAccountComponent component) {
        super(component);
    }

    abstract Observable<SuccessResponse> getPinForVerificationObservable(String pin);

    abstract Completable sendForEmailVerificationObservable(String pin);

    abstract void showVerifyPinDialog(String initialData);

    @Override
    public void processError(Throwable e) {
        // A wrong PIN is reported inside the verify dialog, using the message half of the handled
        // error pair, instead of taking the generic error path.
        if (e instanceof IncorrectPinException) {
            Pair<Integer, String> pair = errorHandler.handleError(((IncorrectPinException) e).error);
            ((AccountDataView) getView()).showVerifyDialogError(pair.second);
        } else {
            super.processError(e);
        }
    }

    public abstract void saveData(Object data);

    public void confirmPin(String pin) {
        Disposable disposable = sendForEmailVerificationObservable(pin)
                .doOnSubscribe(disposable1 -> ((AccountDataView) getView()).showDataUpdateLoading())
                .doFinally(((AccountDataView) getView())::dismissDataUpdateLoading)
                .subscribe(() -> ((AccountDataView) getView()).onDataSaved(),
                        this::processError);
        compositeDisposable.add(disposable);
    }

    public void resendPin(String pin) {
        Disposable disposable = getPinForVerificationObservable(pin)
                .doOnSubscribe(disposable1 -> ((AccountDataView) getView()).showDataUpdateLoading())
                .doFinally(((AccountDataView) getView())::dismissDataUpdateLoading)
                .subscribe(a -> {
                }, this::processError);
        compositeDisposable.add(disposable);
    }

    public void confirmData(String initialData) {
        Disposable dispose = getPinForVerificationObservable(initialData)
                .doOnSubscribe(disposable -> ((AccountDataView) getView()).showDataUpdateLoading())
                .doFinally(((AccountDataView) getView())::dismissDataUpdateLoading)
                .subscribe(a -> showVerifyPinDialog(initialData), this::processError);
        compositeDisposable.add(dispose);
    }

}
