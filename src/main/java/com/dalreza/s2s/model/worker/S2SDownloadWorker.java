/*
 * Queues one-time background jobs that ask the API repository for a download URL and pass it to
 * the inherited downloader. The two enqueue helpers store a project id, a file name and, for a
 * single document, a document id in the job's input data. When the job runs, prepareDownload reads
 * the project id, loadDocument picks the project-files or the single-document endpoint, and
 * downloadFile starts the download. The resulting Single yields the downloader's boolean result,
 * or an error when no project id was supplied.
 */
package com.dalreza.s2s.model.worker;

import android.content.Context;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.DrataVoApplication;
import com.dalreza.worker.DownloadWorker;

import app.api.ApiRepository;
import api.model.UrlResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

public class S2SDownloadWorker extends DownloadWorker {

    /**
     * Resolved from the application component when the worker is constructed, so that component
     * must already exist when a job starts.
     */
    private ApiRepository repository =
            DrataVoApplication.appComponent.getApiHelper();

    public S2SDownloadWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * Storing a document id makes loadDocument call getDocument for that one document instead of
     * fetching the project's files.
     */
    public static void enqueueWithDocument(long projectId, long documentId, String filename) {
        final Data data = new Data.Builder()
                .putLong("ID_KEY", projectId)
                .putLong("DOCUMENT_ID_KEY", documentId)
                .putString("FILE_NAME_KEY", filename)
                .build();

        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(S2SDownloadWorker.class)
                .setInputData(data)
                .build();

        WorkManager.getInstance(DrataVoApplication.getAppContext())
                .enqueue(request);
    }

    /**
     * No DOCUMENT_ID_KEY is written here, so loadDocument reads the default 0 and takes the
     * project-files branch.
     */
    public static void enqueue(long projectId, String filename) {
        final Data data = new Data.Builder()
                .putLong("ID_KEY", projectId)
                .putString("FILE_NAME_KEY", filename)
                .build();

        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(S2SDownloadWorker.class)
                .setInputData(data)
                .build();

        WorkManager.getInstance(DrataVoApplication.getAppContext())
                .enqueue(request);
    }

    private Long getProjectId() {
        // Returns 0 when ID_KEY is absent, and loadDocument turns 0 into an error.
        return getInputData().getLong("ID_KEY", 0L);
    }

    /**
     * The local name is the URL's last path segment; for example, a URL ending in
     * "/files/report.pdf?v=2" gives "report.pdf", because Uri keeps the query out of the path.
     */
    private Boolean downloadFile(UrlResponse response) {
        String urlPath = Uri.parse(response.getUrl()).getLastPathSegment();
        return downloader.startDownload(response.getUrl(), urlPath);
    }

    private Single<Boolean> loadDocument(Long projectId) {
        // A zero id means no project was given, so the Single fails instead of calling the API.
        if (projectId == 0L) {
            return Single.error(new Exception());
        }

        long documentId = getInputData().getLong("DOCUMENT_ID_KEY", 0L);
        Observable urlResponse;

        if (documentId == 0) {
            urlResponse = repository.getProjectFiles(projectId);
        } else {
            urlResponse = repository.getDocument(projectId, documentId);
        }

        // Single.fromObservable signals an error unless the source emits exactly one item; the raw
        // Observable's item is cast to UrlResponse before the download starts.
        return Single.fromObservable(urlResponse)
                .map(response -> downloadFile((UrlResponse) response));
    }

    @Override
    protected Single<Boolean> prepareDownload() {
        // fromCallable defers reading the input data until the download Single is subscribed.
        return Single.fromCallable(() -> getProjectId())
                .flatMap(projectId -> loadDocument(projectId));
    }
}
