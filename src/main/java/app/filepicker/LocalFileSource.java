/*
 * Reads and writes device files for the picker flow. getIntent builds an open-document request
 * limited to the MIME types of nine extensions. resolveResult copies the picked Uri into the app
 * cache under its display name and wraps the copy as a LocalFileItem. uploadFile goes the other
 * way, copying a file into the public Downloads folder and reporting the saved Uri to the app's
 * download listener.
 */
package app.filepicker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.DrataVoApplication;
import com.dratavo.mydocs.data.cloud.LocalFileItem;

import app.drive.DriveItem2;

import files.FileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalFileSource implements FileSource {

    /**
     * Filled once in the constructor; its order sets the order of MIME types in the picker extra.
     */
    private final List<String> allowedExtensions = new ArrayList<>();

    public LocalFileSource() {
        allowedExtensions.add("pdf");
        allowedExtensions.add("doc");
        allowedExtensions.add("txt");
        allowedExtensions.add("docx");
        allowedExtensions.add("ppt");
        allowedExtensions.add("pptx");
        allowedExtensions.add("jpg");
        allowedExtensions.add("jpeg");
        allowedExtensions.add("png");
    }

    private String[] buildMimeTypes() {
        String[] result = new String[allowedExtensions.size()];

        for (int i = 0; i < allowedExtensions.size(); i++) {
            // getMimeTypeFromExtension returns null for an extension it has no mapping for, so a
            // slot may be null; there is always one slot per extension, in list order.
            result[i] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(allowedExtensions.get(i));
        }

        return result;
    }

    private static String saveToDownloads(File file, String fileName, File it) throws IOException {
        // From Android Q the file is written through the content resolver. Older versions copy it
        // straight into the Downloads folder on external storage: fileName report.pdf lands at
        // <external>/Download/report.pdf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            Uri saved = FileUtils.saveToDownloads(file, DrataVoApplication.getAppContext().getContentResolver());
            DrataVoApplication.appComponent.getOnAttachmentDownloadListener().onAttachmentDownloadedSuccess(saved,  fileName);
        } else {
            String myDir =  Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS;
            File newFile = new File(myDir, fileName);
            FileUtils.copyFile(file, newFile);
            DrataVoApplication.appComponent.getOnAttachmentDownloadListener().onAttachmentDownloadedSuccess(FileUtils.getFileUri(DrataVoApplication.getAppContext(), newFile),  fileName);
        }

        return "";
    }

    public File copyToCache(Context context, Uri urlToResolve) throws IOException {
        String fileName = resolveFileName(urlToResolve, context);
        File cacheDir = context.getCacheDir();
        File result = new File(cacheDir, fileName);
        String basePath = cacheDir.getCanonicalPath() + File.separator;
        // Rejects names whose canonical path leaves the cache folder, such as
        // ../shared_prefs/a.xml. The trailing separator also rejects a sibling folder whose name
        // merely starts with the cache folder's name.
        if (!result.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + fileName);
        }

        // Both streams close on exit. The loop copies 8192-byte chunks until read returns -1, and
        // a cache file with the same name is overwritten.
        try (InputStream inputStream = context.getContentResolver().openInputStream(urlToResolve);
             FileOutputStream outputStream = new FileOutputStream(result.getCanonicalPath())) {
            int read;
            byte[] bytes = new byte[8192];
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
        }

        return result;
    }

    @Override
    public Observable<DriveItem2> resolveResult(Context context, Intent data) {
        try {
            // copyToCache runs while the Observable is being built, not on subscription. Any
            // exception it throws is returned as an error Observable, so callers see failures
            // through onError.
            return Observable.just(
                    copyToCache(context, data.getData())
            ).map(LocalFileItem::new);
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    public String resolveFileName(Uri uri, Context context) {
        String result = null;

        // For content Uris the provider's display name is used; try-with-resources skips closing a
        // null cursor and closes any other.
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {

                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
        }

        // Fall back to the last path segment
        if (result == null) {
            // Example: path /storage/emulated/0/Download/report.pdf gives report.pdf; a path with
            // no '/' is kept whole.
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    @Override
    public Observable<String> uploadFile(File file, String title) {
       // The save runs on subscription inside map, so an IOException turns into an error emission;
       // on success the stream emits an empty string.
       return Observable.just(file).map(it -> {
            saveToDownloads(file, title, it);
            return "";
        });
    }

    @Override
    @Deprecated
    public Observable<List<DriveItem2>> listDocuments(String folderId) {
        return null;
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, buildMimeTypes());
        return intent;
    }

    @Override
    public Observable<String> attachFile(DriveItem2 item, File file) {
        // Emits the id of the given item.
        return Observable.just(item).map(DriveItem2::getId);
    }
}
