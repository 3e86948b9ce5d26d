/*
 * Drives the signing screen. startSign loads the tools once and picks the next screen by whether
 * any tools came back. resume and signCompleted fetch signatures again, and startTimeout checks
 * connectivity after a delay. The signature fetch is tracked in loadDisposable, so a new fetch or
 * a pause cancels the previous one. The tool load goes into the shared disposables, while the
 * timeout has its own handle, which destroy and signCompleted cancel.
 */
package signing;

import android.os.Bundle;

import annotation.AnnotationType;
import app.gallery.NetworkChecker;
import app.util.SignItem;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignPresenter extends BaseMvpPresenter<SignView> implements SignPresenterContract {

    private SignDataSource dataSource;
    private Disposable loadDisposable;
    private NetworkChecker service;
    private Disposable timeoutDisposable;

    public SignPresenter(SignDataSource dataSource, NetworkChecker service) {
        this.dataSource = dataSource;
        this.service = service;
    }

    private void loadData(boolean usePreview) {
        // Only one signature fetch runs at a time: the previous one is disposed before the new
        // subscription replaces it.
        if(loadDisposable != null) loadDisposable.dispose();

        loadDisposable = dataSource
                .fetchSignatures(usePreview)
                .subscribe(SignPresenter::ignoreValue, this::handleLoadError);
    }

    private static void ignoreValue(Object o) {}

    private void handleLoadError(Throwable throwable) {
        getView().showError();
    }

    private void onLoadStart(Disposable disposable) {
        getView().showLoading();
    }

    private void onDataReceived(AnnotationType mode, List<BaseTool> data) {

        getView().dismissLoading();

        int size = data.size();
        // For example, an empty list leads to showResult. A list of three tools leads to
        // showAddSignature, whose flag is true only in SIGN mode.
        if (size == 0) {
            getView().showResult();
        } else {
            getView().showAddSignature(mode == AnnotationType.SIGN);
        }
    }

    private void onLoadError(Throwable throwable) {
        handleError(throwable);
        getView().dismissLoading();
    }

    private void onSaveFinished(Boolean result) {
        // A true check result completes signing as if the connection had returned, while false
        // shows the error dialog again.
        if(result) {
            signCompleted();
        } else {
            getView().showError();
        }
    }

    @Override
    public void startSign(AnnotationType mode, SignItem signData, Bundle savedInstanceState, boolean isLoaded) {

        // A restored instance that already has fragments keeps its screen and starts no load. A
        // fresh start, or a restore without fragments, loads the tools.
        if(savedInstanceState != null && isLoaded) return;

        // doOnDispose hides the loading indicator if the load is cancelled before it finishes, for
        // example by destroy disposing the shared disposables.
        Disposable disposable = dataSource
                .loadTools(signData, mode)
                .doOnSubscribe(this::onLoadStart)
                .doOnDispose(getView()::dismissLoading)
                .subscribe(signatures -> onDataReceived(mode, signatures)
                        , this::onLoadError);

        disposables.add(disposable);
    }

    /**
     * isOnline runs on the io scheduler after the delay, and its Boolean is delivered on the main
     * thread to onSaveFinished.
     */
    @Override
    public void startTimeout() {
        // 20 seconds timer for network
        timeoutDisposable =
                Observable
                        .just(service)
                        .observeOn(Schedulers.io())
                        .delay(20L, TimeUnit.SECONDS)
                        .map(NetworkChecker::isOnline)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSaveFinished);
    }

    @Override
    public void destroy() {
        // Cancels the tool load and then the pending timeout. The signature fetch in
        // loadDisposable is not part of disposables; pause cancels it instead.
        disposables.dispose();
        if(timeoutDisposable != null) timeoutDisposable.dispose();
    }

    @Override
    public void resume() {
        loadData(false);
    }

    @Override
    public void signCompleted() {
        // Fetches again with preview on, dismisses the dialogs and cancels the timeout. Setting
        // the field to null marks that no timer is pending.
        loadData(true);
        getView().resetDialogs();

        if(timeoutDisposable != null) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    @Override
    public void pause() {
        // The fetch is disposed but the field is not cleared. loadData disposes it again before
        // replacing it, which RxJava allows.
        if(loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void handleError(Throwable error) {
        // Prints the stack trace, then passes the error on to the base presenter's handling.
        error.printStackTrace();
        super.handleError(error);
    }
}
