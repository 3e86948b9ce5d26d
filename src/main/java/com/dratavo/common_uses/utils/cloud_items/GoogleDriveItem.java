/*
 * Adapts a Google Drive API File to CloudItem by reading every value straight from the wrapped
 * file. It uses the Drive folder MIME type to tell folders from files.
 */
package com.dratavo.common_uses.utils.cloud_items;

import com.google.api.services.drive.model.File;

public class GoogleDriveItem extends CloudItem {

    /**
     * Drive marks folders with this MIME type, and isDir compares the file's MIME type against it.
     */
    public static String FOLDER_MIME = "application/vnd.google-apps.folder";

    private File file;

    public GoogleDriveItem(File file) {
        this.file = file;
    }

    @Override
    public String getId() {
        return file.getId();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public boolean isDir() {
        return file.getMimeType().equals(FOLDER_MIME);
    }

    @Override
    public Object getItem() {
        return file;
    }

    @Override
    public long getSize() {
        // Drive can report no size for an item. That null is returned as 0, so callers always get
        // a number.
        return file.getSize() == null ? 0 : file.getSize();
    }

    @Override
    public String getType() {
        // Replaces the base class's extension-based lookup with the MIME type that Drive reports.
        return file.getMimeType();
    }

    public File getFile() {
        return file;
    }

    @Override
    public String getAnalyticItemName() {
        return "Google Drive";
    }

}
