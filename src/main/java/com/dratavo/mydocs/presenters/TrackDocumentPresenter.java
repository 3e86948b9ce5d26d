/*
 * Shows tracking details for a filled document and lets the user download its certificate.
 * trackDocument first checks a TRACK_DOCUMENT permission for the project, then looks up the
 * document id from the project's filled-form options, tracks that id and maps the response into a
 * display list for the view. The certificate URL from that response is kept in urlWatcher, so
 * downloadCertificate does nothing until a tracking call has succeeded. The download asks for
 * storage permission first and then fetches the certificate on an IO thread.
 */
package com.dratavo.mydocs.presenters;

import android.util.Pair;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.mydocs.data.FilledFormsProjectOptionsRequestBody;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.TrackDocumentResponse;
import com.dratavo.mydocs.exceptions.PermissionException;
import com.dratavo.mydocs.view.TrackDocumentView;
import app.mydocs.mapping.TrackDocumentMapper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TrackDocumentPresenter extends CheckPermissionPresenter<TrackDocumentView> {

    /**
     * Null until trackDocument succeeds. After that it wraps the latest certificate URL, and each
     * download re-reads it.
     */
    private Single<String> urlWatcher;

    public TrackDocumentPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    public void trackDocument(long parentProjectId, long projectUserEmbedId) {
        Disposable trackDocumentDisposable = getTrackDocumentObservable(parentProjectId, projectUserEmbedId)
                .doOnSubscribe(disposable -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(pairResult -> {
                            getView().populateTrackDocumentInfoInfo(pairResult.first);
                            urlWatcher = Single.just(pairResult.second);
                        },
                        this::processError);
        compositeDisposable.add(trackDocumentDisposable);
    }

    /**
     * projectStr carries a value between lambdas and changes meaning on the way. After the flatMap
     * it holds the document id. The first map pairs the response with that id and then overwrites
     * the slot with the certificate. The last map therefore pairs the mapped list with the
     * certificate URL, not the id. Moving the overwrite would change what the view and urlWatcher
     * receive.
     */
    private Observable<Pair<List<Object>, String>> getTrackDocumentObservable(final long project_id, final long docId) {

        // Holds the document id first, then the certificate URL
        final String projectStr[] = new String[1];
        final Observable<PermissionResponse> permission = getCheckPermissionObservable(
                "TRACK_DOCUMENT",
                String.valueOf(project_id));

        final FilledFormsProjectOptionsRequestBody filledFormsProjectOptionsRequestBody = FilledFormsProjectOptionsRequestBody.createProjectDocIDBody(docId);

        // This chain is subscribed only inside the permission flatMap below, and only when the
        // permission is allowed.
        final Observable provideResult = appDataManager.getFilledFormsProjectOptions(project_id, filledFormsProjectOptionsRequestBody)
                .flatMap(filledFormsProjectOptionsResponse-> {
                    projectStr[0] = filledFormsProjectOptionsResponse.data.document_id;
                    return appDataManager.trackDocument(projectStr[0]);
                })
                .map(trackDocumentResponse -> {
                    Pair<TrackDocumentResponse, String> pair = new Pair<>(trackDocumentResponse, projectStr[0]);
                    projectStr[0] = trackDocumentResponse.data.certificate;
                    return pair;
                })
                .map(new TrackDocumentMapper())
                .map(list -> new Pair<>(list, projectStr[0]));


        return permission
                .flatMap(permissionResponse -> {
                    // A denied permission becomes a PermissionException that carries the response,
                    // and trackDocument routes it to processError.
                    if (permissionResponse.isAllowed())
                        return provideResult;
                    else
                        return Observable.error(new PermissionException(permissionResponse));
                });
    }

    public void downloadCertificate(PermissionRequestHandler permissionRequestHandler){
        if (urlWatcher == null)
            return;

        // The first callback shows the go-to-settings dialog with the storage-permission text. The
        // second runs the download.
        permissionRequestHandler.requestPermission(() -> getView().showGoToSettingsDialog(DrataVoApplication.getAppContext().getString(R.string.external_storage_permission)),
                () -> {
                    Disposable downloadDisposable = urlWatcher
                            .flatMap(url -> appDataManager.downloadFilledFormCertificate(url))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> getView().showLoading())
                            .doFinally(() -> getView().dismissLoading())
                            .subscribe(success -> {
                                // A false result ends silently with no view message; only errors
                                // reach processError.
                                if (success)
                                    getView().onSuccessfulDownload();
                            },this::processError);
                    compositeDisposable.add(downloadDisposable);
                }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }
}
