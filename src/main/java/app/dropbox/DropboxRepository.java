/*
 * Implements the cloud file gateway for Dropbox: the access token is kept in a preferences-backed
 * TokenStore and a DbxClientV2 is built from it, and listing, download and upload are exposed as
 * single-value RxJava Observables. Listing fetches one folder, wraps each entry as a DropBoxItem
 * and sorts the result; download writes an item's recorded revision into a local directory and
 * emits its path; upload sends a local file into a fixed remote folder. The client field is set
 * only by initClient, which the constructor calls when a token is stored, so the network methods
 * need initClient to have run.
 */
package app.dropbox;

import android.content.Context;

import app.drive.DriveItem2;
import app.exception.ResolvableException;
import app.ui2.FileListTransformers;

import com.dratavo.mydocs.DropboxClientFactory;

import com.dropbox.core.v2.DbxClientV2;

import com.dratavo.R;
import com.dratavo.mydocs.data.cloud.DropBoxItem;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.DownloadErrorException;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DropboxRepository implements DropboxService {

    private final TokenStore tokenStore;

    /**
     * Null until initClient runs; every network method below goes through it.
     */
    private DbxClientV2 client;

    public DropboxRepository(Context context) {
        tokenStore = new PrefsTokenStore(context);
        // With no stored token the client stays null, so initClient must be called once a token
        // has been set.
        if (getAccessToken() != null) {
            initClient();
        }
    }

    @Override
    public String getAccessToken() {
        return tokenStore.getAccessToken();
    }

    @Override
    public void setAccessToken(String accessToken) {
        tokenStore.setAccessToken(accessToken);
    }

    @Override
    public void initClient() {
        // Asks the factory for a client for the currently stored token and replaces the field, so
        // calling it after setAccessToken switches to the new token.
        client = DropboxClientFactory.getInstance(getAccessToken());
    }

    @Override
    public io.reactivex.Observable<String> uploadFile(File cacheDirectory, String remoteFileName) {
        // Zipping two single-item Observables makes exactly one upload run per subscription;
        // cacheDirectory is the file actually read, and the emitted value is what the private
        // uploadFile returns.
        return io.reactivex.Observable.just(cacheDirectory).zipWith(io.reactivex.Observable.just(remoteFileName),
                (dir, remoteFile)
                        -> uploadFile(cacheDirectory, dir, remoteFile));
    }

    @Override
    public io.reactivex.Observable<String> attachFile(DriveItem2 item, File directory) {
        // Runs on subscription: the item's FileMetadata is unwrapped, downloaded into directory
        // and its absolute local path emitted; any exception ends the stream with an error.
        return io.reactivex.Observable.just(item)
                .map(DropboxRepository::unwrapItem)
                .map(item2 -> downloadFile(directory, item2))
                .map(File::getAbsolutePath);
    }

    /**
     * The cast assumes the item wraps a FileMetadata. Any other payload fails with ClassCastException
     * inside the stream.
     */
    private static FileMetadata unwrapItem(DriveItem2 driveItem2) {
        Object item = driveItem2.getItem();
        return (FileMetadata) item;
    }

    @Override
    public io.reactivex.Observable<List<DriveItem2>> listDocuments(String folderId) {
        // folderId is passed to listFolder as the path; the single result is converted to
        // DriveItem2 and then put through the shared sort transformer.
        return io.reactivex.Observable.just(folderId)
                            .map(this::fetchFolder)
                            .map(DropboxRepository::toItems)
                            .compose(FileListTransformers.sortTransformer());
    }

    private static List<DriveItem2> toItems(ListFolderResult listFolderResult) throws ResolvableException {
        // A null entries list becomes a ResolvableException carrying a user-facing string, while
        // an empty folder yields an empty list.
        if (listFolderResult.getEntries() == null) {
            throw new ResolvableException(R.string.drop_box_null_entries);
        } else {

            List<DriveItem2> items = new ArrayList<>();
            for (Metadata entry : listFolderResult.getEntries()) {
                items.add(new DropBoxItem(entry));
            }
            return items;
        }
    }

    private ListFolderResult fetchFolder(String folderId) throws DbxException {
        return client.files().listFolder(folderId);
    }

    /**
     * Only tempPath is read and uploaded under name inside "/DrataVo/"; the file
     * argument is not used.
     */
    private String uploadFile(File tempPath, File file, String name) throws IOException, ResolvableException {

        FileInputStream fIn = null;
        try {
            fIn = new FileInputStream(tempPath);
            // The upload runs with autorename on. Any failure, including stream errors, is rethrown as a
            // login error resource.
            client.files().uploadBuilder("/DrataVo/" + name)
                    .withMode(WriteMode.OVERWRITE)
                    .withAutorename(true)
                    .uploadAndFinish(fIn);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ResolvableException(R.string.social_login_error);
        } finally {
            // Closing in finally runs on both success and failure, after the ResolvableException
            // has been created.
            if (fIn != null) {
                fIn.close();
            }
        }
        // Success always emits an empty string; the remote path is not returned.
        return "";
    }

    /**
     * The target file is named after the item's name inside directory, and an existing file of that name
     * is overwritten.
     */
    private File downloadFile(File directory, FileMetadata item) throws IOException, ResolvableException, DbxException {

        FileOutputStream outputStream = null;
        try {
            // Example: an item named report.pdf with directory /cache is written to
            // /cache/report.pdf.
            File file = new File(directory, item.getName());
            outputStream = new FileOutputStream(file);

            // The download asks for the exact revision recorded in the metadata, addressed by its
            // lowercase path.
            client.files().download(item.getPathLower(),
                    item.getRev()).download(outputStream);
            return file;
        } catch (Exception e) {
            // Only DownloadErrorException failures become a user-facing download error. Other exceptions propagate
            // unchanged after the stream is closed.
            if (e instanceof DownloadErrorException) {
                throw new ResolvableException(R.string.dropbox_exception_download);
            }
            throw e;
        } finally {
            // The stream is closed whether the download succeeded, was mapped to
            // ResolvableException or rethrown.
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }
}
