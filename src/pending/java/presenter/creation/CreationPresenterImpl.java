/*
 * Drives the creation screen. restoreState either starts fresh, clearing the repository cache and
 * using the given reference, or reads the saved fields. Then it requests creation unless a choice
 * screen was already shown. The showed and ids fields record a pending choice taken from an
 * ApiException, and the click handlers reset showed before requesting again. Each repository
 * call's Disposable is added to disposables, and its results are routed to the view.
 */
package presenter.creation;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import io.Disposable;

import app.cloud.ApiException;
import validation.ServerErrorException;
import l2f.model.DocumentReference;

public class CreationPresenterImpl extends BaseMvpPresenter<CreationView> implements CreationPresenter {

    private CreationRepository repository;
    private DocumentReference creation;
    private long[] ids;
    private boolean showed;

    public CreationPresenterImpl(CreationRepository repository) {
        this.repository = repository;
    }

    private void onCreationSuccess(Boolean result) {
        getView().onCreationResult(result);
        getView().showCreationSuccess();
    }

    private void onCreationError(Throwable e) {
        e.printStackTrace();
        handleError(e);
    }

    private void loadCreation() {
        // showLoadingState and the view's dismissLoading are passed into the chain together with
        // the success and error handlers.
        Disposable disposable = repository.fetchCreation(true).A(this::showLoadingState).s(getView()::dismissLoading).m0(this::onCreationSuccess, this::onCreationError);
        disposables.b(disposable);
    }

    private void readState(Bundle savedInstanceState) {
        creation = savedInstanceState.getParcelable("CREATION");
        ids = savedInstanceState.getLongArray("IDS");
        showed = savedInstanceState.getBoolean("SHOWED");
    }

    private void requestCreation(boolean mustLogin) {
        Disposable disposable = repository.createCreation(creation, mustLogin).m0(getView()::onNewLoginState, this::handleRequestError);
        disposables.b(disposable);
    }

    /**
     * An ApiException whose error type is null is ignored. Any other ApiException stores its ids
     * and sets showed, so restoreState will not request again. Type "multi" opens the
     * multi-selection screen, and any other type opens the multi-creation screen. Errors of other
     * kinds go to handleError.
     */
    private void handleRequestError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (apiException.getError().getType() == null) {
                return;
            }
            showed = true;
            ids = apiException.getError().getIds();
            if ("multi".equals(apiException.getError().getType())) {
                getView().showMultiSelection();
            } else {
                getView().showMultiCreation();
            }
        } else {
            handleError(e);
        }
    }

    private void onLoginStateLoaded(Boolean login) {
        if (login) {
            getView().showSuccessState();
        } else {
            getView().hideLoading();
        }
    }

    private void onLoginStateError(Throwable e) {
        e.printStackTrace();
        handleError(e);
    }

    private void onLoginSkipped(Boolean result) {
        getView().hideLoading();
    }

    private void onLoginSkipError(Throwable e) {
        e.printStackTrace();
        handleError(e);
    }

    private void showLoadingState(Disposable d) {
        getView().showLoading();
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putParcelable("CREATION", creation);
        outState.putLongArray("IDS", ids);
        outState.putBoolean("SHOWED", showed);
    }

    @Override
    public void restoreState(Bundle savedInstanceState, DocumentReference url) {
        if (savedInstanceState == null) {
            repository.clearCache();
            creation = url;
        } else {
            readState(savedInstanceState);
        }
        if (showed) {
            return;
        }
        requestCreation(false);
    }

    @Override
    public void onStart() {
        loadCreation();
    }

    @Override
    public void onResume() {
        loadCreation();
    }

    @Override
    public void onNextClicked() {
        if (repository.isOnline()) {
            getView().showOnlineDialog();
        } else {
            getView().showOfflineDialog();
        }
    }

    @Override
    public void onRetryClicked() {
        showed = false;
        // Requires ids to hold at least one element, which handleRequestError or the restored
        // state must have set. The first id becomes the new reference's URL.
        creation = DocumentReference.withUrl(String.valueOf(ids[0]));
        requestCreation(true);
    }

    @Override
    public void onSkipClicked() {
        showed = false;
        requestCreation(true);
    }

    @Override
    public void onDoneClicked() {
        showed = false;
        requestCreation(true);
    }

    @Override
    public void onSelectionChanged() {
        showed = false;
        getView().showSelectedIds(ids);
    }

    @Override
    public void onLoadRequested() {
        Disposable disposable = repository.loadCreationState().m0(this::onLoginStateLoaded, this::onLoginStateError);
        disposables.b(disposable);
    }

    /**
     * A ServerErrorException with code 500 shows the final dialog with an empty message. Every
     * other error goes to the base handler.
     */
    @Override
    public void handleError(Throwable e) {
        if ((e instanceof ServerErrorException) && ((ServerErrorException) e).errorCode == 500) {
            getView().showFinalDialog("");
            return;
        }
        super.handleError(e);
    }

    @Override
    public void onCheckRequested() {
        // Unlike loadCreation, passes false and attaches no loading hooks. Both outcomes end by
        // hiding loading or handling the error.
        Disposable disposable = repository.fetchCreation(false).m0(this::onLoginSkipped, this::onLoginSkipError);
        disposables.b(disposable);
    }
}
