/*
 * Helpers for moving files between the network, app storage, content URIs and the public Downloads
 * collection. Network downloads and content-URI copies are checked by resolveInDir so their names
 * cannot escape the target directory. They are streamed byte by byte, with percentage progress
 * sent through a BundleRelay. saveVisiblePages uses PdfBox to rebuild a PDF from its visible,
 * rotated pages into a fixed temporary file, and it records the chosen page numbers in default
 * SharedPreferences. cleanOldFiles trims the PDF cache by name and age.
 */
package files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.protocol.Properties;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import relay.BundleRelay;
import okhttp3.ResponseBody;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

/** @noinspection unused*/
public class FileUtils {
   /**
    * Sorts the cache newest first, then deletes every file that shares the request's base name
    * except the file the request would produce, plus every file from the fourth newest on. For
    * example, with base a_1 and the listing [a_1_x.pdf, b, c, d], only d is deleted.
    */
   public static void cleanOldFiles(Context context, SplitRequest request){
        File[] files = AppUtils.getPdfCacheDir(context).listFiles();
        Arrays.sort(files, FileUtils::compareByModified);

        String start = request.getBaseName();
        String nameToShow = request.getFileName();
        for(int i =0; i< files.length; i++){
            if((files[i].getName().startsWith(start) && !files[i].getName().equals(nameToShow)) || i >= 3){
                files[i].delete();
            }
        }
    }

    /**
     * Overwrites dst with src in 1 KB chunks; the nested finally blocks close the output, then the
     * input, even when a read or write fails.
     */
    public static void copyFile(final File src, final File dst) throws IOException {
        final InputStream in = new FileInputStream(src);
        try {
            final OutputStream out = new FileOutputStream(dst, false);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Chooses a free name in the public Downloads directory by inserting (1), (2)… before the
     * extension: report.pdf, then report(1).pdf. It then creates a MediaStore Downloads entry
     * under that name and streams the file into it.
     */
    public static Uri saveToDownloads(File file, ContentResolver contentResolver) throws IOException {

        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File outFile = new File(downloadDir, file.getName());

        String fileWithoutExtension = getFileNameWithoutExtension(file.getName());
        String extension = getFileExtension(file.getName());

        int index = 1;

        while (outFile.exists()) {
            String newFileName = fileWithoutExtension + "(" + index + ")" + "." + extension;
            outFile = new File(downloadDir, newFileName);
            index++;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, outFile.getName());
        // The MIME type comes from the extension alone; MimeTypeMap returns null for an unknown
        // extension.
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

        Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

        OutputStream os = contentResolver.openOutputStream(uri);
        InputStream is = new FileInputStream(file);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) != -1) {
            os.write(buffer, 0, length);
        }
        is.close();
        os.close();

        return uri;
    }

    public static String getExtensionFromMime(String mimeType) {
       return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    /**
     * Returns the text after the last dot of the final path segment, or an empty string when there
     * is no dot; "/a/b.tar.gz" gives "gz".
     */
    public static String getFileExtension(String fullName) {
        File file = new File(fullName);
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf('.');
        return (dotIndex == -1) ? "" : fileName.substring(dotIndex + 1);
    }

    /**
     * Strips the directories and the last dot suffix, so "/a/b.tar.gz" gives "b.tar"; a name
     * without a dot is returned whole.
     */
    public static String getFileNameWithoutExtension(String fullPath) {
        File file = new File(fullPath);
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf('.');
        return (dotIndex == -1) ? fileName : fileName.substring(0, dotIndex);
    }

    /**
     * The authority is the package name plus ".fileprovider"; FileProvider throws unless a
     * provider with that authority covers the file.
     */
    public static Uri getFileUri(Context context, File file){
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }


    private static int compareByModified(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }

    /**
     * Rejects names whose canonical path leaves dir, such as "../x". The separator is appended to
     * the base so that a sibling such as "dir2" cannot pass a prefix check against "dir".
     */
    private static File resolveInDir(File dir, String fileName) throws IOException {
        File dest = new File(dir, fileName);
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!dest.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return dest;
    }

    public static File downloadToCache(Context context, ResponseBody responseBody, BundleRelay<Integer> listener, String fileName){
        File dir = AppUtils.getAppFilesDir(context);
        return downloadFile(responseBody, listener, fileName, dir);
    }

    /**
     * An escaping file name becomes IllegalArgumentException; IO failures are logged, the partial
     * file is deleted and dest is still returned.
     */
    public static File downloadFile(ResponseBody responseBody, BundleRelay<Integer> listener, String fileName, File outputDir){
        File dest;
        try {
            dest = resolveInDir(outputDir, fileName);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        InputStream is = new BufferedInputStream(responseBody.byteStream());
        // Removes any earlier copy before writing; dest is rebuilt from the same name, so it
        // points to the location resolveInDir already checked.
        if(dest.exists()){
            dest.delete();
            dest = new File(outputDir, fileName);
        }
        try {
            int bytesRead = 0;
            FileOutputStream fos = new FileOutputStream(dest, false);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            int current;
            // Callbacks happen only when the body declares a positive length; an unknown length
            // (-1) gives none.
            long contentLength = responseBody.contentLength();
            if(contentLength > 0 && listener != null) {
                listener.accept(0);
            }
            int lastProgress = 0;
            while ((current = is.read()) != -1) {
                bos.write(current);
                if(contentLength > 0) {
                    bytesRead++;
                    // A truncated percentage is sent only when it rises, so no value repeats; 512
                    // of 2048 bytes gives 25.
                    int progress = (int)(((float)bytesRead/contentLength)*100);
                    if (lastProgress < progress && listener != null) {
                        listener.accept(progress);
                        lastProgress = progress;
                    }
                }
            }

            is.close();
            bos.flush();
            bos.close();
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
        } catch (Exception e){
            e.printStackTrace();
            dest.delete();
        }

        return dest;
    }

    /**
     * Unlike saveToDownloads, this checks for no name clash and uses fileName exactly as the
     * display name. It closes the caller's stream when done.
     */
    public static Uri saveStreamToDownloads(InputStream is, ContentResolver contentResolver, String fileName, String fileExtension) throws IOException {

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension));
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

        Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

        OutputStream os = contentResolver.openOutputStream(uri);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) != -1) {
            os.write(buffer, 0, length);
        }
        is.close();
        os.close();

        return uri;
    }

    /**
     * Clears the stored visible_pages_id first. Returns true only when .tmp_rt.pdf was written;
     * returns false when nothing changed and no copy was requested, or when any step threw.
     */
    public static boolean saveVisiblePages(Context context,File file, Properties.Page[] pages, boolean copyFileWhenOutOfChanges) {
        try {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            mPrefs.edit().remove("visible_pages_id").apply();
            ArrayList<Pair<Integer, Integer>> positions = new ArrayList<>();

            boolean noChangesInPages = true;
            for (Properties.Page page : pages) {
                // Normalizes rotation into 0..359, so -90 becomes 270 and 450 becomes 90.
                int newRotation = page.rotation % 360;
                if (newRotation < 0) {
                    newRotation += 360;
                }
                boolean visible = page.visible;
                // The pages count as changed when any page is rotated or hidden, or when a visible
                // page's source is lower than the previous visible one. Sources 0,1,2, all visible
                // and unrotated, stay unchanged; 0,2,1 does not.
                if (!(newRotation == 0 && visible && (positions.isEmpty() || page.source >= positions.get(positions.size() - 1).first)))
                    noChangesInPages = false;
                if (visible) {
                    Pair<Integer, Integer> pair = new Pair<>(page.source, newRotation);
                    positions.add(pair);
                }

            }
            if (!noChangesInPages) {
                /* Pdf document before change  */
                PDDocument document = PDDocument.load(file);
                PDDocument newDocument = new PDDocument();

                ArrayList<Integer> idPages = new ArrayList<>();

                /* Page index to Page mapping */
                for (Pair<Integer, Integer> idRot : positions) {
                    // The stored numbers are one-based, while getPage takes zero-based indices.
                    idPages.add(idRot.first + 1);
                    com.tom_roush.pdfbox.pdmodel.PDPage page = document.getPage(idRot.first);
                    if (idRot.second != 0) {
                        page.setRotation(idRot.second);
                    }
                    newDocument.addPage(page);
                }
                mPrefs.edit().putString("visible_pages_id", new Gson().toJson(idPages)).apply();

                // Every rebuild writes to this same name and replaces the previous result.
                File modifyFile = new File(AppUtils.getAppFilesDir(context), ".tmp_rt.pdf");
                newDocument.save(modifyFile);
                modifyFile.deleteOnExit();
                // The source is closed only after saving, because the added pages come from it.
                document.close();
                newDocument.close();
                return true;
            } else if(copyFileWhenOutOfChanges){
                File modifyFile = new File(AppUtils.getAppFilesDir(context), ".tmp_rt.pdf");
                if(modifyFile.exists()){
                    modifyFile.delete();
                    modifyFile = new File(AppUtils.getAppFilesDir(context), ".tmp_rt.pdf");
                }
                copyFile(file,modifyFile);
                return true;
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Copies a content URI into the app files directory under a name checked by resolveInDir.
     * Progress is bytesRead·80/size and is sent after every byte; 500 of 1000 bytes gives 40.
     */
    public static File copyUriToFile(Uri fileUri, String fileName, Context context, BundleRelay<Integer> listener) throws IOException {
        File cachedFile = resolveInDir(AppUtils.getAppFilesDir(context), fileName);
        InputStream inputStream = context.getContentResolver().openInputStream(fileUri);

        FileOutputStream fos = new FileOutputStream(cachedFile);
        BufferedOutputStream bos = new BufferedOutputStream(fos);

        int size = inputStream.available();
        int next;
        int bytesRead = 0;
        while ((next = inputStream.read()) != -1) {
            bos.write(next);
            bytesRead++;
            int loadProgress = (int) ((bytesRead * 80.0f) / size);
            if(listener != null) listener.accept(loadProgress);
        }
        inputStream.close();
        fos.flush();
        bos.flush();
        fos.close();
        bos.close();
        return cachedFile;
    }


}
