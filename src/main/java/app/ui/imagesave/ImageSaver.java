/*
 * Saves a bitmap under a file name with a finish action and an annotation document, returning an
 * Observable of results.
 */
package app.ui.imagesave;

import android.graphics.Bitmap;

import annotation.AnnotationType;

import io.reactivex.Observable;

public interface ImageSaver {
    Observable<Object> saveImage(String nfileName, Bitmap bitmap, String onFinishAction, AnnotationType documentToData);
}
