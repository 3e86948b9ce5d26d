/*
 * Pairs the server's upload response for a photo with its decoded bitmap. After construction, a
 * caller can also set the tool container, a signature flag, a display name and the id of the tool
 * being replaced. ImageMessageMapper reads all of these: the flag chooses between a signature and
 * a plain image operation, the sid comes from the response, and the size comes from the bitmap.
 */
package com.dratavo.editor.activity.gallery.model.data;

import android.graphics.Bitmap;

import com.dratavo.common_uses.data.entity.UploadPhotoResponse;
import com.dratavo.editor.activity.utils.ToolsDataContainer;

public class ImageDataContainer {

    private UploadPhotoResponse response;
    private Bitmap bitmap;
    private ToolsDataContainer container;
    private boolean signature;
    private String name;
    private String oldToolId;

    public ImageDataContainer(UploadPhotoResponse response, Bitmap bitmap) {
        this.response = response;
        this.bitmap = bitmap;
    }

    public UploadPhotoResponse getResponse() {
        return response;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setToolsContainer(ToolsDataContainer container) {
        this.container = container;
    }

    public ToolsDataContainer getContainer() {
        return container;
    }

    public void setSignature(boolean signature) {
        this.signature = signature;
    }

    public boolean isSignature() {
        return signature;
    }

    /**
     * Width and height are read live from the bitmap on every call, so the bitmap must be
     * non-null; they are returned as float because the tool properties store floats.
     */
    public float getWidth() {
        return bitmap.getWidth();
    }

    public float getHeight() {
        return bitmap.getHeight();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOldToolId(String oldToolId) {
        this.oldToolId = oldToolId;
    }

    public String getOldToolId() {
        return oldToolId;
    }
}
