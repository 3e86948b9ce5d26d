/*
 * Callbacks through which the gallery presenter reports an uploaded photo's size and sid, or an
 * error given as a string resource.
 */
package com.dratavo.editor.gallery;

import androidx.annotation.StringRes;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface ImageGalleryView extends BaseLoadingView {

    void sendPhotoToWsService(float width, float height, String sid, String fileName);

    void showError(@StringRes int errorBadFileUrl);
}
