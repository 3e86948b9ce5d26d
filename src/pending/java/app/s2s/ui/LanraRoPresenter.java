/*
 * Connects LanraRoView to SignatureRepository, which the constructor takes from getInstance. Each
 * method starts one repository call and routes its results to a view callback and its errors to
 * handleError. Each returned Disposable is kept in disposables.
 */
package app.s2s.ui;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.Participant;
import com.dalreza.s2s.model.data.SigningSettings;

import app.signing.SignatureRepository;

import io.reactivex.disposables.Disposable;

public class LanraRoPresenter extends BaseMvpPresenter<LanraRoView> {

    private SignatureRepository repository;

    public LanraRoPresenter() {
        this.repository = SignatureRepository.getInstance();
    }

    /**
     * Loads file attachments for the given document and passes the view's showItems as the result
     * callback.
     */
    public void uploadSettings(AdditionalDocument attachment) {
        Disposable disposable = repository.loadFileAttachments(attachment)
                .m0(getView()::showItems,
                        this::handleError);
        disposables.add(disposable);
    }

    /**
     * Package-private; the fragment calls it on creation and from refresh.
     */
    void loadSettings() {
        Disposable disposable = repository.loadSignState()
                .subscribe(getView()::showSettings, this::handleError);
        disposables.add(disposable);
    }

    /**
     * Looks the argument up as a recipient, with showItems as the result callback.
     */
    public void loadZones(String zones) {
        Disposable disposable = repository.lookupRecipient(zones)
                .m0(getView()::showItems,
                        this::handleError);
        disposables.add(disposable);
    }

    /**
     * Shows loading when the save is subscribed. doFinally dismisses it on success, error or
     * disposal, and only success calls showSuccess.
     */
    public void saveAccount(SigningSettings settings) {
        Disposable disposable = repository.saveSignatureSettings(settings)
                .doOnSubscribe(this::onLoadingStart)
                .doFinally(getView()::dismissLoading)
                .subscribe(this::notifySuccess,
                        this::handleError);
        disposables.add(disposable);
    }

    /**
     * Completion needs no view update, so it runs the empty noop.
     */
    public void saveSettings(Participant recipient) {
        Disposable disposable = repository.saveRecipientAsync(recipient)
                .subscribe(LanraRoPresenter::noop,
                        this::handleError);

        disposables.add(disposable);
    }

    private static void noop() {
    }

    private void onLoadingStart(Disposable disposable) {
        getView().showLoading();
    }

    private void notifySuccess() {
        getView().showSuccess();
    }
}
