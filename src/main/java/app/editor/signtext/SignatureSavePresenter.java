/*
 * Presenter that saves signature text through the repository and routes the result to the view. A
 * save with closeAfterSave goes to showSignature; any other save goes to showSignatureSelector.
 * Loading is shown when the request is subscribed to and dismissed in doFinally, which runs after
 * success, error or disposal.
 */
package app.editor.signtext;

import host.view.ErrorAwareFragment;

import io.reactivex.disposables.Disposable;

import result.ItemResult;

public class SignatureSavePresenter extends ErrorAwareFragment<SignatureEditorView> implements SignatureSaveView {

    private final SignatureRepository repository;

    public SignatureSavePresenter(SignatureRepository repository) {
        this.repository = repository;
    }

    @Override
    public void saveSignature(String signatureText, boolean closeAfterSave, String placementId) {
        Disposable disposable = repository
                .createSignature(signatureText, placementId)
                .doOnSubscribe(this::onRequestStarted)
                .doFinally(getView()::dismissLoading)
                .subscribe(item -> onSignatureLoaded(closeAfterSave, item), this::onError);
        disposables.add(disposable);
    }

    private void onRequestStarted(Disposable disposable) {
        getView().showLoading();
    }

    private void onSignatureLoaded(boolean closeAfterSave, ItemResult item) {
        if (closeAfterSave) {
            getView().showSignature(item);
        } else {
            getView().showSignatureSelector();
        }
    }
}
