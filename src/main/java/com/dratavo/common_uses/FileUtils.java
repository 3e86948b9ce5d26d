/*
 * Copies a document given by a Uri into the app cache and returns the copy's path. copyUriToFile
 * first resolves a name through getFileName, then for content Uris maps it to a ".pdf" file in the
 * cache with getCacheFile and streams the bytes there with copyStream. File Uris are used in place
 * without copying. Any outcome that leaves no file, or an empty one, ends in an IOException.
 */
package com.dratavo.common_uses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class with file helper methods
 */
public class FileUtils {

    /**
     * Takes over the input stream: once the copy loop ends, both it and the new output stream are
     * closed.
     */
    private static void copyStream(InputStream in, File dst) throws IOException {
        OutputStream out = new FileOutputStream(dst);

        byte[] buf = new byte[1000];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * Keeps only the last path part, so "dir/report" becomes "report.pdf" in the cache directory;
     * the suffix check is case-sensitive, so "a.PDF" becomes "a.PDF.pdf".
     */
    private static File getCacheFile(String filename, Context context) {
        filename = new File(filename).getName();
        if (!filename.endsWith(".pdf")) {
            filename += ".pdf";
        }
        return new File(context.getCacheDir(), filename);
    }

    /**
     * Get file name from Uri, stored in file system or in ContentProvider
     *
     * @param uri     Uri - file address
     * @param context Context
     * @return String - file name
     */
    @SuppressLint("Range")
    public static String getFileName(Uri uri, Context context) {
        String result = null;
        // For content Uris the provider's DISPLAY_NAME is asked for; any error while reading it is
        // printed and leaves result null for the fallback below.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Fallback: the last segment of the Uri path, e.g. "/storage/docs/a.pdf" gives "a.pdf"; a
        // path with no '/' is returned whole.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Copy file from Uri to application cache
     *
     * @param uri     Uri - file address
     * @param context Context
     * @return String - new file address
     */
    public static String copyUriToFile(Uri uri, Context context) throws IOException {
        String name = FileUtils.getFileName(uri, context);
        File file = null;

        // Only content and file schemes yield a file; any other scheme leaves file null and ends
        // in the IOException below.
        if (uri.getScheme().equals("content")) {
            try {
                InputStream in = context.getContentResolver().openInputStream(uri);
                file = getCacheFile(name, context);
                // A null stream leaves no copied data, which the length check then rejects.
                if (in != null) {
                    copyStream(in, file);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy removes the partial cache file and clears the reference, so the
                // method throws below.
                if (file != null) {
                    file.delete();
                    file = null;
                }
            }
        } else if (uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
        }

        // A file that does not exist also reports length 0, so a missing file-scheme path throws
        // here as well.
        if (file != null && file.length() != 0) {
            return file.getPath();
        } else {
            throw new IOException("Error! File size 0 KB");
        }
    }
}
