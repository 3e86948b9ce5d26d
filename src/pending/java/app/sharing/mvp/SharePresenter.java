/*
 * Runs sharing requests against the SignatureRepository singleton and reports progress and results
 * to the attached ShareView. Each subscription is added to the inherited disposables, which ties
 * it to the presenter's lifetime.
 */
package app.sharing.mvp;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import app.signing.SignatureRepository;

import io.reactivex.disposables.Disposable;

public class SharePresenter extends BaseMvpPresenter<ShareView> {
    private SignatureRepository documentRepository;

    {
        // An instance initializer, so the repository is set before any method of the presenter
        // runs.
        documentRepository = SignatureRepository.getInstance();
    }

    private void showLoadingIndicator(Disposable ignore) {
        getView().showLoading();
    }

    private void onLoadCompleted() {
        getView().onLoadingFinished();
    }

    private void onLoadError(final Throwable error) {
        getView().onLoadingFinished();
        handleError(error);
    }

    public void fetchDocuments() {
        final Disposable reqDisp = documentRepository.clearPendingAsync()
                .subscribe(getView()::onDocumentsLoaded, this::handleError);
        disposables.add(reqDisp);
    }

    public void deleteDocument(long docKey) {
        // Loading is shown on subscribe and dismissed in doFinally after both success and error.
        // On error, onLoadingFinished runs before handleError.
        final Disposable reqDisp = documentRepository.sendPermissionRequest(docKey)
                .doOnSubscribe(this::showLoadingIndicator)
                .doFinally(getView()::dismissLoading)
                .subscribe(this::onLoadCompleted, this::onLoadError);
        disposables.add(reqDisp);
    }
}
