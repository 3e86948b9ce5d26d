/*
 * Phone variant of the verification flow. fetchData ignores its token and calls fetchAccountEntry,
 * and createRequest passes the code to restoreEntry. submitVerification confirms a phone number
 * and a code through moveEntry. On success the view shows the verified phone and then a dialog
 * whose final flag is false, where the email variant passes true.
 */
package app.presenter;

import com.dratavo.R;
import com.dalreza.my_account.model.response.MessageResponse;

import di.ObjectInjector;

import io.reactivex.Completable;
import io.reactivex.Observable;

import app.views.contracts.ShareView;

import io.reactivex.disposables.Disposable;

public class PhoneSettingsPresenter extends VerificationPresenter<ShareView> {

    public PhoneSettingsPresenter(ObjectInjector injector) {
        super(injector);
    }

    @Override
    protected void inject(ObjectInjector injector) {
        injector.inject(this);
    }

    @Override
    public Observable<MessageResponse> fetchData(String token) {
        return flowRouter.fetchAccountEntry();
    }

    @Override
    protected Completable createRequest(String code) {
        return flowRouter.restoreEntry(code);
    }

    @Override
    public void submitVerification(Object data) {
        // data must be a String array with at least two entries, phone then code. Other shapes
        // throw ClassCastException or ArrayIndexOutOfBoundsException before any request starts.
        String[] args = (String[]) data;
        String phone = args[0];
        String code = args[1];
        verifyPhone(phone, code);
    }

    private void verifyPhone(String phone, String code) {
        // moveEntry receives the code first and the phone second.
        Disposable disposable = flowRouter.moveEntry(code, phone)
                .doOnSubscribe(this::hideProgressOnVerify)
                .doOnTerminate(getView()::hideSpinner)
                .subscribe(() -> onPhoneVerified(phone),
                        this::handleError);
        disposables.add(disposable);
    }

    private void hideProgressOnVerify(Disposable disposable) {
        getView().hideProgress();
    }

    private void onPhoneVerified(String phone) {
        getView().showVerifiedValue(phone);
        showVerifyDialog(phone);
    }

    /**
     * The email parameter carries whatever the caller passes: the phone from onPhoneVerified, or
     * the fetchSettings argument.
     */
    @Override
    protected void showVerifyDialog(String email) {
        getView().showDialog(R.string.my_account_email_settings_verify_phone_number_dialog_title,
                R.string.my_account_phone_settings_verify_dialog_message, email, false);
    }
}
