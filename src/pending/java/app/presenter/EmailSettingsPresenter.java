/*
 * Email variant of the verification flow. fetchData and createRequest plug repository calls into
 * the inherited fetchSettings, requestCode and sendVerification. submitVerification unpacks an
 * email, a token and a code and confirms them. On success the view shows the verified email and
 * then a dialog whose final argument is true.
 */
package app.presenter;

import com.dratavo.R;
import com.dalreza.my_account.model.response.MessageResponse;

import di.ObjectInjector;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.views.contracts.ShareView;

import io.reactivex.disposables.Disposable;

public class EmailSettingsPresenter extends VerificationPresenter<ShareView> {

    public EmailSettingsPresenter(ObjectInjector injector) {
        super(injector);
    }

    @Override
    protected void inject(ObjectInjector injector) {
        injector.inject(this);
    }

    @Override
    public Observable<MessageResponse> fetchData(String token) {
        return flowRouter.fetchFolder(token);
    }

    @Override
    protected Completable createRequest(String token) {
        return flowRouter.removeEntry(token);
    }

    @Override
    public void submitVerification(Object data) {
        // data must be a String array with at least three entries, in the order email, token,
        // code. Any other type throws ClassCastException, and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        String[] args = (String[]) data;
        String email = args[0];
        String token = args[1];
        String code = args[2];
        verifyEmail(email, token, code);
    }

    private void verifyEmail(String email, String token, String code) {
        // renameEntry gets the arguments in the order code, email, token, which differs from the
        // order they were unpacked.
        Disposable disposable = flowRouter.renameEntry(code, email, token)
                .doOnSubscribe(this::hideProgressOnVerify)
                .doOnTerminate(getView()::hideSpinner)
                .subscribe(() -> onEmailVerified(email),
                        this::handleError);
        disposables.add(disposable);
    }

    /**
     * Called on subscribe and only calls the view's hideProgress; hideSpinner runs later, when the
     * request terminates.
     */
    private void hideProgressOnVerify(Disposable disposable) {
        getView().hideProgress();
    }

    private void onEmailVerified(String email) {
        getView().showVerifiedValue(email);
        showVerifyDialog(email);
    }

    @Override
    protected void showVerifyDialog(String email) {
        getView().showDialog(R.string.my_account_email_settings_verify_email_dialog_title,
                R.string.my_account_email_settings_verify_dialog_message, email, true);
    }
}
