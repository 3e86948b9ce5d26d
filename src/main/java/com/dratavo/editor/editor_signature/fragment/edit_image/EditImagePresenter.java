package com.dratavo.editor.editor_signature.fragment.edit_image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dratavo.editor.editor_signature.GalleryUtils;
import com.dratavo.editor.editor_signature.fragment.base.BaseGalleryPresenter;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the image editing screen
 */
public class EditImagePresenter extends BaseGalleryPresenter<EditImageContract.EditImageView> implements EditImageContract.EditImagePresenter {

    private final EditImageContract.EditImageModel model;
    private GalleryUtils.LaunchType launchType;
    private String name;

    public EditImagePresenter(EditImageContract.EditImageModel model) {
        this.model = model;
    }

    @Override
    public void onImageToolSave(Bitmap bitmap, String id) {
        // The save flag is raised on subscribe and cleared only on success, so after an error it
        // stays true while the loading indicator is still dismissed by doFinally.
        Disposable disposable = model.saveBitmap(name, bitmap, id, launchType)
                .doOnSubscribe(c -> {
                    getView().showLoading();
                    getView().setSaveNotFinished(true);
                })
                .doFinally(() -> getView().dismissLoading())
                .subscribe(o -> {
                    getView().showSignsList();
                    getView().setSaveNotFinished(false);
                }, this::handleError);
        // Added to the shared disposable set so the request can be disposed together with the
        // presenter's other work.
        compositeDisposable.add(disposable);
    }

    @Override
    public void onImageLoadFailed() {

    }

    /**
     * Overwrites both fields on every call, unlike initV2, which keeps a name that is already set.
     */
    @Override
    public void init(String name, GalleryUtils.LaunchType launchType) {
        this.name = name;
        this.launchType = launchType;
    }

    @Override
    public void initV2(String name) {
        // Keeps any name set earlier by init or a previous initV2 call; only the first non-null
        // name sticks.
        if (this.name != null) return;

        this.name = name;
    }

    /**
     * Take processed cropped image from the model and report to the view when it's ready
     *
     * @param applyCropAsync Single async operation from model that returns cropped image
     */
    @Override
    public void applyCrop(Single<Uri> applyCropAsync) {
        // A failing crop is routed through handleError so the
        // error reaches the view.
        Disposable disposable = applyCropAsync
                .doOnSubscribe(d -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(getView()::onCroppedImageSaved, this::handleError);
        compositeDisposable.add(disposable);
    }
}
