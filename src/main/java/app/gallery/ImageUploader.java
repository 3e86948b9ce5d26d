/*
 * Contract for uploading a bitmap or a content URI, each emitting the resulting UploadedPhoto.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Observable;

import upload.UploadedPhoto;

public interface ImageUploader {
    Observable<UploadedPhoto> uploadBitmap(String str, Bitmap bitmap);

    Observable<UploadedPhoto> uploadUri(Uri uri);
}
