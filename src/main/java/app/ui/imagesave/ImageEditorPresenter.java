/*
 * Presenter for the image editor. It keeps a file name and an annotation document, hands a bitmap
 * to ImageSaver, and turns each subscription's start, end and outcome into loading and saving
 * calls on the view. Each subscription is added to the inherited disposables container, and errors
 * go to the inherited onError. Whatever file name and document are stored when submitBitmap runs,
 * null included, are passed to the saver as they stand.
 */
package app.ui.imagesave;

import android.graphics.Bitmap;
import android.net.Uri;

import annotation.AnnotationType;

import io.reactivex.Single;

import host.view.ErrorAwareFragment;

import io.reactivex.disposables.Disposable;

public class ImageEditorPresenter extends ErrorAwareFragment<ImageEditorResultView> implements ImageEditorView {
    private String fileName;
    private AnnotationType document;
    private final ImageSaver imageSaver;

    public ImageEditorPresenter(final ImageSaver imageSaver) {
        this.imageSaver = imageSaver;
    }

    /**
     * Only shows loading; unlike the upload path, the saving flag is left untouched.
     */
    private void onSaveStarted(final Disposable d) {
        this.getView().showLoading();
    }

    private void onUploadStarted(final Disposable d) {
        this.getView().showLoading();
        this.getView().setSaving(true);
    }

    /**
     * Called through doFinally, so it runs after success, error or disposal.
     */
    private void onUploadHidden() {
        this.getView().dismissLoading();
        this.getView().setSaving(false);
    }

    /**
     * Only reached on success; the saving flag is also cleared when loading is hidden.
     */
    private void onUploadFinished(final Object result) {
        // Runs for each item the saver's Observable emits.
        this.getView().showSaveSuccess();
        this.getView().setSaving(false);
    }

    @Override
    public void reset() {

    }

    @Override
    public void setDocument(final String nfileName, final AnnotationType documentToData) {
        this.fileName = nfileName;
        this.document = documentToData;
    }

    @Override
    public void saveImageResult(final Single<Uri> result) {
        // The bound method references call getView() now, so the callbacks act on the view present
        // at this call, not when they fire.
        Disposable imageSave = result.doOnSubscribe(this::onSaveStarted)
                .doFinally(this.getView()::dismissLoading)
                .subscribe(this.getView()::showImageUri, this::onError);
        disposables.add(imageSave);
    }

    @Override
    public void submitBitmap(final Bitmap bitmap, final String onFinishAction) {
        final Disposable imageUpload = this.imageSaver.saveImage(this.fileName, bitmap, onFinishAction, document)
                .doOnSubscribe(this::onUploadStarted)
                .doFinally(this::onUploadHidden)
                .subscribe(this::onUploadFinished, this::onError);
        disposables.add(imageUpload);
    }

    @Override
    public void setFileName(final String nfileName) {
        // The first name wins: once set, later calls are ignored, e.g. "a" then "b" keeps "a";
        // setDocument still overwrites it.
        if (this.fileName != null) {
            return;
        }

        this.fileName = nfileName;
    }
}
