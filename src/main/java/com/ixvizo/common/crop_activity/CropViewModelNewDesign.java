package com.ixvizo.common.crop_activity;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.base.PhotoCaptureViewModelBaseNewDesign;

import java.io.File;
import java.io.IOException;

/**
 * Camera and gallery intents come from the photo-capture base; the cropped image is written to a
 * temp file in the app's cache folder.
 */
public final class CropViewModelNewDesign extends PhotoCaptureViewModelBaseNewDesign<Object> {

    /**
     * The screen's model is a plain placeholder object; DefaultViewModelFactory passes it first.
     */
    public CropViewModelNewDesign(Object model, Bundle bundle, SavedStateHandle savedStateHandle) {
        super(bundle, savedStateHandle);
    }

    public File createTempFile() throws IOException {
        return File.createTempFile("crop", ".jpg", getContext().getCacheDir());
    }
}
