/*
 * Profile screen presenter built directly on PresenterBase, so it uses router rather than
 * flowRouter. loadData shows document details, loadByIdString deletes an entry by a numeric id
 * string, and loadById sends a permission state. Both mutations show loading on subscribe and
 * dismiss it on termination. A PermissionException from the permission call gets special handling
 * instead of the generic error handler.
 */
package app.presenter;

import app.dialogs.ListDialog;

import di.ObjectInjector;

import app.views.contracts.MyDocsView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import errors.PermissionException;

public class ProfilePresenter extends PresenterBase<MyDocsView> {

    public ProfilePresenter(ObjectInjector injector) {
        super(injector);
    }

    @Override
    protected void inject(ObjectInjector injector) {
        injector.injectProfilePresenter(this);
    }

    public void loadData() {
        Disposable disposable = router.loadDocumentsWithDetails()
                .subscribe(getView()::showAccountInfo, this::handleError);
        disposables.add(disposable);
    }

    public void submitProfile(String password, List<String> userSelection, String token, ListDialog.ResultCallback callback) {
        // Only forwards its arguments to the view's selection dialog; no repository call is made
        // here.
        getView().showSelectionDialog(password, userSelection, token, callback);
    }

    public void loadByIdString(String userId) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id before the
        // chain is built, so no loading is shown in that case.
        Disposable disposable = router.deleteEntry(Integer.valueOf(userId))
                .doOnSubscribe((Disposable disp) -> hideProgressOnLoad(disp))
                .doOnTerminate(getView()::dismissLoading)
                .subscribe(ProfilePresenter::onLoadComplete,
                        this::handleError);
        disposables.add(disposable);
    }

    private void hideProgressOnLoad(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * Success needs no view update beyond the dismissLoading already run by doOnTerminate.
     */
    private static void onLoadComplete() {
    }


    public void loadById(int permissionState) {
        Disposable disposable = router.loadHipaaPermission(permissionState)
                .doOnSubscribe((Disposable disp) -> hideProgressOnUpdate(disp))
                .doOnTerminate(getView()::dismissLoading)
                .subscribe(ProfilePresenter::onUpdateComplete,
                        throwable -> handleUpdateError(permissionState, throwable));
        disposables.add(disposable);
    }

    private void hideProgressOnUpdate(Disposable disposable) {
        getView().showLoading();
    }

    private static void onUpdateComplete() {
    }

    private void handleUpdateError(int permissionState, Throwable throwable) {
        showUpdateError(throwable, permissionState);
    }

    private void showUpdateError(Throwable throwable, int permissionState) {
        if (throwable instanceof PermissionException) {
            // The count shown is the opposite of the requested state: a request of 1 shows 0, and
            // any other value, for example 0, shows 1.
            getView().showDocumentCount(permissionState == 1 ? 0 : 1);
            getView().showEmptyState();
        } else handleError(throwable);
    }

    public void finishProfile() {
        getView().showDocuments();
    }
}
