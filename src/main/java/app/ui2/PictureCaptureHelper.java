/*
 * Handles picture input for a screen: a camera capture intent with its output URI, a document
 * chooser for PNG and JPEG files, and decoding a chosen URI into a downsampled, upright bitmap.
 * The ShareTarget from CameraImageHelper is created lazily on first use. It is carried across
 * recreation through saveState and the constructor's Bundle under one key, so the URI still names
 * the same capture file when the result comes back.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class PictureCaptureHelper {

    /**
     * Held weakly so the helper does not keep the Context alive; the getters pass whatever the
     * reference holds at call time.
     */
    private WeakReference<Context> contextRef;
    private CameraImageHelper imageHelper = new CameraImageHelper();
    private ShareTarget container;


    public PictureCaptureHelper(Context context, Bundle savedInstanceState) {
        this.contextRef = new WeakReference<>(context);

        if (savedInstanceState != null)
            this.container = savedInstanceState.getParcelable("PICTURE_CONTAINER_KEY");
    }

    private static void closeStreams(InputStream inputStream, InputStream exifStream, ByteArrayOutputStream byteArrayOutputStream) {
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            exifStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoding runs when the Observable is subscribed, on the subscribing thread or scheduler. A
     * null result becomes an IOException error instead of an emitted value.
     */
    public static Observable<Bitmap> loadBitmap(final Context context, final Uri uri) {
        return Observable.just(uri)
                .map(imageUri -> {
                    Bitmap bitmap = decodeBitmap(context, imageUri);
                    if (bitmap == null) {
                        throw new IOException("Cannot decode " + imageUri);
                    }
                    return bitmap;
                });
    }

    /**
     * Buffers the whole stream, reads EXIF from a copy of the bytes, downsamples with decodeSmall,
     * then rotates. Any exception yields null, and so does rotateByExif running out of memory.
     */
    private static Bitmap decodeBitmap(Context context, Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return null;
        }
        InputStream exifStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        Bitmap bitmap;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead <= -1)
                    break;
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            byteArrayOutputStream.flush();

            exifStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

            ExifInterface exifInterface = new ExifInterface(exifStream);

            bitmap = CameraImageHelper.decodeSmall(byteArrayOutputStream.toByteArray());
            // decodeSmall only downsamples, so the EXIF rotation is applied here, once.
            bitmap = CameraImageHelper.rotateByExif(bitmap, exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        } finally {
            closeStreams(inputStream, exifStream, byteArrayOutputStream);
        }

        return bitmap;
    }

    public Intent getCaptureIntent() {
        // Both getters create the ShareTarget on first use, so the intent and the URI always
        // belong to the same capture.
        if (container == null)
            container = imageHelper.createCaptureIntent(contextRef.get());
        return container.getIntent();
    }

    public Uri getImageUri() {
        if (container == null)
            container = imageHelper.createCaptureIntent(contextRef.get());
        return container.getUri();
    }

    public Intent createChooserIntent() {
        Intent intent = new Intent();
        // The wildcard type is narrowed to PNG and JPEG by EXTRA_MIME_TYPES; CATEGORY_OPENABLE
        // limits results to documents that can be opened as streams.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/png", "image/jpeg"});
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        return Intent.createChooser(intent, "Select Picture");
    }

    public void saveState(Bundle bundle) {
        // Uses the same key the constructor reads; with a different key, a restored helper would
        // start a new capture target.
        bundle.putParcelable("PICTURE_CONTAINER_KEY", container);
    }
}
