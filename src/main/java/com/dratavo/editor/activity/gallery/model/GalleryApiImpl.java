/*
 * Uploads a picture and wraps the server response together with the processed bitmap in an
 * ImageDataContainer. For a content Uri, it reads the bytes into memory, downscales them, turns
 * the image upright using its EXIF orientation, Base64-encodes it as a PNG data URL and sends it
 * through DataProvider.uploadImage. For a bitmap, it skips the EXIF step but follows the same
 * resize, encode and upload path. Both paths are lazy Observables, so nothing is read or sent
 * until a subscriber arrives.
 */
package com.dratavo.editor.activity.gallery.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.dratavo.common_uses.utils.PictureUtils;
import com.dratavo.editor.activity.gallery.model.data.ImageDataContainer;
import com.dratavo.utils.model.DataProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class GalleryApiImpl implements GalleryApi {

    /**
     * Prepended to every Base64 payload so the upload body is a complete data URL rather than bare
     * Base64.
     */
    private final static String BASE64_PREFIX = "data:image/png;base64,";

    private final DataProvider dataProvider;
    private final Context context;

    public GalleryApiImpl(DataProvider dataProvider, Context context) {
        this.dataProvider = dataProvider;
        this.context = context;
    }

    @Override
    public Observable<ImageDataContainer> sendPhoto(final Uri data) {
        return Observable.just(data)
                .map(uri -> {

                    // Runs only on subscription, inside map, so the content resolver is queried on
                    // whatever scheduler the caller subscribes on.
                    InputStream input = context.getContentResolver().openInputStream(uri);
                    ByteArrayInputStream reader = null;
                    ByteArrayOutputStream output = null;
                    try {
                        output = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int read;
                        // Copies the whole stream in 1024-byte chunks, because EXIF parsing and
                        // decoding each need the full bytes and a content stream can be read only
                        // once.
                        while ((read = input.read(buffer)) > -1) {
                            output.write(buffer, 0, read);
                        }

                        output.flush();
                        reader = new ByteArrayInputStream(output.toByteArray());
                        // EXIF is read from a separate stream over the same bytes, since
                        // ExifInterface consumes its input. The orientation tag then drives the
                        // rotation after resizing; a missing tag falls back to ORIENTATION_NORMAL.
                        ExifInterface exifInterface = new ExifInterface(reader);
                        Bitmap bitmap = PictureUtils.resizeImageAndGetBitmap(output.toByteArray());
                        bitmap = PictureUtils.rotateBitmap(bitmap, exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                        return bitmap;
                    } catch (IOException e) {
                        return Observable.error(e);
                    } finally {
                        // Each stream is closed independently. A null entry, such as a reader
                        // never created because copying failed, is skipped.
                        closeStreamsV2(input, reader, output);
                    }
                })
                .flatMap(result -> {
                    Bitmap bitmap = (Bitmap) result;
                    String binString = BASE64_PREFIX + PictureUtils.getBase64String(bitmap);
                    // Pairs the upload response with the bitmap that was sent, so the container
                    // carries both the server result and the local image.
                    return Single.zip(dataProvider.uploadImage(binString),
                            Single.just(bitmap),
                            ImageDataContainer::new)
                            .map(imageDataContainer -> {
                                // The display name comes from the Uri's last path segment, for
                                // example "photo.jpg" for a Uri ending in /photo.jpg.
                                imageDataContainer.setName(data.getLastPathSegment());
                                return imageDataContainer;
                            }).toObservable();
                });
    }

    @Override
    public Observable<ImageDataContainer> sendPhoto(String name, Bitmap data) {
        return Observable.just(data)
                .map(PictureUtils::resizeBitmap)
                .flatMap(bitmap -> {
                    final String binString = BASE64_PREFIX + PictureUtils.getBase64String(bitmap);
                    return dataProvider.uploadImage(binString)
                            .toObservable()
                            .map(uploadPhotoResponse -> {
                                ImageDataContainer dataContainer = new ImageDataContainer(uploadPhotoResponse, bitmap);
                                dataContainer.setName(name);
                                return dataContainer;
                            });
                });
    }

    /**
     * Failures on close are only printed, so one stream failing to close does not prevent the
     * remaining ones from being closed.
     */
    private void closeStreamsV2(Closeable... closeableStreams) {
        for (Closeable closeable : closeableStreams) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
