/*
 * Presenter contract the editor screen calls to set the file name and document, to reset, and to
 * start saving a bitmap or handling an image Uri result.
 */
package app.ui.imagesave;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

import io.reactivex.Single;

import annotation.AnnotationType;

public interface ImageEditorView extends PresenterLifecycle {
    void reset();

    void setDocument(String fileName, AnnotationType documentToData);

    void saveImageResult(Single<Uri> result);

    void submitBitmap(Bitmap bitmap, String onFinishAction);

    void setFileName(String nfileName);
}
