/*
 * Copies bytes from a network body, a content uri or any input stream into app files or the shared
 * Downloads collection, and builds the names and uris used for those files. The two methods that
 * write into app directories pass the name through resolveInDir first, so the file cannot land
 * outside the target directory. Those copies can also publish progress to an optional
 * PublishSubject while bytes move. clearCache relies on the PDFFileMetaData naming scheme: files
 * sharing the project prefix but not the current version's name are removed.
 */
package com.dratavo.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.dratavo.common_uses.AppUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.subjects.PublishSubject;

import okhttp3.ResponseBody;

/**
 * Saving downloaded bodies and picked documents to files, and the file names and uris the app
 * hands around.
 */
public class FileUtils {

    /**
     * Chunk size of every copy loop here: each read fills at most 8192 bytes, and exactly what was
     * read is written.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * Writes the body to outputDir/fileName, replacing an older file of that name, and reports each
     * whole percent once when the length is known.
     */
    public static File saveFile(ResponseBody body, PublishSubject<Integer> progress, String fileName, File outputDir)
            throws IOException {
        // Creates missing parent directories as well, so a nested outputDir works on first use.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        File dest = resolveInDir(outputDir, fileName);
        if (dest.exists()) {
            dest.delete();
        }
        // OkHttp reports -1 for an unknown length; with a length of 0 or less the loop copies
        // without publishing progress.
        long contentLength = body.contentLength();
        try (InputStream is = new BufferedInputStream(body.byteStream());
             OutputStream os = new BufferedOutputStream(new FileOutputStream(dest, false))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            long written = 0;
            int lastProgress = -1;
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
                written += read;
                if (progress != null && contentLength > 0) {
                    // For example, 5,000 of 20,000 bytes gives 25. Multiplying before dividing
                    // keeps whole percents, and long arithmetic keeps large bodies from
                    // overflowing. lastProgress starts at -1 so 0 can be sent once, and a percent
                    // is sent only when it rises.
                    int percent = (int) (written * 100 / contentLength);
                    if (percent > lastProgress) {
                        progress.onNext(percent);
                        lastProgress = percent;
                    }
                }
            }
        }
        return dest;
    }

    /**
     * Saves the body under the app's files directory.
     */
    public static File saveFile(Context context, ResponseBody body, PublishSubject<Integer> progress, String fileName)
            throws IOException {
        return saveFile(body, progress, fileName, AppUtils.getAppFilesDir(context));
    }

    /**
     * Copies a picked document into the app's files directory; the copy counts for the first 80
     * percent of an upload.
     */
    public static File uriToFile(Uri uri, String fileName, Context context, PublishSubject<Integer> progress)
            throws IOException {
        File dest = resolveInDir(AppUtils.getAppFilesDir(context), fileName);
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             OutputStream os = new BufferedOutputStream(new FileOutputStream(dest, false))) {
            if (is == null) {
                throw new IOException("Cannot open " + uri);
            }
            // The progress size is whatever available() reports before the first read; when it is
            // 0, nothing is published.
            int size = is.available();
            byte[] buffer = new byte[BUFFER_SIZE];
            long written = 0;
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
                written += read;
                if (progress != null && size > 0) {
                    // Scales the copy to 0–80: 3,000 of 6,000 bytes reports 40. min holds it at 80
                    // if more bytes arrive than size promised, leaving the rest of the upload
                    // scale to the caller.
                    progress.onNext((int) Math.min(80, written * 80 / size));
                }
            }
        }
        return dest;
    }

    /**
     * Puts the stream into the shared Downloads collection and returns its content uri.
     */
    public static Uri saveFileToDownloadDir(InputStream is, ContentResolver contentResolver, String fileName,
                                            String extension) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        // The new row carries the display name, the MIME type looked up from the extension, and
        // the Downloads relative path. insert returns null when no row could be made.
        Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("Cannot create " + fileName + " in Downloads");
        }
        // Naming the caller's stream in try-with-resources closes it as well, whether the copy
        // succeeds or throws.
        try (InputStream in = is; OutputStream os = contentResolver.openOutputStream(uri)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        }
        return uri;
    }

    /**
     * The authority is the FileProvider declared as <package>.fileprovider.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Takes the last path segment and drops the text after its final dot: "/a/b/report.v2.pdf"
     * gives "report.v2". A name without a dot comes back whole.
     */
    public static String getNameWithoutExtension(String fullPath) {
        String fileName = new File(fullPath).getName();
        int dotIndex = fileName.lastIndexOf('.');
        return dotIndex == -1 ? fileName : fileName.substring(0, dotIndex);
    }

    /**
     * Deletes the cached PDFs of the same project that belong to other versions.
     */
    public static void clearCache(Context context, PDFFileMetaData metaData) {
        // listFiles gives null when the directory is missing or unreadable, and then there is
        // nothing to clear.
        File[] files = AppUtils.getPdfCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        String current = metaData.generateFileName();
        for (File file : files) {
            // With prefix "42_" and current name "42_3.pdf", "42_2.pdf" is deleted, while
            // "42_3.pdf" and "420_1.pdf" stay, because the underscore closes the project id.
            if (file.getName().startsWith(metaData.getFilePrefix()) && !file.getName().equals(current)) {
                file.delete();
            }
        }
    }

    /**
     * Rejects names whose canonical path leaves dir, such as ones containing "../".
     */
    private static File resolveInDir(File dir, String fileName) throws IOException {
        File dest = new File(dir, fileName);
        // Canonical paths resolve ".." and symlinks before the comparison. The trailing separator
        // stops a sibling such as "/files2" from passing as inside "/files".
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!dest.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return dest;
    }
}
