/*
 * Gets a picture through a capture intent or a gallery chooser, decodes it into an opaque bitmap
 * and writes it as a one-page PDF in the app's scan folder. The capture container is created
 * lazily by getPickerIntent or createPdfFile and kept across recreation with saveState and
 * restoreState under one bundle key. The context is held weakly. Failures go to the host's error
 * dialog instead of being thrown: loadBitmap then returns null, and convertToPdf returns its file
 * even if nothing was written to it.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;

import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui2.CameraImageHelper;
import app.ui2.ErrorDialogListener;
import app.ui2.ShareTarget;
import app.ui2.UriPermissionUtils;

public class PictureScanner {
    private ErrorDialogListener host;
    private WeakReference<Context> contextRef;
    private ShareTarget pictureContainer;
    private CameraImageHelper bitmapDecoder;

    public PictureScanner(Context context, Bundle savedInstanceState) {
        // The context must also implement ErrorDialogListener, or the cast throws
        // ClassCastException.
        this(context, (ErrorDialogListener)context, savedInstanceState);
    }

    public PictureScanner(Context context, ErrorDialogListener host, Bundle savedInstanceState) {
        this.host = host;
        bitmapDecoder = new CameraImageHelper();
        contextRef = new WeakReference<>(context);
        new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.US);
        // A bundle without the key leaves the container null, so it is created on first use.
        if (savedInstanceState != null){
            if (savedInstanceState.getParcelable("PICTURE_CONTAINER_KEY") != null) {
                pictureContainer = savedInstanceState.getParcelable("PICTURE_CONTAINER_KEY");
            } else {
                pictureContainer = null;
            }
        }
    }


    private File createScanFile() {
        File scanDir = new File(Folder.getAppRootFolder(contextRef.get()), "scan");
        // Creates the scan folder and any missing parents.
        if (!scanDir.exists()) scanDir.mkdirs();
        // The name carries the date and the time down to the second, so scans made on the same
        // day go to separate files.
        File scan = new File(scanDir, "Scan " + new SimpleDateFormat("MM-dd-yyyy HH-mm-ss", Locale.US).format(new Date()) + ".pdf");
        // A scan in the same second yields an existing name, which is reused, and document.save
        // overwrites it.
        if (!scan.exists()) {
            try {
                scan.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                host.showErrorDialog(R.string.default_message);
            }
        }
        return scan;
    }

    public Bitmap loadBitmap(Uri pictureUri) {
        Bitmap bitmap = null;
        try {
            byte[] data = bitmapDecoder.readUriBytes(pictureUri, contextRef.get());
            // Inputs above 26214400 bytes, which is 25 × 1024 × 1024, take the decodeLarge path;
            // smaller ones use decodeOriented.
            if (data.length > 26214400) {
                bitmap = CameraImageHelper.decodeLarge(data);
            } else {
                bitmap = CameraImageHelper.decodeOriented(data);
            }
            // The URI permission is revoked only after a successful read and decode.
            UriPermissionUtils.revokeUriPermission(contextRef.get(), pictureUri);
        } catch (Exception e) {
            e.printStackTrace();
            host.showErrorDialog(R.string.default_message);
            return null;
        }

        // Marks the bitmap as having no alpha channel, so it is treated as opaque.
        bitmap.setHasAlpha(false);
        return bitmap;
    }

    public Uri getPictureUri(){
        // Needs the container to exist first, from getPickerIntent, createPdfFile or restored
        // state; otherwise this dereferences null.
        return pictureContainer.getUri();
    }

    public Intent getPickerIntent() {
        // The container is kept, so the URI handed to the camera is the same one later read
        // through getPictureUri.
        if (pictureContainer == null) {
            pictureContainer = bitmapDecoder.createCaptureIntent(contextRef.get());
        }
        return pictureContainer.getIntent();
    }

    public Intent createPickImageChooser() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        // Lets the user pick any image type from any app that answers ACTION_GET_CONTENT.
        return Intent.createChooser(galleryIntent, "Select Picture");
    }

    public void restoreState(Bundle instanceState) {
        if (instanceState != null && instanceState.containsKey("PICTURE_CONTAINER_KEY"))
            pictureContainer = instanceState.getParcelable("PICTURE_CONTAINER_KEY");
    }

    public Bundle saveState(Bundle outState) {
        // The container may be null here; restoreState then puts null back.
        outState.putParcelable("PICTURE_CONTAINER_KEY", pictureContainer);
        return outState;
    }

    public File createPdfFile() {
        if (pictureContainer == null) {
            pictureContainer = bitmapDecoder.createCaptureIntent(contextRef.get());
        }
        return convertToPdf(pictureContainer.getUri());
    }

    public File convertToPdf(Uri uri) {
        File scan = createScanFile();
        try {
            int mDpi = 300;
            // COMPLEX_UNIT_PX returns the value unchanged, so dpi stays 300.
            int dpi = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    mDpi,
                    contextRef.get().getResources().getDisplayMetrics()
            );
            // The PDFBox resource loader is set up with the context before a document is built.
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(contextRef.get());
            Bitmap bmp = loadBitmap(uri);
            com.tom_roush.pdfbox.pdmodel.PDDocument document = new com.tom_roush.pdfbox.pdmodel.PDDocument();
            // Page size is in points, 72 per inch, computed in integer math; a 2550-pixel height
            // gives 2550 × 72 / 300 = 612 points, or 8.5 inches.
            float heightP = bmp.getHeight() * 72 / dpi;
            float widthP = bmp.getWidth() * 72 / dpi;
            com.tom_roush.pdfbox.pdmodel.PDPage page = new com.tom_roush.pdfbox.pdmodel.PDPage(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(widthP, heightP));
            document.addPage(page);
            com.tom_roush.pdfbox.pdmodel.PDPageContentStream contentStream = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(document, page);
            // The bitmap is encoded as JPEG and stretched over the whole page from the origin.
            contentStream.drawImage(com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory.createFromImage(document, bmp), 0f, 0f, widthP, heightP);
            contentStream.close();
            document.save(scan.getPath());
            document.close();
        } catch (Exception ex) {
            host.showErrorDialog(R.string.default_message);
            ex.printStackTrace();
        }
        return scan;
    }
}
