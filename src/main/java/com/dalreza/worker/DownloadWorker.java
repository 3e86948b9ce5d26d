/*
 * Runs a file download as background work under WorkManager. enqueue packs the URL and file name
 * into the work input, and createWork reads them back and hands them to the download manager taken
 * from the application component. It then turns the manager's boolean answer into a success or
 * failure result. Any error on the way, including the one raised for a missing or empty URL,
 * becomes false and so a failure result instead of failing the work.
 */
package com.dalreza.worker;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.WorkManager;

import com.DrataVoApplication;

import app.download.DownloadException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.dalreza.download_manager.MyDownloadManager;

public class DownloadWorker extends RxWorker {

    /**
     * The throwable is ignored, so every error ends as Result.failure().
     */
    private static SingleSource<Boolean> toFailureResult(Throwable throwable) {
        return Single.just(false);
    }

    private static Result toWorkerResult(Boolean success) {
        return success ? Result.success() : Result.failure();
    }

    protected MyDownloadManager downloader;

    public static void enqueue(String url, String filename) {
        Data input = new Data.Builder()
                .putString("URL_KEY", url)
                .putString("FILE_NAME_KEY", filename)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setInputData(input)
                .build();
        // Each call queues a separate request, and nothing prevents two requests for the same URL.
        WorkManager.getInstance(DrataVoApplication.getAppContext()).enqueue(request);
    }

    public DownloadWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        // Read from the static application component, which must already be set when WorkManager
        // builds this worker.
        downloader = DrataVoApplication.appComponent.getDownloadManager();
    }

    @Override
    public Single<Result> createWork() {
        return prepareDownload()
                .onErrorResumeNext(DownloadWorker::toFailureResult)
                .map(DownloadWorker::toWorkerResult);
    }

    protected Single<Boolean> prepareDownload() {
        return Single.fromCallable(this::getUrl)
                .map(this::downloadFile);
    }

    private String getUrl() {
        String url = getInputData().getString("URL_KEY");
        // A missing key becomes an empty string, which downloadFile rejects with
        // DownloadException, and createWork maps that to failure.
        return (url == null ? "" : url);
    }

    private Boolean downloadFile(String url) throws DownloadException {
        if (url.isEmpty()) throw new DownloadException();

        // The file name is passed on as read, and it is null if the key is absent.
        String fileName = getInputData().getString("FILE_NAME_KEY");
        return downloader.startDownload(url, fileName);
    }
}
