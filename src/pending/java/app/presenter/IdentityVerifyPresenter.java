/*
 * Verification flow whose submitVerification sends a ParcelableRange's start index, end index,
 * label and flags to createEntry. When that completes, the view shows that the request was sent.
 * As in the other verification presenters, hideProgress runs on subscribe and hideSpinner runs on
 * termination.
 */
package app.presenter;

import app.model.parcel.ParcelableRange;

import com.dalreza.my_account.model.response.MessageResponse;

import di.ObjectInjector;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.views.contracts.ShareView;

import io.reactivex.disposables.Disposable;

public class IdentityVerifyPresenter extends VerificationPresenter<ShareView> {

    public IdentityVerifyPresenter(ObjectInjector injector) {
        super(injector);
    }

    @Override
    protected void inject(ObjectInjector injector) {
        injector.inject(this);
    }

    @Override
    Observable<MessageResponse> fetchData(String token) {
        return null;
    }

    @Override
    Completable createRequest(String code) {
        return null;
    }

    @Override
    public void submitVerification(Object data) {
        // An argument that is not a ParcelableRange throws ClassCastException. A null argument
        // throws NullPointerException at the first field read, before any subscription exists.
        ParcelableRange range = (ParcelableRange) data;
        Disposable disposable = flowRouter.createEntry(range.startIndex, range.endIndex, range.label, range.flags)
                .doOnSubscribe((Disposable disp) -> {
                    hideProgressOnVerify(disp);
                })
                .doOnTerminate(getView()::hideSpinner)
                .subscribe(this::onIdentityVerified,
                        this::handleError);
        disposables.add(disposable);
    }

    private void hideProgressOnVerify(Disposable disposable) {
        getView().hideProgress();
    }

    private void onIdentityVerified() {
        getView().showRequestSent();
    }

    @Override
    void showVerifyDialog(String email) {

    }
}
