/*
 * Downloads a file with the user's auth headers and saves it either in the app's own folder or in
 * the shared Downloads location, reporting each stage to one OnAttachmentDownloadListener. The
 * constructor builds a dedicated Retrofit client whose progress interceptor gets the same
 * listener. Every startDownload overload ends in the four-argument one. That method builds the
 * name, signals the start, runs the request on the io scheduler and blocks until the file is saved
 * or the call fails.
 */
package com.dalreza.download_manager;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.DrataVoApplication;
import com.google.common.io.Files;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.utils.FileUtils;
import com.dalreza.network.MainOkHttpClient;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class MyDownloadManager {

    private DownloadApiService downloadApiService;
    private OnAttachmentDownloadListener attachmentDownloadListener;
    private UserDataPreferenceHelper userData;
    private static final String TAG = "MyDownloadManager";
    /**
     * Connect timeout in seconds; reads may wait five minutes, and a zero write timeout means
     * there is none.
     */
    private static final int DOWNLOAD_TIME_OUT = 25;
    private String appKey = MainOkHttpClient.appKey();

    public MyDownloadManager(UserDataPreferenceHelper userData, OnAttachmentDownloadListener attachmentDownloadListener) {
        this.attachmentDownloadListener = attachmentDownloadListener;
        this.userData = userData;
        // Retrofit requires a base URL, but loadFile passes each address through @Url, where an
        // absolute address replaces this one.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpDownloadClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://localhost.com")
                .build();

        downloadApiService = retrofit.create(DownloadApiService.class);
    }

    /**
     * Built fresh for each download, so a token changed in the stored user data applies to the
     * next request.
     */
    private HashMap<String, String> getHeadersWithUserAuth() {
        String token = userData.getUserData().token;
        String userId = userData.getUserData().userId;
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("appKey", this.appKey);
        headerMap.put("device", "android");
        headerMap.put("token", token);
        headerMap.put("userId", userId);
        return headerMap;
    }

    private OkHttpClient getOkHttpDownloadClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(DOWNLOAD_TIME_OUT, TimeUnit.SECONDS);
        httpClient.writeTimeout(0, TimeUnit.SECONDS);
        httpClient.readTimeout(5, TimeUnit.MINUTES);
        // Uses the listener field, which the constructor assigns before building this client;
        // reversing that order would pass null.
        httpClient.addInterceptor(new DownloadProgressInterceptor(attachmentDownloadListener));
        return httpClient.build();
    }

    /**
     * Takes the extension from the file name, so "report.pdf" is saved as "report.pdf".
     */
    public boolean startDownload(String url, String fileName) {
        String extension = Files.getFileExtension(fileName);
        // Cuts off the extension and its dot: "archive.tar.gz" gives "archive.tar" plus "gz";
        // without an extension the whole name stays the base.
        String baseName = extension.isEmpty() ? fileName : fileName.substring(0, fileName.length() - extension.length() - 1);
        return startDownload(url, baseName, extension);
    }

    public boolean startDownload(String url, String fileName, String extension) {
        return startDownload(url, fileName, extension, false);
    }

    public boolean startDownload(String url, String fileName, String extension, boolean toInternalStorage) {
        final String resultName = provideName(fileName, extension);
        // Runs on the caller's thread before the request, so the start state shows even if the
        // request fails.
        attachmentDownloadListener.onAttachmentDownloadStart(resultName);
        // blockingGet makes this synchronous: it returns true once the file is saved, and any
        // failure is thrown from here, with the checked FileDoesNotDownloadException wrapped in a
        // RuntimeException.
        return downloadApiService.loadFile(getHeadersWithUserAuth(), url)
                .delay(2, TimeUnit.SECONDS)
                .map(body -> {
                    boolean success = true;
                    if (toInternalStorage) {
                        String path = Utils.getAppRootFolder(DrataVoApplication.getAppContext()).getPath();
                        File fileToDownload = new File(path, resultName);
                        FileUtils.saveFile(body, null, resultName, new File(path));
                        attachmentDownloadListener.onAttachmentDownloadedSuccess(FileUtils.getUriForFile(DrataVoApplication.getAppContext(), fileToDownload), resultName);
                        return success;
                    } else {
                        // From Android Q on, FileUtils writes through the ContentResolver and
                        // returns the Uri; older versions write directly into the external
                        // Downloads directory.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Uri fileUri = FileUtils.saveFileToDownloadDir(body.byteStream(), DrataVoApplication.getAppContext().getContentResolver(), resultName, extension);
                            attachmentDownloadListener.onAttachmentDownloadedSuccess(fileUri, resultName);
                            return success;
                        } else {
                            String path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
                            File fileToDownload = new File(path, resultName);
                            FileUtils.saveFile(body, null, resultName, new File(path));
                            attachmentDownloadListener.onAttachmentDownloadedSuccess(FileUtils.getUriForFile(DrataVoApplication.getAppContext(), fileToDownload), resultName);
                            return success;
                        }
                    }

                })
                .onErrorResumeNext(throwable -> {
                    // Catches failures of both the request and the saving in map, tells the
                    // listener once, then fails with FileDoesNotDownloadException.
                    throwable.printStackTrace();
                    attachmentDownloadListener.onAttachmentDownloadedError();
                    return Single.error(new FileDoesNotDownloadException());
                })
                .subscribeOn(Schedulers.io())
                .blockingGet();
    }

    /**
     * Joins the parts with a dot: ("notes", "txt") gives "notes.txt".
     */
    private String provideName(String fileName, String extension) {
        return fileName + "." + extension;
    }
}
