/*
 * Verification flow whose submitVerification sends a code, a question and a word to updateEntry.
 * On completion it tells the view that the request was sent. hideProgress runs on subscribe and
 * hideSpinner runs on termination.
 */
package app.presenter;

import com.dalreza.my_account.model.response.MessageResponse;

import di.ObjectInjector;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.views.contracts.ShareView;

import io.reactivex.disposables.Disposable;

public class SecurityVerifyPresenter extends VerificationPresenter<ShareView> {

    public SecurityVerifyPresenter(ObjectInjector injector) {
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
        // data must be a String array with at least three entries, in the order code, question,
        // word. Otherwise a ClassCastException or ArrayIndexOutOfBoundsException is thrown before
        // any request starts.
        String[] args = (String[]) data;
        String code = args[0];
        String question = args[1];
        String word = args[2];
        Disposable disposable = flowRouter.updateEntry(code, question, word)
                .doOnSubscribe((Disposable disp) -> hideProgressOnVerify(disp))
                .doOnTerminate(getView()::hideSpinner)
                .subscribe(this::onSecurityVerified,
                        this::handleError);
        disposables.add(disposable);
    }

    private void hideProgressOnVerify(Disposable disposable) {
        getView().hideProgress();
    }

    private void onSecurityVerified() {
        getView().showRequestSent();
    }

    @Override
    void showVerifyDialog(String email) {

    }
}
