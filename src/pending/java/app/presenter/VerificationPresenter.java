/*
 * Shared flow for verification screens. Subclasses supply fetchData, createRequest,
 * showVerifyDialog and submitVerification, and this class wraps them with progress calls and
 * subscription tracking. fetchSettings fetches and then opens the verify dialog for each response.
 * requestCode fetches and discards the responses, and sendVerification sends a code and reports
 * the request as sent.
 */
package app.presenter;

import androidx.core.util.Pair;

import com.dalreza.my_account.model.response.MessageResponse;

import di.ObjectInjector;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.views.contracts.ShareView;

import io.reactivex.disposables.Disposable;

import wrapped.WrappedException;

public abstract class VerificationPresenter<T extends ShareView> extends AbstractPresenter<T> {

    public VerificationPresenter(ObjectInjector injector) {
        super(injector);
    }

    public void fetchSettings(String param) {
        Disposable disposable = fetchData(param)
                .doOnSubscribe((Disposable disp) -> hideProgressOnFetch(disp))
                .doOnComplete(getView()::hideSpinner)
                .subscribe(response -> onFetched(param, response),
                        this::handleError);
        disposables.add(disposable);
    }
    /**
     * Package-private abstract, so overrides must live in this package; callers chain operators
     * directly on the returned value.
     */
    abstract Observable<MessageResponse> fetchData(String param);

    private void hideProgressOnFetch(Disposable disposable) {
        getView().hideProgress();
    }

    private void onFetched(String token, MessageResponse response) {
        showVerifyDialog(token);
    }

    abstract void showVerifyDialog(String token);

    public void sendVerification(String code) {
        Disposable disposable = createRequest(code)
                .doOnSubscribe((Disposable disp) -> hideProgressOnSend(disp))
                .doOnTerminate(getView()::hideSpinner)
                .subscribe(this::onRequestComplete,
                        this::handleError);
        disposables.add(disposable);
    }

    abstract Completable createRequest(String code);

    public void requestCode(String param) {
        Disposable disposable = fetchData(param)
                .doOnSubscribe((Disposable disp) -> hideProgressOnLoad(disp))
                .doOnComplete(getView()::hideSpinner)
                .subscribe(VerificationPresenter::ignoreResult,
                        this::handleError);
        disposables.add(disposable);
    }

    private static void ignoreResult(MessageResponse response) {
    }

    private void hideProgressOnLoad(Disposable disposable) {
        getView().hideProgress();
    }

    private void hideProgressOnSend(Disposable disposable) {
        getView().hideProgress();
    }

    private void onRequestComplete() {
        getView().showRequestSent();
    }

    public abstract void submitVerification(Object data);

    // Wrapped service errors are shown with their parsed message.
    @Override
    public void handleError(Throwable throwable) {
        if (throwable instanceof WrappedException) {
            // The pair's second element is the message shown, and its first element is not used
            // here.
            Pair<Integer, String> errorPair = helper.parseError(((WrappedException) throwable).cause);
            getView().showErrorMessage(errorPair.second);
        } else {
            // Any other throwable gets the base class's handling.
            super.handleError(throwable);
        }
    }
}
