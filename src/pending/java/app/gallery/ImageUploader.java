package app.gallery;

import android.graphics.Bitmap;
import android.net.Uri;

import fo.l_2;

import upload.UploadedPhoto;

public interface ImageUploader {
    /**
     * The string is carried onto the uploaded photo as its name.
     */
    l_2<UploadedPhoto> uploadBitmap(String str, Bitmap bitmap);

    l_2<UploadedPhoto> uploadUri(Uri uri);
}
