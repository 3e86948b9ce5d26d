/*
 * Defines the model, presenter and view roles of the image editing screen. The model saves a named
 * bitmap with an id for a launch type. The presenter receives the editor's init, crop, save and
 * load-failure events. The view is told when saving finishes, when a crop is saved and whether a
 * save is still pending.
 */
package com.dratavo.editor.editor_signature.fragment.edit_image;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.editor.editor_signature.GalleryUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface EditImageContract {

    interface EditImageModel {
        Observable<Object> saveBitmap(String imageName, Bitmap bitmap, String id,
                GalleryUtils.LaunchType launchType);
    }

    interface EditImagePresenter extends MyBasePresenter {
        void init(String imageName, GalleryUtils.LaunchType launchType);

        void initV2(String imageName);

        void applyCrop(Single<Uri> uriSource);

        void onImageToolSave(Bitmap bitmap, @Nullable String toolId);

        void onImageLoadFailed();
    }

    interface EditImageView extends BaseLoadingView {
        void showSignsList();

        void onCroppedImageSaved(Uri uriCropped);

        void setSaveNotFinished(boolean result);
    }
}
