/*
 * Provides the permission check that subclasses run before an action, plus a keyed request whose
 * outcome is reported to the view. requestPermissionFull asks the repository for a permission. A
 * response whose project status is protected becomes an error, and the view is then asked for data
 * through requestData. A successful answer re-runs the whole permission request after a short
 * delay, while any other answer ends the stream with an error. The view type T must also be a
 * Context for getStringOrEmpty.
 */
package app.mydocs.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.mydocs.repository.MyDocsRepository;
import app.prefs.FlaggedString;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.ResponseWithObjects;
import com.dratavo.common_uses.mvp_base.ApiView;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.ProjectInfoResponse;

import errors.GenericException;
import errors.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import validation.CancelledException;

public class PermissionPresenter<T extends ApiView> extends BaseMvpPresenter<T> {

    /**
     * Taken from the application component while this class is constructed, before any subclass
     * field initialisers or constructor body run.
     */
    protected MyDocsRepository repository = DrataVoApplication.appComponent.myDocsRepository();

    /**
     * Both shorthands forward to requestPermissionFull with the missing arguments set to null.
     */
    public Observable<PermissionResponse> requestPermission(String currentTemplateId, String actionId) {
        return requestPermissionFull(currentTemplateId, actionId, null, null);
    }

    public Observable<PermissionResponse> requestPermissionWithRef(String currentTemplateId, String actionId, String referenceId) {
        return requestPermissionFull(currentTemplateId, actionId, referenceId, null);
    }

    /**
     * Work runs on the io scheduler and results arrive on the Android main thread. retryWhen
     * subscribes to updatePermission again each time the password step emits, and passes any other
     * error on to the subscriber.
     */
    public Observable<PermissionResponse> requestPermissionFull(String currentTemplateId,
            String actionId, String referenceId, Long documentId) {
        // a protected project asks for its password and the request is retried once it is accepted
        return repository.updatePermission(currentTemplateId, actionId, referenceId, documentId)
                .toObservable()
                .flatMap(this::resolvePermission)
                .retryWhen(errors -> recoverFromError(actionId, errors))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * When the parsed status equals STATE_PROTECTED's status, the response becomes a
     * GenericException. recoverFromError answers that exception with the password step and passes
     * other errors on.
     */
    private ObservableSource<PermissionResponse> resolvePermission(PermissionResponse response) {
        if (parseStatus(response) == ProjectInfoResponse.ProjectStatus.STATE_PROTECTED.status) {
            return Observable.error(new GenericException());
        } else {
            return Observable.just(response);
        }
    }

    private ObservableSource recoverFromError(String actionId, Observable<Throwable> errors) {
        return errors.flatMap(e -> fallbackOnError(actionId, e));
    }

    private ObservableSource fallbackOnError(String actionId, Throwable e) {
        if (e instanceof GenericException) {
            return requestPasswordCheck(actionId);
        } else {
            return Observable.error(e);
        }
    }

    /**
     * The view is called on the main thread and the answer is handled on io. requestAuthToken
     * forwards only actionId to the view's requestData.
     */
    private Observable requestPasswordCheck(String actionId) {
        return Single.just("")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(password -> requestAuthToken(actionId, password))
                .toObservable()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(result -> mapAuthResult((FlaggedString) result));
    }

    private SingleSource requestAuthToken(String actionId, String result) {
        return getView().requestData(actionId);
    }

    /**
     * If enabled is set, the stream emits once after 50 ms, which makes retryWhen re-run the
     * permission request. Otherwise the value becomes the error, or the wrong_password text when
     * the value is empty. Exactly "cancelled" gives a CancelledException, and anything else gives
     * a ServerException with that message.
     */
    private ObservableSource mapAuthResult(FlaggedString result) {
        if (result.enabled) {
            return Observable.timer(50L, TimeUnit.MILLISECONDS);
        } else {
            String errorMessage = !TextUtils.isEmpty(result.value)
                    ? result.value
                    : getStringOrEmpty(R.string.wrong_password);

            if (errorMessage.equals("cancelled")) {
                return Observable.error(new CancelledException());
            } else {
                return Observable.error(new ServerException(errorMessage));
            }
        }
    }

    /**
     * Returns an empty string when no view is attached. Otherwise it casts the view to Context to
     * resolve the resource.
     */
    protected String getStringOrEmpty(int resId) {
        if (getView() == null) {
            return "";
        } else {
            return ((Context) getView()).getString(resId);
        }
    }

    /**
     * Shows loading around repository.getObjectsWithKey and reports to the view's handleResult
     * with the same args. Success sends FlaggedString(true, null) without passing the data on, and
     * failure sends FlaggedString(false, the error message).
     */
    public void runProtectedAction(String id, String actionId, Bundle args) {
        disposables.add(repository
                .getObjectsWithKey(id, actionId)
                .doOnSubscribe(this::onRequestStarted)
                .doFinally(this::onRequestFinished)
                .subscribe(data -> {
                    onPermissionGranted(args, data);
                }, throwable -> {
                    onPermissionFailed(args, throwable);
                }));
    }

    private void onRequestStarted(Disposable dispo) {
        getView().showLoading();
    }

    private void onRequestFinished() {
        getView().dismissLoading();
    }

    private void onPermissionGranted(Bundle args, ResponseWithObjects data) {
        getView().handleResult(args, new FlaggedString(true, null));
    }

    private void onPermissionFailed(Bundle bundle, Throwable throwable) {
        getView().handleResult(bundle, new FlaggedString(false, throwable.getMessage()));
    }

    /**
     * Any parse failure, including a null project or a non-numeric status, is logged and yields
     * -1.
     */
    private int parseStatus(PermissionResponse permissionResponse) {
        int statusId = -1;
        try {
            statusId = Integer.parseInt(permissionResponse.project.status);
        } catch (Exception e) {
            String error = e.getMessage() != null ? e.getMessage() : "";
            Log.d("error parsing status", error);
        }
        return statusId;
    }
}
