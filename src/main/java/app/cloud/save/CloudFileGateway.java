/*
 * Cloud backend contract used by the presenter: list a folder by id, fetch a chosen item using a
 * local root folder, and upload a local file under a given name, each returning an Observable.
 */
package app.cloud.save;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.drive.DriveItem2;
import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Cloud storage operations. Each one returns an asynchronous Observable result.
 */
public interface CloudFileGateway {

    @NonNull
    Observable<List<DriveItem2>> listDocuments(@Nullable String id);

    @NonNull
    Observable<String> attachFile(@NonNull DriveItem2 file, @NonNull File appRoot);

    @NonNull
    Observable<String> uploadFile(@NonNull File source, @NonNull String fileName);

}
