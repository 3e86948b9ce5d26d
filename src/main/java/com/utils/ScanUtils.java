/*
 * Turns a picture URI into an opaque bitmap and writes it as a one-page PDF under the app root's
 * "scan" folder, reporting failures through an ErrorsCallback. A shared PictureContainer holds the
 * camera photo target: getCameraIntent or the no-argument saveBitmapAsPdf create it lazily, and
 * getBitmap() and getCameraFileUri read it. It survives recreation through onSaveInstanceState,
 * onRestoreInstanceState or the constructor's Bundle. The Context is held weakly, so every
 * context.get() call assumes the owner is still reachable.
 */
package com.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;

import com.dratavo.R;
import com.dratavo.common_uses.utils.ErrorsCallback;
import com.dratavo.common_uses.utils.PictureContainer;
import com.dratavo.common_uses.utils.PictureUtils;
import com.dratavo.common_uses.utils.UriPremissionManager;
import com.dratavo.mydocs.data.Folder;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScanUtils {

    /**
     * Bundle key shared by the constructor, onSaveInstanceState and onRestoreInstanceState for the
     * parcelled picture container.
     */
    public static final String PICTURE_CONTAINER_KEY = "PICTURE_CONTAINER_KEY";

    /**
     * 1024 * 1024 * 25 = 26,214,400 bytes; a source whose raw bytes exceed this goes through the
     * resizing decoder instead of a direct decode.
     */
    public static final int PICTURE_MAX_SIZE = 1024 * 1024 * 25; //25 mb

    private WeakReference<Context> context;
    /**
     * Null until getCameraIntent or the no-argument saveBitmapAsPdf creates it, or a saved Bundle
     * restores it.
     */
    private PictureContainer pictureContainer;

    private PictureUtils pictureUtils;
    private SimpleDateFormat sdf;

    private ErrorsCallback errorsCallback;

    /**
     * The context must also implement ErrorsCallback, or this cast throws ClassCastException.
     */
    public ScanUtils(Context context, Bundle savedInstanceState) {
        this(context, (ErrorsCallback) context, savedInstanceState);
    }

    public ScanUtils(Context context, ErrorsCallback errorsCallback, Bundle savedInstanceState) {
        this.errorsCallback = errorsCallback;
        pictureUtils = new PictureUtils();
        this.context = new WeakReference<>(context);
        sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.US);
        // Left null when there is no Bundle or the key holds no parcel.
        pictureContainer = savedInstanceState != null && savedInstanceState.getParcelable(PICTURE_CONTAINER_KEY) != null ? savedInstanceState.getParcelable(PICTURE_CONTAINER_KEY) : null;
    }

    public Bitmap getBitmap(Uri source) {
        Bitmap bitmap = null;
        try {

            // The whole source is read into memory first, because its byte length picks the
            // decoding path.
            byte[] byteArray = pictureUtils.getBytesFromUri(source, context.get());
            if (byteArray.length > PICTURE_MAX_SIZE) {
                bitmap = PictureUtils.resizeImageAndGetBitmapForPdf(byteArray);
            } else {
                bitmap = PictureUtils.getBitmapFromByteArray(byteArray);
            }

            // Revoked only after a successful read; if reading or decoding throws, this step is
            // skipped.
            UriPremissionManager.revokePermissionForPhotoPath(context.get(), source);
        } catch (Exception e) {
            e.printStackTrace();
            errorsCallback.showErrorDialog(R.string.default_message);
            // Failures show the generic error dialog and yield null instead of propagating.
            return null;
        }
        // Declares the pixels opaque before saveBitmapAsPdf encodes them as JPEG.
        bitmap.setHasAlpha(false);
        return bitmap;
    }

    /**
     * Requires pictureContainer to be set already; a NullPointerException is thrown otherwise.
     */
    public Bitmap getBitmap() {
        return getBitmap(pictureContainer.getUriPhoto());
    }

    private File createDestinationFile() {
        File pdfFolder = new File(Folder.getAppRootFolder(context.get()), "scan");
        if (!pdfFolder.exists()) {
            pdfFolder.mkdirs();
        }
        // The name only has second precision, so two calls within the same second reuse one
        // existing file rather than creating a new one.
        File pdfFile = new File(pdfFolder, "Scan_" + sdf.format(new Date(System.currentTimeMillis())) + ".pdf");
        if (!pdfFile.exists()) {
            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                errorsCallback.showErrorDialog(R.string.default_message);
            }
        }
        return pdfFile;
    }

    public File saveBitmapAsPdf(Uri source) {
        File destinationFile = createDestinationFile();
        try {
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so dpi is always
            // 300 whatever the display density.
            int dpi = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 300f, context.get
                    ().getResources().getDisplayMetrics());

            PDFBoxResourceLoader.init(context.get());
            Bitmap bitmap = getBitmap(source);

            PDDocument doc = new PDDocument();
            // Integer math runs before the float conversion. For example, 3000 px * 72 / 300 = 720
            // points (10 inches), but 1001 px gives 72072 / 300 = 240, truncated.
            float height = bitmap.getHeight() * 72 / dpi;
            float width = bitmap.getWidth() * 72 / dpi;

            PDPage pdPage = new PDPage(new PDRectangle(width, height));
            doc.addPage(pdPage);

            // The page is sized to the image, so drawing at 0,0 with that width and height fills
            // it exactly.
            PDPageContentStream contentStream = new PDPageContentStream(doc, pdPage);

            PDImageXObject ximage = JPEGFactory.createFromImage(doc, bitmap);

            contentStream.drawImage(ximage, 0, 0, width, height);
            // The content stream is closed before doc.save, so the drawing is complete when the
            // document is written.
            contentStream.close();


            doc.save(destinationFile.getPath());
            doc.close();
        } catch (Exception e) {
            errorsCallback.showErrorDialog(R.string.default_message);
            e.printStackTrace();
        }
        return destinationFile;
    }

    /**
     * Exceptions from creating the picture container propagate to the caller rather than going to
     * the error dialog.
     */
    public File saveBitmapAsPdf() throws IOException, IllegalArgumentException {
        if (pictureContainer == null) {
            pictureContainer = pictureUtils.getPictureContainer(context.get());
        }
        return saveBitmapAsPdf(pictureContainer.getUriPhoto());
    }

    public Intent getCameraIntent() throws IOException, IllegalArgumentException {
        if (pictureContainer == null) {
            pictureContainer = pictureUtils.getPictureContainer(context.get());
        }
        return pictureContainer.getIntent();
    }

    /**
     * Returns null if no container has been created or restored yet.
     */
    public Uri getCameraFileUri() {
        return pictureContainer.getUriPhoto();
    }

    public Intent getGalleyIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return Intent.createChooser(intent, "Select Picture");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // An existing container is replaced only when the key is present in the Bundle.
        if (savedInstanceState != null && savedInstanceState.containsKey(PICTURE_CONTAINER_KEY)) {
            pictureContainer = savedInstanceState.getParcelable(PICTURE_CONTAINER_KEY);
        }
    }

    public Bundle onSaveInstanceState(Bundle savedInstanceState) {
        // The container is stored even when it is null.
        savedInstanceState.putParcelable(PICTURE_CONTAINER_KEY, pictureContainer);
        return savedInstanceState;
    }
}
