package com.dratavo.common_uses.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;

import io.reactivex.Observable;

/**
 * Picks a picture for a screen: a photo taken with the camera into a file of the app, or an
 * image chosen from the gallery; the file survives screen recreation.
 */
public class PictureController {

    private static final String KEY_PICTURE_CONTAINER = "picture_container";

    private final Context context;
    private final PictureUtils pictureUtils = new PictureUtils();
    private PictureContainer pictureContainer;

    public PictureController(Context context, Bundle savedInstanceState) {
        this.context = context.getApplicationContext();
        if (savedInstanceState != null) {
            pictureContainer = savedInstanceState.getParcelable(KEY_PICTURE_CONTAINER);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_PICTURE_CONTAINER, pictureContainer);
    }

    /**
     * The camera intent for a new photo file.
     */
    public Intent getCameraPictureIntent() throws IOException {
        pictureContainer = pictureUtils.getPictureContainer(context);
        return pictureContainer.getIntent();
    }

    /**
     * The address of the last photo file, null before a photo was asked for.
     */
    public Uri getCameraPictureURI() {
        return pictureContainer != null ? pictureContainer.getUriPhoto() : null;
    }

    public Intent getGalleryImageIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    /**
     * The cropped picture, scaled for sending.
     */
    public static Observable<Bitmap> handleCropResult(Context context, Uri croppedImage) {
        return Observable.fromCallable(() -> {
            byte[] bytes = new PictureUtils().getBytesFromUri(croppedImage, context);
            Bitmap bitmap = PictureUtils.resizeImageAndGetBitmap(bytes);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + croppedImage);
            }
            return bitmap;
        });
    }
}
