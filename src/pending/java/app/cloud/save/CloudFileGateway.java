package app.cloud.save;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.drive.DriveItem2;
import fo.l_2;

import java.io.File;
import java.util.List;

/**
 * Cloud storage operations. Each one returns an asynchronous l_2 result.
 */
public interface CloudFileGateway {

    /**
     * A null id lists the starting location.
     */
    @NonNull
    l_2<List<DriveItem2>> listDocuments(@Nullable String id);

    @NonNull
    l_2<String> attachFile(@NonNull DriveItem2 file, @NonNull File appRoot);

    @NonNull
    l_2<String> uploadFile(@NonNull File source, @NonNull String fileName);

}
