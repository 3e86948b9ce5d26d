/*
 * Uploads images as base64 PNG data URIs through the API client and wraps each response, together
 * with its bitmap, in an UploadedPhoto. Bitmaps are scaled down before upload. Content URIs are
 * read fully into memory, decoded at a small size, rotated by their EXIF orientation and named
 * after the URI's last path segment. A read failure travels as an error observable, which
 * prepareFromBitmap passes through unchanged.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.dratavo.common_uses.data.entity.UploadPhotoResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.ui2.CameraImageHelper;

import app.network.ApiClient;

import upload.UploadedPhoto;

public class ImageUploaderImpl implements ImageUploader {
    private final ApiClient client;
    private final Context context;

    public ImageUploaderImpl(ApiClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    /**
     * Closes every non-null argument and logs close failures instead of rethrowing them, so one
     * failure does not stop the rest from closing.
     */
    private void closeQuietly(Closeable ... closes) {
        for (Closeable c : closes) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    UploadedPhoto fillPhotoItem(Uri uri, UploadedPhoto item) {
        item.setName(uri.getLastPathSegment());
        return item;
    }

    UploadedPhoto fillPhotoItem(String name, Bitmap bitmap, UploadPhotoResponse result) {
        UploadedPhoto item = new UploadedPhoto(result, bitmap);
        item.setName(name);
        return item;
    }

    private Observable<Bitmap> scale(final Bitmap bitmap) {
        return Observable.just(bitmap).map(CameraImageHelper::scaleDown);
    }

    /**
     * The bitmap is encoded when this method is called. The upload response becomes the photo,
     * named with the given comment.
     */
    private Observable<UploadedPhoto> uploadBase64(final String comment, final Bitmap bitmap) {
        String base64 = "data:image/png;base64," +
                CameraImageHelper.encodeToBase64(bitmap);

        return client.uploadTempBinary(base64)
                .toObservable()
                .map(response -> fillPhotoItem(comment, bitmap, response));
    }

    // Returns the downsized bitmap rotated by its EXIF orientation, or an error observable when reading fails.
    private Object readBitmap(Uri uri) throws FileNotFoundException {
        // A FileNotFoundException here escapes the method. Because readBitmap is called inside
        // map, RxJava turns it into an error signal.
        InputStream openInputStream = context.getContentResolver().openInputStream(uri);
        InputStream bais = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len;
            // Copies the stream in 1024-byte chunks until read returns -1, so that EXIF parsing
            // and decoding each read their own view of the same bytes.
            while ((len = openInputStream.read(bytes)) > -1) {
                bos.write(bytes, 0, len);

            }
            bos.flush();
            bais = new ByteArrayInputStream(bos.toByteArray());
            ExifInterface exif = new ExifInterface(bais);
            Bitmap smallBitmap = CameraImageHelper.decodeSmall(bos.toByteArray());
            // Orientation defaults to 1 when the tag is absent.
            int orientation = exif.getAttributeInt("Orientation", 1);
            return CameraImageHelper.rotateByExif(smallBitmap, orientation);
        } catch (IOException e) {
            return Observable.error(e);
        } finally {
            closeQuietly(openInputStream, bais, bos);
        }
    }

    @SuppressWarnings("unchecked")
    private Observable<UploadedPhoto> prepareFromBitmap(final Uri uri, Object o) {
        // An Observable here is the error returned by readBitmap, and it becomes the result as it
        // is.
        if (o instanceof Observable) {
            return (Observable<UploadedPhoto>) o;
        }
        Bitmap smallBitmap = (Bitmap) o;
        String base64 = "data:image/png;base64," + CameraImageHelper.encodeToBase64(smallBitmap);
        // The upload response and the decoded bitmap are combined by the UploadedPhoto
        // constructor.
        return Single.zip(client.uploadTempBinary(base64),
                Single.just(smallBitmap), UploadedPhoto::new)
                .map(uploadedPhoto -> fillPhotoItem(uri, uploadedPhoto))
                .toObservable();

    }

    @Override
    public Observable<UploadedPhoto> uploadBitmap(final String comment, Bitmap bitmap) {
        return scale(bitmap).flatMap(scaled -> uploadBase64(comment, scaled));
    }

    @Override
    public Observable<UploadedPhoto> uploadUri(final Uri uri) {
        return Observable.just(uri).map(source -> readBitmap(source)).flatMap(o -> prepareFromBitmap(uri, o));
    }


}
