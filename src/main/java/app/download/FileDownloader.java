/*
 * Downloads a URL and saves the body, blocking the caller until the file is written or the
 * download fails. The OkHttp client's interceptor wraps each body so the notifier sees read
 * progress. The saved file then goes to the notifier to open. Any failure becomes an error
 * notification plus a DownloadException, so a call returns true or throws and never returns false.
 */
package app.download;

import android.net.Uri;
import android.os.Environment;

import com.DrataVoApplication;
import com.dratavo.common_uses.AppUtils;

import io.reactivex.schedulers.Schedulers;

import app.api.JwtHttpClient;
import app.prefs.UserPreferences;

import files.FileUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import com.google.common.io.Files;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Downloader for files
 * using {@link UserPreferences} for getting auth user params
 */
public class FileDownloader {

    /**
     * Sent as the "appKey" header on authenticated requests.
     */
    private String appKey = JwtHttpClient.getAppVersion();
    private UserPreferences sessionProvider;
    private DownloadApi api;
    private DownloadNotifier notifier;

    public FileDownloader(UserPreferences sessionProvider, DownloadNotifier notifier) {
        this.notifier = notifier;
        this.sessionProvider = sessionProvider;
        // Retrofit requires a base URL, but each endpoint takes an absolute @Url, which replaces
        // it.
        api = new Retrofit.Builder()
                .client(buildHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://localhost.com")
                .build()
                .create(DownloadApi.class);

    }

    /**
     * Read at call time, so headers reflect the current login. It is only called when needAuth is
     * true.
     */
    private HashMap<String, String> buildParams() {
        String uuid = sessionProvider.getLoginResponse().token;
        String userId = sessionProvider.getLoginResponse().userId;
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("device", "android");
        params.put("token", uuid);
        params.put("userId", userId);
        return params;
    }

    /**
     * The constructor assigns notifier before calling this. Otherwise the interceptor would hold
     * null, and ProgressResponseBody would silently skip progress updates.
     */
    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(25, TimeUnit.SECONDS);
        // A write timeout of zero disables it, so slow large downloads are limited only by the five
        // minute read timeout and the connect timeout.
        httpClient.writeTimeout(0, TimeUnit.SECONDS);
        httpClient.readTimeout(5, TimeUnit.MINUTES);
        httpClient.addInterceptor(new AuthInterceptor(notifier));
        return httpClient.build();
    }

    /**
     * Picks one of three destinations. openInApp writes to the app files dir. API 29+ goes through
     * the content resolver. Older versions write to the external "Download" folder, for example
     * "<external>/Download/report.pdf". realName already carries the ensured extension.
     */
    private Boolean saveResponse(boolean openInApp, String realName, String extension, ResponseBody response) throws IOException {

        if (openInApp) {
            String appFilesDir = AppUtils.getAppFilesDir(DrataVoApplication.getAppContext()).getPath();
            File file = new File(appFilesDir, realName);
            FileUtils.downloadFile(response, null, realName, new File(appFilesDir));
            notifier.openFile(FileUtils.getFileUri(DrataVoApplication.getAppContext(), file), realName);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) { //Android 10
                Uri uri = FileUtils.saveStreamToDownloads(response.byteStream(), DrataVoApplication.getAppContext().getContentResolver(), realName, extension);
                notifier.openFile(uri, realName);
            } else {
                String downloadFolderPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
                File file = new File(downloadFolderPath, realName);
                FileUtils.downloadFile(response, null, realName, new File(downloadFolderPath));
                notifier.openFile(FileUtils.getFileUri(DrataVoApplication.getAppContext(), file), realName);
            }
        }

        return true;
    }

    /**
     * The original cause is only printed; the caller sees a fresh DownloadException with no
     * message.
     */
    private SingleSource handleError(Throwable t) {
        t.printStackTrace();
        notifier.showError();
        return Single.error(new DownloadException());
    }

    /**
     * Disposing the chain before it finishes also leaves an error notification.
     */
    private void onCancel() {
        notifier.showError();
    }


    /**
     * The comparison is case sensitive: ("report", "pdf") gives "report.pdf", "report.pdf" stays
     * as is, but "report.PDF" becomes "report.PDF.pdf".
     */
    private String ensureExtension(String fileName, String extension) {
        if (fileName.endsWith("." + extension)) {
            return fileName;
        } else {
            return fileName + "." + extension;
        }
    }

    /**
     * The extension is derived from the real name with Files.getFileExtension, and authentication is always used.
     */
    public boolean download(String url, String realName) {
        // Files.getFileExtension takes the part after the last dot, so "archive.tar.gz" gives
        // "gz", and ensureExtension then leaves the name unchanged.
        return download(url, realName, Files.getFileExtension(realName), true);
    }


    /**
     * Always saves to public Downloads rather than app storage.
     */
    public boolean download(String url, String realName, String extension, boolean needAuth) {
        return downloadFile(url, realName, extension, false, needAuth);
    }

    /**
     * The progress notification is posted before the request starts. The response then waits two
     * seconds before saving, and because delay defaults to the computation scheduler, saveResponse
     * runs on a computation thread rather than io.
     */
    public boolean downloadFile(String url, String realName, String extension, boolean openInApp, boolean needAuth) {
        String fileName = ensureExtension(realName, extension);
        notifier.showProgress(fileName);
        // Only the authenticated variant sends the session headers.
        Single<ResponseBody> apiCall = needAuth ? api.postDownload(buildParams(), url) : api.getDownload(url);
        return (Boolean) apiCall
                .delay(2, TimeUnit.SECONDS)
                .map(response -> saveResponse(openInApp, fileName, extension, response))
                .onErrorResumeNext(this::handleError)
                .doOnDispose(this::onCancel)
                .subscribeOn(Schedulers.io())
                .blockingGet();
    }
}
