/*
 * Presenter that turns editor screen events into repository calls and view updates. It builds its
 * own repository over the shared login session from the static application component. The streams
 * started in onShareResult and onCreate go into the inherited disposables container. Every
 * callback calls methods on getView() without a null check.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import app.analytics.AnalyticsTracker;
import session.login.LoginManager2;

public class EditorPresenterImpl extends BaseMvpPresenter<EditorScreen> implements EditorPresenter {

    private EditorRepository repository;
    private AnalyticsTracker analytics;

    public EditorPresenterImpl() {
        this.analytics = DrataVoApplication.appComponent.analyticsTracker();
        this.repository = new EditorRepositoryImpl(new LoginManager2(DrataVoApplication.appComponent.getUserPreferences()),
                DrataVoApplication.appComponent.getApiHelper());
    }

    @Override
    public void onViewReady(){
        final Bundle bundle = repository.getBundle();
        getView().showBundle(bundle);
    }

    @Override
    public void onEditorResult(Intent data, int resultCode) {
        // Only a successful result that carries extras is handled; any other result leaves the
        // saved state and the view unchanged.
        if (data != null && data.getExtras() != null && resultCode == Activity.RESULT_OK) {
            Bundle extra = data.getExtras();
            if (!extra.containsKey("EDITOR_ACTION")) {
                return;
            }
            // The editor action bundle is stored together with the UIDs passed back
            Bundle restored = data.getBundleExtra("EDITOR_ACTION");
            // The UID array is copied into the restored bundle before saving, so a later getBundle
            // returns both together.
            restored.putStringArray(Intent.EXTRA_UID, (data.getStringArrayExtra(Intent.EXTRA_UID)));
            repository.saveState(restored);
            getView().showBundle(restored);
        }
    }

    @Override
    public void onStop() {
        repository.refreshSession();
        getView().showDocumentLoaded();
    }

    @Override
    public void onShareResult(Intent data, int resultCode) {
        // Sharing is shown before the result code is checked, so a cancelled share still reaches
        // showSharing.
        getView().showSharing();
        if (resultCode != Activity.RESULT_OK) return;
        // zipWith pairs the first string from the resolved intent with the single user id, so at
        // most one pair reaches the view.
        final io.reactivex.disposables.Disposable subscription = repository.handleIntent(data)
                .zipWith(repository.getUserId(), Pair::create)
                .doOnError(this::onLoadError)
                .subscribe(pair -> {
                    getView().showSaved();
                    getView().showUser(pair);
                }, this::handleError);
        disposables.add(subscription);
    }

    @Override
    public void onCreate(Bundle savedState) {
        // With a stored login response nothing is loaded; the existing-session message appears
        // only if a saved bundle also exists.
        if (repository.hasSession()) {
            final Bundle bundle = repository.getBundle();
            if (bundle != null) {
                getView().showExistingSession();
            }
            return;
        }
        // Loading is shown on subscribe and dismissed on completion, error or disposal by
        // doFinally, while onLoadEmpty runs only on success.
        final io.reactivex.disposables.Disposable load = repository.loadDocument()
                .doOnSubscribe(this::onLoadStarted)
                .doFinally(this::onLoadFinished)
                .subscribe(this::onLoadEmpty, this::handleError);
        disposables.add(load);
    }

    @Override
    public void onReset() {
        repository.clearLocalData();
        repository.saveState(null);
        // clearLocalData keeps the login response, so a signed-in user takes onCreate's early
        // return rather than a reload.
        onCreate(null);
    }

    @Override
    public void onShowFailure() {
        getView().showFailure();
    }

    @Override
    public void onLogout() {
        repository.logout();
    }

    @Override
    public void onLoggedOut() {
        getView().showLogoutDone();
    }

    @Override
    public void onGuestLogin() {
        analytics.logAddNewButtonClick("Guest");
        getView().hideMenu();
        getView().showGuestBanner();
    }

    @Override
    public void onDetach() {
        repository.refreshSession();
        getView().showEditor();
    }

    private void onLoadError(Throwable error) {
        getView().dismissLoading();
    }

    private void onLoadStarted(io.reactivex.disposables.Disposable d) {
        getView().showLoading();
    }

    private void onLoadFinished() {
        getView().dismissLoading();
    }

    private void onLoadEmpty() {
        getView().showEmpty();
    }
}
