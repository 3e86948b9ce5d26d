/*
 * Runs a two-stage document-tracking flow whose stages share certificateSource. trackDocument
 * checks the TRACK_DOCUMENT permission for the project, then looks up the project's document id
 * and fetches its tracking record. It maps that record into a list for the view and keeps the
 * certificate. Until this succeeds, requestStoragePermission does nothing. Afterwards it hands
 * requestTrackDocument to the storage helper, and requestTrackDocument sends the stored
 * certificate to verifyFile.
 */
package app.mydocs.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.util.Pair;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsRequestBody;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsResponse;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.TrackDocumentResponse;
import com.dratavo.mydocs.view.TrackDocumentView;

import app.mydocs.mapping.TrackDocumentMapper;

import io.reactivex.schedulers.Schedulers;

import errors.PermissionException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

@SuppressLint("CheckResult")
public class TrackDocumentPresenter extends PermissionPresenter<TrackDocumentView> {

    /**
     * Null until a trackDocument call succeeds; each success replaces it with a Single holding
     * that call's certificate.
     */
    private Single<String> certificateSource;

    public TrackDocumentPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    public void requestStoragePermission(final PermissionHelper helper) {
        // Without a stored certificate there is nothing to verify, so the helper is not asked for
        // permission at all.
        if (certificateSource == null) {
            return;
        }

        helper.requestPermission(this::showTrackStorageSettings, this::requestTrackDocument, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void trackDocument(final long projectId, final long docId) {
        final Disposable subscription = prepareTrackedDocument(projectId, docId)
                .doOnSubscribe(this::showSubmitLoading)
                .doFinally(this::hideSubmitLoading)
                .subscribe(this::applyTrackResult, this::handleError);

        disposables.add(subscription);
    }

    private Observable<Pair<List<Object>, String>> prepareTrackedDocument(final long projectId, final long docId) {
        // Carries the document id, then the certificate, between the stages below
        String[] certificate = new String[1];

        final Observable<PermissionResponse> permissionSource = requestPermission("TRACK_DOCUMENT",
                String.valueOf(projectId));

        // This chain is only subscribed when gateByPermission returns it for an allowed response,
        // so no project lookup is made after a refusal.
        final Observable trackingSource = repository.getProjectOptions(projectId,
                FilledFormsProjectOptionsRequestBody.createProjectDocIDBody(docId))
                .flatMap(response -> fetchDocumentId(certificate, response))
                .map(response -> pairWithCertificate(certificate, response))
                .map(new TrackDocumentMapper())
                .map(result -> pairWithList(certificate, result));

        // A refused permission becomes a PermissionException error, which the subscriber passes to
        // handleError.
        return permissionSource
                .flatMap(response -> gateByPermission(trackingSource, response));
    }

    private static ObservableSource gateByPermission(Observable<?> trackingSource, PermissionResponse response) {
        if (response.isAllowed()) {
            return trackingSource;
        }

        return Observable.error(new PermissionException(response));
    }

    private static Pair pairWithList(String[] id, List result) {
        return new Pair<>(result, id[0]);
    }

    /**
     * Pairs the response with the holder's current value, then overwrites the holder. With
     * document_id "D1" and certificate "C9", this returns (response, "D1") and leaves "C9" behind
     * for pairWithList.
     */
    private static Pair<TrackDocumentResponse, String> pairWithCertificate(String[] id, TrackDocumentResponse response) {
        final Pair<TrackDocumentResponse, String> result = new Pair<>(response, id[0]);
        id[0] = response.data.certificate;
        return result;
    }

    /**
     * Must run before pairWithCertificate, because it stores the document id in the shared holder
     * that the later stage reads.
     */
    private ObservableSource<TrackDocumentResponse> fetchDocumentId(String[] id, FilledFormsProjectOptionsResponse response) {
        id[0] = response.data.document_id;
        return repository.getTrackDocument(id[0]);
    }

    private void showDocumentLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void showSubmitLoading(Disposable disposable) {
        getView().showLoading();
    }

    private void hideSubmitLoading() {
        getView().dismissLoading();
    }

    /**
     * list.second is the certificate, not the document id, because pairWithCertificate overwrote
     * the holder before pairWithList read it.
     */
    private void applyTrackResult(Pair<List<Object>, String> list) {
        getView().populateTrackDocumentInfoInfo(list.first);
        certificateSource = Single.just(list.second);
    }

    private void hideDocumentLoading() {
        getView().dismissLoading();
    }

    /**
     * A false result ends silently, with no message to the view.
     */
    private void onTrackSuccess(Boolean aBoolean) {
        if (aBoolean) {
            getView().onSuccessfulDownload();
        }
    }

    private void requestTrackDocument() {
        // The verification runs on an I/O thread, and results come back on the main thread so the
        // view callbacks can touch the UI.
        final Disposable subscription = certificateSource
                .flatMap(this::buildCertificateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showDocumentLoading)
                .doFinally(this::hideDocumentLoading)
                .subscribe(this::onTrackSuccess, this::handleError);

        disposables.add(subscription);
    }

    private SingleSource<Boolean> buildCertificateRequest(String s) {
        return repository.verifyFile(s);
    }

    private void showTrackStorageSettings() {
        getView().showGoToSettingsDialog(DrataVoApplication.getAppContext()
                .getString(R.string.external_storage_permission));
    }
}
