package com.ixvizo.file_storage.clouds;

import android.accounts.Account;
import android.content.Context;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cloud.save.CloudFileGateway;
import app.drive.DriveItem2;
import app.drive.GoogleDriveItem;
import io.reactivex.Observable;

/**
 * Google Drive files of the signed-in Google account, through the Drive v3 API.
 */
public class GoogleDriveGateway implements CloudFileGateway {

    private static final String ROOT_ID = "root";

    private final Drive drive;

    public GoogleDriveGateway(Context context, Account account) {
        GoogleAccountCredential credential = GoogleAccountCredential
                .usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE));
        credential.setSelectedAccount(account);
        drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setApplicationName(context.getPackageName())
                .build();
    }

    @NonNull
    @Override
    public Observable<List<DriveItem2>> listDocuments(@Nullable String id) {
        String folderId = id == null || id.isEmpty() ? ROOT_ID : id;
        return Observable.fromCallable(() -> {
            List<DriveItem2> items = new ArrayList<>();
            String pageToken = null;
            do {
                com.google.api.services.drive.model.FileList page = drive.files().list()
                        .setQ("'" + folderId + "' in parents and trashed = false")
                        .setFields("nextPageToken, files(id, name, mimeType, size)")
                        .setPageToken(pageToken)
                        .execute();
                for (File file : page.getFiles()) {
                    items.add(new GoogleDriveItem(file));
                }
                pageToken = page.getNextPageToken();
            } while (pageToken != null);
            return items;
        });
    }

    /**
     * Downloads the file into appRoot under its Drive name and returns the local path.
     */
    @NonNull
    @Override
    public Observable<String> attachFile(@NonNull DriveItem2 file, @NonNull java.io.File appRoot) {
        return Observable.fromCallable(() -> {
            java.io.File target = new java.io.File(appRoot, file.getName());
            try (OutputStream out = new FileOutputStream(target)) {
                drive.files().get(file.getId()).executeMediaAndDownloadTo(out);
            }
            return target.getAbsolutePath();
        });
    }

    /**
     * Creates the file in the Drive root and returns its new id.
     */
    @NonNull
    @Override
    public Observable<String> uploadFile(@NonNull java.io.File source, @NonNull String fileName) {
        return Observable.fromCallable(() -> {
            String extension = MimeTypeMap.getFileExtensionFromUrl(source.getName());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            File metadata = new File().setName(fileName);
            return drive.files()
                    .create(metadata, new FileContent(mimeType == null ? "application/octet-stream" : mimeType, source))
                    .setFields("id")
                    .execute()
                    .getId();
        });
    }
}
