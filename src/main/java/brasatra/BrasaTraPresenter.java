/*
 * Runs a repository load and routes the outcome to the attached view: showLoading on subscribe,
 * dismissLoading in doFinally after success, error or disposal, and failures to the inherited
 * onError. The subscription joins the inherited disposables. getView() is read while the chain is
 * built, so a view must be attached when requestSignature is called.
 */
package brasatra;

import com.dratavo.common_uses.tools.Operation;

import host.view.ErrorAwareFragment;

import io.reactivex.disposables.Disposable;

import result.ItemResult;

public class BrasaTraPresenter extends ErrorAwareFragment<SignatureView> implements SignaturePresenter {

    private final SignatureRepository repository;

    public BrasaTraPresenter(final SignatureRepository repository) {
        this.repository = repository;
    }

    @Override
    public void requestSignature(Operation operation, String uniqueId, boolean uploadSign) {
        final Disposable disposable = repository.loadSignature(operation, uniqueId)
                .doOnSubscribe(this::onLoadStarted)
                .doFinally(getView()::dismissLoading)
                .subscribe(url -> onSignatureLoaded(uploadSign, url), this::onError);

        disposables.add(disposable);
    }

    private void onLoadStarted(Disposable disposable) {
        getView().showLoading();
    }

    private void onSignatureLoaded(boolean uploadSign, ItemResult result) {
        // A successful load still ends in showSignatureError when uploadSign is false.
        if (uploadSign) {
            getView().showSignature(result);
        } else {
            getView().showSignatureError();
        }
    }
}
