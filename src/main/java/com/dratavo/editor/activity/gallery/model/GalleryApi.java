/*
 * Declares the two ways to upload a photo, either from a content Uri or from a named bitmap, each
 * emitting an ImageDataContainer.
 */
package com.dratavo.editor.activity.gallery.model;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dratavo.editor.activity.gallery.model.data.ImageDataContainer;

import io.reactivex.Observable;

public interface GalleryApi {

    Observable<ImageDataContainer> sendPhoto(Uri data);

    Observable<ImageDataContainer> sendPhoto(String name, Bitmap data);

}
